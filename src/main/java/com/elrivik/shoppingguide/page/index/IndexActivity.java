/*
 * Hosts three page fragments in one container and switches between them by hiding and showing, so
 * each page keeps its state while another is visible. initViews either creates and adds the pages
 * or, after re-creation, finds them again by their tags, then works out which one is visible;
 * onClick routes a tab to show, which swaps the visible page and the selected tab. shownFragment
 * is the state that onNewIntent and the back-key path read, so it has to name the page that is
 * actually visible.
 */
package com.elrivik.shoppingguide.page.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app365838.R;
import com.dtk.lib_base.mvp.BaseChildFragment;
import com.elrivik.shoppingguide.base.BaseActivity;
import com.elrivik.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.elrivik.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.elrivik.shoppingguide.page.index.personal.IndexPersonalCenterFragment;

/**
 * The app's start: the home, 9.9 and personal center pages under a bar of three text tabs.
 * A new intent goes to the shown page, and so does the back key, which closes the app only
 * when the page does not handle it.
 */
public class IndexActivity extends BaseActivity {

    private TextView tvTabHome;
    private TextView tvTabNine;
    private TextView tvTabPersonal;

    private IndexHomeNewFragment homeFragment;
    private IndexNineNewFragment nineFragment;
    private IndexPersonalCenterFragment personalFragment;
    /**
     * Set in initViews before any click or key can arrive, and changed only in show.
     */
    private BaseChildFragment shownFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        FragmentManager manager = getSupportFragmentManager();
        // A fresh start adds all three pages at once with only home visible; commitNow applies the
        // hides immediately, so the isHidden checks below already see them.
        if (savedInstanceState == null) {
            homeFragment = IndexHomeNewFragment.newInstance("home");
            nineFragment = IndexNineNewFragment.newInstance("nine");
            personalFragment = IndexPersonalCenterFragment.newInstance("personal");
            manager.beginTransaction()
                    .add(R.id.frame_index_content, homeFragment, "home")
                    .add(R.id.frame_index_content, nineFragment, "nine").hide(nineFragment)
                    .add(R.id.frame_index_content, personalFragment, "personal").hide(personalFragment)
                    .commitNow();
        } else {
            // re-created: the restored pages keep their shown and hidden states
            homeFragment = (IndexHomeNewFragment) manager.findFragmentByTag("home");
            nineFragment = (IndexNineNewFragment) manager.findFragmentByTag("nine");
            personalFragment = (IndexPersonalCenterFragment) manager.findFragmentByTag("personal");
        }
        // Checks nine, then personal, then falls back to home; for example, a page restored with
        // nine hidden and personal shown gives personalFragment.
        shownFragment = !nineFragment.isHidden() ? nineFragment
                : !personalFragment.isHidden() ? personalFragment : homeFragment;
        tvTabHome = (TextView) findViewById(R.id.tv_index_tab_home);
        tvTabNine = (TextView) findViewById(R.id.tv_index_tab_nine);
        tvTabPersonal = (TextView) findViewById(R.id.tv_index_tab_personal);
        tvTabHome.setSelected(shownFragment == homeFragment);
        tvTabNine.setSelected(shownFragment == nineFragment);
        tvTabPersonal.setSelected(shownFragment == personalFragment);
        tvTabHome.setOnClickListener(this);
        tvTabNine.setOnClickListener(this);
        tvTabPersonal.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_index_tab_home:
                show(homeFragment, v);
                break;
            case R.id.tv_index_tab_nine:
                show(nineFragment, v);
                break;
            case R.id.tv_index_tab_personal:
                show(personalFragment, v);
                break;
        }
    }

    private void show(BaseChildFragment fragment, View tab) {
        // A click on the tab of the page already shown does nothing, so no empty transaction runs.
        if (fragment == shownFragment) {
            return;
        }
        // Hides the old page and shows the new one in a single transaction; commitNow applies it
        // at once, so shownFragment and the tabs match what is on screen.
        getSupportFragmentManager().beginTransaction().hide(shownFragment).show(fragment).commitNow();
        shownFragment = fragment;
        // Selection follows the clicked view, so callers have to pass the tab that belongs to the
        // fragment.
        tvTabHome.setSelected(tab == tvTabHome);
        tvTabNine.setSelected(tab == tvTabNine);
        tvTabPersonal.setSelected(tab == tvTabPersonal);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the visible page receives the intent; hidden pages do not.
        shownFragment.onNewIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is offered to the page; other keys, and a back key the page returns
        // false for, go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && pageHandlesKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each page type has its own key method; a shown page that is neither home nor nine is treated
     * as personal.
     */
    private boolean pageHandlesKey(int keyCode, KeyEvent event) {
        if (shownFragment == homeFragment) {
            return homeFragment.handleKeyEvent(keyCode, event);
        } else if (shownFragment == nineFragment) {
            return nineFragment.canHandleKey(keyCode, event);
        }
        return personalFragment.onKeyEvent(keyCode, event);
    }
}
