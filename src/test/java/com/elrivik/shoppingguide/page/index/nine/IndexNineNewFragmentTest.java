/*
 * Runs the 9.9 fragment in a bare AppCompatActivity against StubServer through one long sequence:
 * the first load, a pull-to-refresh gesture, a refused push URL with a retry from the error view,
 * and an accepted push URL. Each reload is recognized by the pager getting a different adapter
 * object, so every step saves the current adapter before acting and compares against it.
 */
package com.elrivik.shoppingguide.page.index.nine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app365838.R;
import com.dataoke.shoppingguide.app365838.testing.Await;
import com.dataoke.shoppingguide.app365838.testing.StubServer;
import com.dtk.lib_base.entity.IntentDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The 9.9 page, from the server's nine.json. */
@RunWith(RobolectricTestRunner.class)
public class IndexNineNewFragmentTest {

    @Test
    public void loadsNavigationAndTabsRefreshesRetriesAndLoadsAnIntentUrl() throws InterruptedException {
        StubServer.start();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        IndexNineNewFragment nine = IndexNineNewFragment.newInstance("nine");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, nine).commitNow();
        // The error view is taken once here and read again after the refused and retried loads.
        View error = nine.getView().findViewById(R.id.load_status_error);
        Await.until(() -> nine.getViewPager().getAdapter() != null);
        assertEquals(3, nine.getNavigationView().getAdapter().getItemCount());
        assertEquals(3, ((LinearLayout) nine.getTabLayout().getChildAt(0)).getChildCount());
        assertEquals(3, nine.getViewPager().getAdapter().getCount());

        // a pull with the app bar fully open reloads
        PagerAdapter first = nine.getViewPager().getAdapter();
        View swipe = nine.getSwipeLayout();
        // All events share time t and meta state 0 with a single pointer; the finger goes down at
        // y 20 and moves in 20 px steps to 400, 380 px in all, well past any touch slop.
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 40; y <= 400; y += 20) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
        Await.until(() -> nine.getViewPager().getAdapter() != first);

        // an intent URL the server refuses shows the error; retry loads the page again
        nine.onNewIntent(push("http://mapi.shop.example/nine/index?topic=none"));
        Await.until(() -> error.getVisibility() == View.VISIBLE);
        PagerAdapter failed = nine.getViewPager().getAdapter();
        // Clicking the error view is the retry; the check then needs both a new adapter and the
        // error view hidden.
        error.performClick();
        Await.until(() -> nine.getViewPager().getAdapter() != failed);
        assertEquals(View.GONE, error.getVisibility());

        // an intent URL loads that URL's page
        PagerAdapter before = nine.getViewPager().getAdapter();
        // The office topic must swap in its own data, one navigation item and a first tab titled
        // Office picks, in place of the three-item default.
        nine.onNewIntent(push("http://mapi.shop.example/nine/index?topic=office"));
        Await.until(() -> nine.getViewPager().getAdapter() != before);
        assertEquals("Office picks", nine.getViewPager().getAdapter().getPageTitle(0));
        assertEquals(1, nine.getNavigationView().getAdapter().getItemCount());
    }

    /**
     * Builds a push intent carrying only a URL; the bean's type is left at whatever IntentDataBean
     * defaults to.
     */
    private static Intent push(String url) {
        IntentDataBean bean = new IntentDataBean();
        bean.setUrl(url);
        return new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean);
    }
}
