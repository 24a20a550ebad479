package com.elrivik.shoppingguide.page.comments;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dataoke.shoppingguide.app365838.R;

/**
 * The comments and the questions of one goods, whose id comes in the extra "tbID"; a clicked
 * question opens the question detail in place of the question list.
 */
public class GoodsDetailsCommentsActivity extends AppCompatActivity {

    private String tbId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details_comments);
        tbId = getIntent().getStringExtra(FragmentComments.ARG_TB_ID);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_comments, FragmentComments.newInstance(tbId))
                    .add(R.id.fl_questions, FragmentGoodsQuestionList.newInstance(tbId))
                    .commit();
        }
    }

    public void onQuestionClicked() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_questions, FragmentGoodsQuestionDetail.newInstance(tbId))
                .addToBackStack(null)
                .commit();
    }
}
