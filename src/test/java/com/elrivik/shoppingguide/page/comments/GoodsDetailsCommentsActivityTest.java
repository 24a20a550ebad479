/*
 * Opens the comments activity for a goods id passed as the "tbID" extra and checks the fragment in
 * either the comments or the questions container once its loading view has gone. Goods "c301" has
 * comments with keyword tags and two questions, "c302" has comments without keywords, "c303" has
 * no comments, and a null id makes both halves end in the error state. Error states are forced
 * directly through the LoadStatusView so that retry clicks have something to act on while the
 * server answers normally.
 */
package com.elrivik.shoppingguide.page.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app365838.R;
import com.dataoke.shoppingguide.app365838.testing.Await;
import com.dataoke.shoppingguide.app365838.testing.StubServer;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.elrivik.shoppingguide.page.comments.adapter.GoodsCommentsAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The comments and the questions of a goods, from the server's comments.json. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsCommentsActivityTest {

    @Before
    public void startServer() {
        StubServer.start();
    }

    @Test
    public void commentsShowWithKeywordTagsReloadAndEmptyState() throws InterruptedException {
        View page = open("c301", R.id.fl_comments);
        // The list sits in the swipe layout under the swipe_target id, which both halves of the
        // page use.
        RecyclerView list = page.findViewById(R.id.swipe_target);
        // header + 3 comments + the end text
        assertEquals(5, list.getAdapter().getItemCount());
        RecyclerView single = page.findViewById(R.id.rv_single_line_comments);
        RecyclerView all = page.findViewById(R.id.rv_comments);
        // Nine keyword tags; the single-line tag list shows first, and the arrow button switches
        // to the full list.
        assertEquals(9, single.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, single.getVisibility());
        assertEquals(View.GONE, all.getVisibility());
        page.findViewById(R.id.btn_arrow).performClick();
        assertEquals(View.GONE, single.getVisibility());
        assertEquals(View.VISIBLE, all.getVisibility());

        SwipeToLoadLayout swipe = page.findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        Await.until(() -> !swipe.isRefreshing());
        assertEquals(5, list.getAdapter().getItemCount());

        // retry from the error state loads again and shows the content
        View error = page.findViewById(R.id.load_status_error);
        ((LoadStatusView) page.findViewById(R.id.load_status_view)).showError();
        error.performClick();
        // The error view hiding means the retried load has finished and the content is back.
        Await.until(() -> error.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, swipe.getVisibility());

        // comments but no keywords: no header
        page = open("c302", R.id.fl_comments);
        GoodsCommentsAdapter adapter = (GoodsCommentsAdapter) ((RecyclerView) page.findViewById(R.id.swipe_target)).getAdapter();
        // Without keywords the adapter gets no header, so its count holds only the comment rows
        // plus whatever footer items it adds.
        assertEquals(0, adapter.getHeaderLayoutCount());
        assertEquals(2, adapter.getItemCount());
        // The arrow button lives in the keyword header, so it is absent when there is no header.
        assertNull(page.findViewById(R.id.btn_arrow));

        // no comments: the empty state
        page = open("c303", R.id.fl_comments);
        assertEquals(View.VISIBLE, page.findViewById(R.id.load_status_empty).getVisibility());
    }

    @Test
    public void questionsShowReloadAndAChildClickOpensTheDetail() throws InterruptedException {
        View page = open("c301", R.id.fl_questions);
        RecyclerView list = page.findViewById(R.id.swipe_target);
        assertEquals(2, list.getAdapter().getItemCount());
        SwipeToLoadLayout swipe = page.findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        Await.until(() -> !swipe.isRefreshing());
        View error = page.findViewById(R.id.load_status_error);
        ((LoadStatusView) page.findViewById(R.id.load_status_view)).showError();
        error.performClick();
        // Also waits for both rows to be laid out, because the next step clicks a view inside the
        // first row.
        Await.until(() -> error.getVisibility() == View.GONE && list.getChildCount() == 2);

        // Clicking the question text inside a row replaces the list in the same container with the
        // question detail fragment.
        list.getChildAt(0).findViewById(R.id.tv_question_content).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The page view's context is the hosting activity, which gives access to its fragment
        // manager.
        GoodsDetailsCommentsActivity activity = (GoodsDetailsCommentsActivity) page.getContext();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_questions)
                instanceof FragmentGoodsQuestionDetail);
    }

    @Test
    public void withoutAGoodsIdBothHalvesShowTheErrorStateAndRetrySendsAgain() throws InterruptedException {
        // Both halves are checked the same way, each in a freshly opened activity.
        for (int container : new int[]{R.id.fl_comments, R.id.fl_questions}) {
            View page = open(null, container);
            View error = page.findViewById(R.id.load_status_error);
            assertEquals(View.VISIBLE, error.getVisibility());
            // the retry's request is refused again, which brings the error state back
            ((LoadStatusView) page.findViewById(R.id.load_status_view)).showLoading();
            error.performClick();
            Await.until(() -> error.getVisibility() == View.VISIBLE);
        }
    }

    /** Starts the activity for a goods id and waits until the page in {@code container} has loaded. */
    private static View open(String tbId, int container) throws InterruptedException {
        // A null tbId still creates the extra, with a null value, which both halves must handle.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsCommentsActivity.class)
                .putExtra("tbID", tbId);
        GoodsDetailsCommentsActivity activity =
                Robolectric.buildActivity(GoodsDetailsCommentsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Both fragments are in place after setup and the idle above, so findFragmentById returns
        // the page for the given container.
        View page = activity.getSupportFragmentManager().findFragmentById(container).getView();
        Await.until(() -> page.findViewById(R.id.load_status_loading).getVisibility() == View.GONE);
        return page;
    }

}
