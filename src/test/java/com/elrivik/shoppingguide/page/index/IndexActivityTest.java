/*
 * Launches the index activity against the stub server and checks the home and nine tabs, a
 * forwarded push intent, the back key, re-creation, and that the activity can be collected once it
 * is destroyed. The home search hint and the nine page's navigation list come from the server, so
 * they are awaited before use. New intents go through the controller, and back presses are
 * dispatched as key events, then the main looper is idled for the delayed work.
 */
package com.elrivik.shoppingguide.page.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app365838.R;
import com.dataoke.shoppingguide.app365838.testing.Await;
import com.dataoke.shoppingguide.app365838.testing.StubServer;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.mvp.BaseChildFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.ref.WeakReference;
import java.time.Duration;

/** The launcher shows the three index pages under its tab bar and hands them new intents and the back key. */
@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @Test
    public void startsOnHomeSwitchesTabsForwardsIntentsAndBackClosesTheGridBeforeTheApp() throws InterruptedException {
        StubServer.start();
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity activity = controller.get();
        TextView searchHint = activity.findViewById(R.id.tv_index_home_search_recommend);
        // The hint is filled in from the server, so its text is awaited before it is compared.
        Await.until(() -> searchHint.length() > 0);
        assertEquals("Summer dresses", searchHint.getText().toString());

        View ninePage = activity.findViewById(R.id.index_nine_top_base);
        assertFalse(ninePage.isShown());
        activity.findViewById(R.id.tv_index_tab_nine).performClick();
        RecyclerView navigation = activity.findViewById(R.id.recycler_nine_new_top_navigation);
        // The nine tab's navigation list loads only after the tab is shown; three items mean it
        // has loaded.
        Await.until(() -> navigation.getAdapter() != null && navigation.getAdapter().getItemCount() == 3);
        assertTrue(ninePage.isShown());
        assertFalse(searchHint.isShown());

        activity.findViewById(R.id.tv_index_tab_home).performClick();
        ViewPager homePager = activity.findViewById(R.id.index_home_view_pager);
        // Moving the home pager to page 2 without animation sets the current item at once.
        homePager.setCurrentItem(2, false);
        assertEquals(2, homePager.getCurrentItem());
        IntentDataBean firstPage = new IntentDataBean();
        firstPage.setType(13);
        // A push intent carrying a type 13 bean must send the home pager back to its first page.
        controller.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", firstPage));
        assertEquals(0, homePager.getCurrentItem());

        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        View grid = activity.findViewById(R.id.index_home_category_pop_base);
        assertTrue(grid.isShown());
        // The first back press closes the open category grid without finishing the activity.
        pressBack(activity);
        assertEquals(View.GONE, grid.getVisibility());
        assertFalse(activity.isFinishing());
        pressBack(activity);
        // With the grid already closed, the second back press finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reCreationKeepsTheThreePagesAndTheShownTab() {
        StubServer.start();
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        controller.get().findViewById(R.id.tv_index_tab_nine).performClick();
        // Re-creation happens while the nine tab is selected, so the restored activity must keep
        // that tab.
        IndexActivity activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly three page fragments after re-creation, so the restored pages are not added a
        // second time.
        assertEquals(3, activity.getSupportFragmentManager().getFragments().stream()
                .filter(page -> page instanceof BaseChildFragment).count());
        assertTrue(activity.findViewById(R.id.index_nine_top_base).isShown());
        assertFalse(activity.findViewById(R.id.tv_index_home_search_recommend).isShown());
        assertTrue(activity.findViewById(R.id.tv_index_tab_nine).isSelected());
        assertFalse(activity.findViewById(R.id.tv_index_tab_home).isSelected());
    }

    @Test
    public void aLeftLauncherIsFreed() throws InterruptedException {
        WeakReference<IndexActivity> left = openAndLeaveLauncher();
        assertTrue(Await.collected(left));
    }

    /**
     * Kept in its own method so that the only reference returned is weak and none stays on the
     * test's stack.
     */
    private static WeakReference<IndexActivity> openAndLeaveLauncher() throws InterruptedException {
        StubServer.start();
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        controller.get().findViewById(R.id.tv_index_tab_nine).performClick();
        RecyclerView navigation = controller.get().findViewById(R.id.recycler_nine_new_top_navigation);
        // Waits for the nine page's adapter so that its load has finished before teardown.
        Await.until(() -> navigation.getAdapter() != null);
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        return new WeakReference<>(controller.get());
    }

    private static void pressBack(IndexActivity activity) {
        // Sends both key-down and key-up, then idles 500 ms so delayed main-looper work from the
        // press runs.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
