/*
 * Drives the home fragment in a bare AppCompatActivity under Robolectric against StubServer's
 * data: the top bar, tabs, pager and category grid, the login gate on the sign and message
 * buttons, push intents given to onNewIntent, and the back key. Each test starts from open(),
 * which adds the fragment and passes Await.until a check for loaded data before any assertion
 * runs. Started activities are read from the host's shadow one by one through nextStarted(), so
 * each read must follow the click that caused it.
 */
package com.elrivik.shoppingguide.page.index.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app365838.R;
import com.dataoke.shoppingguide.app365838.testing.Await;
import com.dataoke.shoppingguide.app365838.testing.StubServer;
import com.dtk.lib_base.entity.IntentDataBean;
import com.elrivik.shoppingguide.page.index.home.adapter.IndexPageAdapter;
import com.elrivik.shoppingguide.page.list.adapter.GoodsListAdapter;
import com.elrivik.shoppingguide.page.personal.login.LoginActivity;
import com.elrivik.shoppingguide.page.personal.msg.MessageActivity;
import com.elrivik.shoppingguide.page.point.SignInActivity;
import com.elrivik.shoppingguide.page.search.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

/** The home page, from the server's home.json. */
@RunWith(RobolectricTestRunner.class)
public class IndexHomeNewFragmentTest {

    private AppCompatActivity activity;
    private IndexHomeNewFragment home;

    @Before
    public void open() throws InterruptedException {
        // The server is started before the fragment exists, since the hint, tab and page values
        // asserted below come from its answers.
        StubServer.start();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        home = IndexHomeNewFragment.newInstance("home");
        // commitNow runs the transaction synchronously, so the fragment is attached and
        // home.getView() is not null by the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // The condition covers both the pager adapter and the search hint, because the tests read
        // both right away.
        Await.until(() -> home.getViewPager().getAdapter() != null && home.getSearchRecommendText().length() > 0);
    }

    @Test
    public void topDataTabsGridAndSearch() {
        assertEquals("Summer dresses", home.getSearchRecommendText().getText().toString());
        assertEquals(View.VISIBLE, home.getNotSignBase().getVisibility());
        assertEquals(View.GONE, home.getSignContentBase().getVisibility());
        assertEquals(View.VISIBLE, home.getMsgPointView().getVisibility());
        LinearLayout tabs = (LinearLayout) home.getTabLayout().getChildAt(0);
        assertEquals(5, tabs.getChildCount());
        assertEquals("Women", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals(5, home.getViewPager().getAdapter().getCount());

        home.getView().findViewById(R.id.linear_index_home_category_pick_open).performClick();
        assertEquals(5, home.getPopGrid().getAdapter().getCount());
        home.getPopGrid().performItemClick(null, 2, 2);
        assertEquals(2, home.getViewPager().getCurrentItem());
        assertPopClosed();

        click(R.id.linear_index_home_search_base);
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void signAndMessageOpenTheirPagesOnlyWhenLoggedIn() {
        click(R.id.relative_index_home_sign_base);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(R.id.linear_index_home_msg_base);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // commit() writes synchronously, so the fragment sees is_login as true on the very next
        // click; before this, the same two clicks led to the login page.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE)
                .edit().putBoolean("is_login", true).commit();
        click(R.id.relative_index_home_sign_base);
        Intent sign = nextStarted();
        assertEquals(SignInActivity.class.getName(), sign.getComponent().getClassName());
        assertNotNull(sign.getSerializableExtra("intentBean"));
        click(R.id.linear_index_home_msg_base);
        Intent msg = nextStarted();
        assertEquals(MessageActivity.class.getName(), msg.getComponent().getClassName());
        assertNotNull(msg.getSerializableExtra("intentBean"));
    }

    @Test
    public void newIntentOfType6OpensTheUrlAndOfType13TheFirstPage() throws InterruptedException {
        home.onNewIntent(push(6, "http://m.shop.example/act"));
        Intent open = nextStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://m.shop.example/act", open.getDataString());

        // The pager is moved off page 0 first, without smooth scrolling, so the later return to 0
        // can only come from the type 13 push.
        home.getViewPager().setCurrentItem(1, false);
        GoodsListAdapter firstPage = (GoodsListAdapter) ((RecyclerView) ((IndexPageAdapter) home.getViewPager().getAdapter())
                .getPageFragment(0).getView().findViewById(R.id.recycler_index_goods_page)).getAdapter();
        // Waiting for the first page's 3 goods before emptying it keeps its initial load from
        // refilling the list; emptying it then makes the second wait prove that type 13 reloads
        // the first page, not only selects it.
        Await.until(() -> firstPage.getItemCount() == 3);
        firstPage.setNewData(new ArrayList<>());
        home.onNewIntent(push(13, null));
        assertEquals(0, home.getViewPager().getCurrentItem());
        Await.until(() -> firstPage.getItemCount() == 3);
    }

    @Test
    public void backClosesAnOpenGridAndIsNotHandledOtherwise() {
        // The KeyEvent is passed as null, so in these cases the result depends only on the key
        // code; false means the fragment leaves back unhandled.
        assertFalse(home.handleKeyEvent(KeyEvent.KEYCODE_BACK, null));
        home.getView().findViewById(R.id.linear_index_home_category_pick_open).performClick();
        assertTrue(home.handleKeyEvent(KeyEvent.KEYCODE_BACK, null));
        assertPopClosed();
        assertFalse(home.handleKeyEvent(KeyEvent.KEYCODE_BACK, null));
    }

    private void assertPopClosed() {
        // Idles the main looper for 500 ms of virtual time so that a delayed or animated closing
        // of the grid has run before its base view is checked for GONE.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(View.GONE, home.getView().findViewById(R.id.index_home_category_pop_base).getVisibility());
    }

    /**
     * Builds the intent a push hands to onNewIntent: INTENT_FROM_TYPE set to push and an
     * IntentDataBean with the given type and URL, which may be null, as for type 13.
     */
    private static Intent push(int type, String url) {
        IntentDataBean bean = new IntentDataBean();
        bean.setType(type);
        bean.setUrl(url);
        return new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean);
    }

    private void click(int id) {
        home.getView().findViewById(id).performClick();
    }

    /**
     * getNextStartedActivity removes the intent it returns from the shadow's queue, so each call
     * yields the next activity started, or null if none was.
     */
    private Intent nextStarted() {
        ShadowActivity shadow = shadowOf(activity);
        return shadow.getNextStartedActivity();
    }
}
