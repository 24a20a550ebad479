/*
 * Opens the 9.9 tag goods list with an unknown tag, then changes the tag in the activity's own
 * intent before a retry and before a refresh, so each load's result shows which tag was requested:
 * the refused one shows the error view, kitchen gives 3 goods and desk gives 2. It also checks the
 * title taken from the extra and that the back button finishes the activity.
 */
package com.elrivik.shoppingguide.page.index.nine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app365838.R;
import com.dataoke.shoppingguide.app365838.testing.Await;
import com.dataoke.shoppingguide.app365838.testing.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The 9.9 goods list of a tag, from the server's nine.json. */
@RunWith(RobolectricTestRunner.class)
public class NineGatherGoodsListActivityTest {

    @Test
    public void showsTheTagsGoodsRefreshesRetriesAndCloses() throws InterruptedException {
        StubServer.start();
        // a tag the server does not know: it refuses the call
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NineGatherGoodsListActivity.class)
                .putExtra("intent_title", "Kitchen").putExtra("intent_tag", "nosuch");
        NineGatherGoodsListActivity activity =
                Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent).setup().get();
        View error = activity.findViewById(R.id.load_status_error);
        Await.until(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Kitchen", ((TextView) activity.findViewById(R.id.tv_goods_list_title)).getText().toString());

        // Changing the extra on getIntent() only has an effect if the activity reads intent_tag
        // again on each load; the error click then retries with kitchen.
        activity.getIntent().putExtra("intent_tag", "kitchen");
        error.performClick();
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        Await.until(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.swipeToLoadLayout).getVisibility());

        SwipeToLoadLayout swipe = activity.findViewById(R.id.swipeToLoadLayout);
        activity.getIntent().putExtra("intent_tag", "desk");
        // In the stub layout, setRefreshing(true) calls the refresh listener at once; refreshing
        // going back to false means the activity has ended the refresh after loading desk.
        swipe.setRefreshing(true);
        Await.until(() -> !swipe.isRefreshing());
        assertEquals(2, list.getAdapter().getItemCount());

        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
