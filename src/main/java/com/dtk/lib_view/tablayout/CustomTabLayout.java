/*
 * Keeps a row of text tabs in step with a ViewPager. setViewPager builds the tabs from the
 * adapter's titles as they are at that moment and registers one page listener. From then on a tab
 * click and a page change both go through setCurrentTab, which restyles every tab and scrolls the
 * chosen one into place. The selected tab is drawn bold and darker, in its own text size. The tabs
 * are not rebuilt when the adapter changes later.
 */
package com.dtk.lib_view.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A horizontally scrolling strip of text tabs bound to a ViewPager: one tab per page title,
 * a click on a tab selects its page, and a page change selects its tab and scrolls it into view.
 */
public class CustomTabLayout extends HorizontalScrollView {

    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int NORMAL_COLOR = 0xFF888888;

    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    private int currentTab;
    private float selectedTextSize = 14f;
    private float normalTextSize = 14f;
    private int scrollOffset;

    /**
     * Only page selection is followed, so the tab highlight does not track a drag between pages.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            setCurrentTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        // When the tabs are narrower than the strip, their container is stretched to the strip's
        // width.
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Builds one tab per page title of the pager's adapter and follows the pager's page changes. */
    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            // Detaches from the previous pager so that it no longer moves this strip.
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageListener);
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager with no adapter gives no tabs.
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tab is selected directly as well as through the pager listener, so it is
                    // restyled and scrolled even when the pager reports no page change.
                    CustomTabLayout.this.viewPager.setCurrentItem(position);
                    setCurrentTab(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Clamped into the tab range: with 5 tabs and current item 7 it is 4, and with no tabs it
        // is 0 and no tab is styled.
        currentTab = Math.max(0, Math.min(viewPager.getCurrentItem(), count - 1));
        updateTabStyles();
    }

    /** Text sizes in sp of the selected tab and of the other tabs. */
    public void setTabTextSize(float selectedTextSize, float normalTextSize) {
        // Restyles the tabs at once; both sizes are 14 sp until this is called.
        this.selectedTextSize = selectedTextSize;
        this.normalTextSize = normalTextSize;
        updateTabStyles();
    }

    /** Where a selected tab comes to rest when scrolled into view: its left edge plus this offset (px). */
    public void setScrollOffset(int scrollOffset) {
        // Only stored here; it takes effect at the next tab selection.
        this.scrollOffset = scrollOffset;
    }

    private void setCurrentTab(int position) {
        // Ignores positions that have no tab, such as pages added to the adapter after the tabs
        // were built.
        if (position < 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        currentTab = position;
        updateTabStyles();
        View tab = tabsContainer.getChildAt(position);
        // Before layout getLeft() is 0; a negative target is raised to 0, so a left of 50 px with
        // offset -100 scrolls to 0, while a left of 300 px scrolls to 200.
        smoothScrollTo(Math.max(0, tab.getLeft() + scrollOffset), 0);
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // The cast holds because the container only receives TextViews from setViewPager.
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            // The selected state also lets state-list backgrounds react.
            tab.setSelected(selected);
            tab.setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTextSize : normalTextSize);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }
}
