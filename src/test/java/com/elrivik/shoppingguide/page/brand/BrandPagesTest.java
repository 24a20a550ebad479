/*
 * Drives the brand activity, its tabbed list pages, a list page hosted alone, and the brand detail
 * activity under Robolectric against the stub server started before each test. A test sets the
 * "stub.brand.fail" property before a load that should fail and clears it before the retry, so
 * each error-then-retry path is checked with the same views. Loads finish off the main thread, so
 * every check that depends on them polls through Await.until instead of asserting at once. The
 * open and page helpers build an activity with one intent extra, then find the list page the pager
 * has made for a given page id.
 */
package com.elrivik.shoppingguide.page.brand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app365838.R;
import com.dataoke.shoppingguide.app365838.testing.Await;
import com.dataoke.shoppingguide.app365838.testing.StubServer;
import com.elrivik.shoppingguide.page.brand.bean.CountdownTimerFinishEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.ref.WeakReference;


/** The brand page, its brand list pages and the brand detail, from the server's brand.json. */
@RunWith(RobolectricTestRunner.class)
public class BrandPagesTest {

    @Before
    public void startServer() {
        StubServer.start();
    }

    /**
     * Runs even when an assertion fails mid-test, so a set failure property never makes the next
     * test's loads fail.
     */
    @After
    public void serverAnswers() {
        System.clearProperty("stub.brand.fail");
    }

    @Test
    public void brandPageShowsTabsWithAListPageEachRetriesAndCloses() throws InterruptedException {
        // Set before the activity is built so that its very first load meets the failing server.
        System.setProperty("stub.brand.fail", "true");
        BrandActivity activity = open(BrandActivity.class, "intent_title", "Brands");
        View error = activity.findViewById(R.id.load_status_error);
        Await.until(() -> error.getVisibility() == View.VISIBLE);
        // Cleared before the click so that the retry, unlike the first load, succeeds.
        System.clearProperty("stub.brand.fail");
        error.performClick();
        // The loading view going away marks the end of the retried load, so the assertions below
        // see its results.
        Await.until(() -> activity.findViewById(R.id.load_status_loading).getVisibility() == View.GONE);

        assertEquals("Brand sale", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(3, activity.getViewPager().getAdapter().getCount());
        // The tab layout's first child holds one view per tab, so three pages should give three
        // tab views.
        assertEquals(3, ((LinearLayout) activity.getTabLayout().getChildAt(0)).getChildCount());
        // Page id 1 belongs to the first tab; the helper waits until the pager has made that
        // fragment.
        BrandPickListFragment first = page(activity, 1);
        // Waiting for laid-out rows, not just adapter items, is needed because getChildAt(0) below
        // reads a row view.
        Await.until(() -> first.getRecyclerList().getChildCount() > 0);
        assertEquals(5, first.getRecyclerList().getAdapter().getItemCount());
        View row = first.getRecyclerList().getChildAt(0);
        assertEquals("Northwind brand", ((TextView) row.findViewById(R.id.tv_brand_name)).getText().toString());

        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void brandListRefreshesReloadsOnCountdownEndAndShowsFinishedForUnknownPage() throws InterruptedException {
        BrandActivity activity = open(BrandActivity.class, "intent_title", "Brands");
        BrandPickListFragment first = page(activity, 1);
        Await.until(() -> first.getRecyclerList().getAdapter().getItemCount() == 5);

        first.getSwipeLayout().setRefreshing(true);
        // The refresh starts a load; the swipe layout stops refreshing once it ends, and the count
        // must still be 5.
        Await.until(() -> !first.getSwipeLayout().isRefreshing());
        assertEquals(5, first.getRecyclerList().getAdapter().getItemCount());

        // the reload on a countdown end meets a failing server, then retry loads again
        System.setProperty("stub.brand.fail", "true");
        // The list page reacts to this event on the default bus by reloading, which now meets the
        // failing server.
        EventBus.getDefault().post(new CountdownTimerFinishEvent());
        View error = first.loadStatusView.findViewById(R.id.load_status_error);
        Await.until(() -> error.getVisibility() == View.VISIBLE);
        System.clearProperty("stub.brand.fail");
        error.performClick();
        // The retry is done once the error view is hidden and the load status view is attached to
        // a parent again.
        Await.until(() -> error.getVisibility() == View.GONE && first.loadStatusView.getParent() != null);
        assertEquals(5, first.getRecyclerList().getAdapter().getItemCount());

        // the third tab's page id has no brands: the finished state, an empty list
        activity.getViewPager().setCurrentItem(2);
        // Lets the pager make the third page after the jump to item 2 before the helper looks for
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        BrandPickListFragment unknown = page(activity, 3);
        // An adapter and an attached status view show that the load for page id 3 has finished,
        // even though it brought no brands.
        Await.until(() -> unknown.getRecyclerList().getAdapter() != null && unknown.loadStatusView.getParent() != null);
        assertEquals(0, unknown.getRecyclerList().getAdapter().getItemCount());
        assertEquals(View.VISIBLE, unknown.getSwipeLayout().getVisibility());
        assertEquals(View.GONE, unknown.loadStatusView.findViewById(R.id.load_status_error).getVisibility());
    }

    @Test
    public void theTwinCategoryListLoadsItsPageThroughTheSamePresenter() throws InterruptedException {
        // A bare AppCompatActivity host, with no brand activity around it, shows that the fragment
        // loads on its own.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BrandCategoryListFragment twin = BrandCategoryListFragment.newInstance(1, "Picks", null, null, 0, null, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, twin).commitNow();
        Await.until(() -> twin.getRecyclerList().getAdapter() != null && twin.getRecyclerList().getAdapter().getItemCount() == 5);
    }

    @Test
    public void aListPageWhoseViewIsMadeAgainStillReloadsOnCountdownEnd() throws InterruptedException {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BrandPickListFragment list = BrandPickListFragment.newInstance(1, "Picks", null, null, 0, null, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        // Detaching and attaching again tears down and remakes the fragment's view while keeping
        // the same instance and its page id 1.
        host.getSupportFragmentManager().beginTransaction().detach(list).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(list).commitNow();
        Await.until(() -> list.getRecyclerList().getAdapter() != null && list.getRecyclerList().getAdapter().getItemCount() == 5);

        System.setProperty("stub.brand.fail", "true");
        EventBus.getDefault().post(new CountdownTimerFinishEvent());
        // The error view only shows if the event started a new load, so this proves the remade
        // page still gets the event.
        Await.until(() -> list.loadStatusView.findViewById(R.id.load_status_error).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aLeftBrandPageIsFreed() throws InterruptedException {
        // Opening and leaving happen in a separate method so that no strong reference to the
        // activity stays in this frame.
        WeakReference<BrandActivity> left = openAndLeaveBrandPage();
        assertTrue(Await.collected(left));
    }

    private static WeakReference<BrandActivity> openAndLeaveBrandPage() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandActivity.class).putExtra("intent_title", "Brands");
        ActivityController<BrandActivity> controller = Robolectric.buildActivity(BrandActivity.class, intent).setup();
        BrandPickListFragment first = page(controller.get(), 1);
        Await.until(() -> first.getRecyclerList().getAdapter().getItemCount() == 5);
        // Full teardown, then idling the main looper so posted work from the destroyed activity
        // runs before the reference is taken.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // Only a weak reference leaves the helper; the test then asks Await whether the activity
        // was collected.
        return new WeakReference<>(controller.get());
    }

    @Test
    public void brandDetailShowsBrandAndGoodsReloadsAndBothBacksClose() throws InterruptedException {
        // Opens the detail for brand id "b02", whose goods list holds three items.
        BrandDetailActivity activity = open(BrandDetailActivity.class, "intent_id", "b02");
        Await.until(() -> activity.findViewById(R.id.load_status_loading).getVisibility() == View.GONE);
        assertEquals("Bluebell brand", ((TextView) activity.findViewById(R.id.tv_brand_name)).getText().toString());
        assertEquals(3, activity.getRecyclerView().getAdapter().getItemCount());

        System.setProperty("stub.brand.fail", "true");
        // A pull-to-refresh against the failing server must show the error view and also end the
        // refreshing state.
        activity.getSwipeToLoadLayout().setRefreshing(true);
        View error = activity.findViewById(R.id.load_status_error);
        Await.until(() -> error.getVisibility() == View.VISIBLE && !activity.getSwipeToLoadLayout().isRefreshing());
        System.clearProperty("stub.brand.fail");
        error.performClick();
        // The swipe layout becomes visible again once the retried load has brought content back.
        Await.until(() -> activity.getSwipeToLoadLayout().getVisibility() == View.VISIBLE);
        assertEquals(3, activity.getRecyclerView().getAdapter().getItemCount());

        // The detail has two back buttons; the first activity is finishing after this one, so the
        // second is checked on a fresh activity.
        activity.findViewById(R.id.linear_left_back1).performClick();
        assertTrue(activity.isFinishing());
        BrandDetailActivity other = open(BrandDetailActivity.class, "intent_id", "b02");
        other.findViewById(R.id.linear_left_back).performClick();
        assertTrue(other.isFinishing());
    }

    /**
     * Builds the activity through create, start and resume with a single string extra, then idles
     * the main looper so work posted during setup has run.
     */
    private static <T extends Activity> T open(Class<T> type, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The list page of the given page id, once the pager has made it. */
    private static BrandPickListFragment page(BrandActivity activity, int pageId) throws InterruptedException {
        // A one-element array, because the lambda cannot assign a captured local; it holds the
        // match across polls.
        BrandPickListFragment[] found = new BrandPickListFragment[1];
        Await.until(() -> {
            // Scans every fragment on each poll; if several match the id, the last one seen wins,
            // and the wait ends once any is found.
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof BrandPickListFragment && ((BrandPickListFragment) fragment).getPageId() == pageId) {
                    found[0] = (BrandPickListFragment) fragment;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

}
