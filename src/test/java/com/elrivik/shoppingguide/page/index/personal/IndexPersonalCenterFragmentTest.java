/*
 * Opens the personal center fragment for a logged-in user against StubServer and checks what it
 * shows: the name, sign-in streak, points, monthly estimates and the three tool grids. It then
 * checks that onResume reloads the page as logged out and that the settings row opens the settings
 * page. A second test checks that the cover and title fade with the scroll position. Login state
 * lives in the user_info preferences, which setLogin writes before the page is built or resumed.
 */
package com.elrivik.shoppingguide.page.index.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app365838.R;
import com.dataoke.shoppingguide.app365838.testing.Await;
import com.dataoke.shoppingguide.app365838.testing.StubServer;
import com.elrivik.shoppingguide.page.personal.setting.UserSettingNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexPersonalCenterFragmentTest {

    /**
     * Kept as a controller so the test can pause and resume the host.
     */
    private ActivityController<FragmentActivity> controller;
    private IndexPersonalCenterFragment fragment;

    @Before
    public void openPage() throws InterruptedException {
        StubServer.start();
        // The login flag is set before the fragment is created, so its first load is for a
        // logged-in user.
        setLogin(true);
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        fragment = IndexPersonalCenterFragment.newInstance("personal");
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        // The point count is the one value the setup waits on; later assertions read other fields
        // with no further wait, so they rely on the same load having filled them.
        Await.until(() -> "300".equals(text(fragment.getPointNumView())));
    }

    @Test
    public void initFillsThePageRefreshShowsTheChangeSettingsOpens() throws InterruptedException {
        assertEquals("Sample user", text(fragment.getLoginRegisterView()));
        assertEquals(View.VISIBLE, fragment.getSignInLayout().getVisibility());
        assertEquals(View.GONE, fragment.getNotSignRemindLayout().getVisibility());
        assertEquals("Signed in 4 days in a row", text(fragment.getSignRemindView()));
        assertEquals("7.05", text(fragment.getEstimateThisMonthView()));
        assertEquals("10.75", text(fragment.getEstimateLastMonthView()));
        assertEquals(View.GONE, fragment.getSkeletonRootLayout().getVisibility());
        assertEquals(4, fragment.getTkToolsGridView().getAdapter().getCount());
        assertEquals(3, fragment.getActivityGridView().getAdapter().getCount());
        assertEquals(5, fragment.getToolsGridView().getAdapter().getCount());
        // getView(4, null, parent) has the adapter build a fresh row for the fifth tool, so the
        // name is checked without depending on the grid having laid out its children.
        View tool = fragment.getToolsGridView().getAdapter().getView(4, null, fragment.getToolsGridView());
        assertEquals("Clear cache", text(tool.findViewById(R.id.tv_personal_tool_name)));

        // logged out elsewhere; back on the page, onResume refreshes
        setLogin(false);
        // pause() then resume() runs the fragment through onResume; the wait compares with the
        // string resource because the logged-out label is read from resources, not from the
        // server.
        controller.pause().resume();
        String loginRegister = controller.get().getString(R.string.personal_login_register);
        Await.until(() -> loginRegister.equals(text(fragment.getLoginRegisterView())));
        assertEquals(View.GONE, fragment.getSignBaseLayout().getVisibility());
        assertEquals(View.GONE, fragment.getPointInfoLayout().getVisibility());
        assertEquals(5, fragment.getToolsGridView().getAdapter().getCount());

        fragment.getView().findViewById(R.id.linear_personal_to_setting).performClick();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(UserSettingNewActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void scrollingFadesTheCoverAndTitleAndScrollingBackRestoresThem() throws InterruptedException {
        View cover = fragment.getView().findViewById(R.id.index_personal_top_base);
        View title = fragment.getView().findViewById(R.id.linear_personal_title_base);
        // The alpha checks follow scrollTo with no looper idling, so the fade must be set during
        // the scroll call itself; 0.01 is the float tolerance.
        fragment.getScrollView().scrollTo(0, 60);
        assertEquals(60, fragment.getScrollView().getScrollY());
        assertEquals(0.5f, cover.getAlpha(), 0.01f);
        assertEquals(0.5f, title.getAlpha(), 0.01f);
        fragment.getScrollView().scrollTo(0, 0);
        assertEquals(1f, cover.getAlpha(), 0.01f);
        assertEquals(1f, title.getAlpha(), 0.01f);
    }

    /**
     * commit() writes synchronously, so the flag is in place before the next load reads it.
     */
    private static void setLogin(boolean login) {
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE)
                .edit().putBoolean("is_login", login).commit();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

}
