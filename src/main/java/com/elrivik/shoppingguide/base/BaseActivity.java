package com.elrivik.shoppingguide.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.elrivik.shoppingguide.widget.dialog.ProgressDialogUtil;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the app's activities. onCreate: setContentView(getLayoutId()), bind the views,
 * intent = getIntent(), readIntentTag(), initPresenter(), initBeforeView(),
 * initViews(savedInstanceState), initAfterView(). onResume runs loadGoodsIfEmpty().
 * disposables are disposed in onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Intent intent;
    protected String pageTag;
    protected CompositeDisposable disposables = new CompositeDisposable();

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initViews(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProgressDialogUtil.init(this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        intent = getIntent();
        readIntentTag();
        initPresenter();
        initBeforeView();
        initViews(savedInstanceState);
        initAfterView();
    }

    /** Reads the page tag from intent into pageTag. */
    protected void readIntentTag() {
    }

    protected void initBeforeView() {
    }

    protected void initAfterView() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadGoodsIfEmpty();
    }

    /** First load of a list page: loads only while the list has nothing yet. */
    protected void loadGoodsIfEmpty() {
    }

    /** Called by a presenter when its loading has finished. */
    public void onLoadFinished() {
    }

    public void closePage() {
        finish();
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
