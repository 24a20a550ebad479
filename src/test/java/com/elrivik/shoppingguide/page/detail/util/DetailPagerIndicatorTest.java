/*
 * Builds a three-page ViewPager that is never laid out, registers a DetailPagerIndicator on it as
 * a page-change listener, selects the last page and checks the dots. The indicator is given plain
 * colour resources, so each dot's background is a ColorDrawable whose colour shows whether the dot
 * is selected. The selected dot must be wider than the square unselected ones.
 */
package com.elrivik.shoppingguide.page.detail.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One dot per page, the selected one wide and in the caller's selected drawable. */
@RunWith(RobolectricTestRunner.class)
public class DetailPagerIndicatorTest {

    @Test
    public void selectedPageGetsTheWideDotInTheCallersDrawable() {
        Context context = RuntimeEnvironment.getApplication();
        ViewPager pager = new ViewPager(context);
        // A minimal adapter with only the two abstract methods and a count of 3.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        LinearLayout dots = new LinearLayout(context);
        // custom dots: plain colours, unlike the app's shape_view_pager_dot_* shapes
        DetailPagerIndicator indicator = new DetailPagerIndicator(context, pager, dots,
                android.R.color.darker_gray, android.R.color.black);
        // Registered as a listener, so the setCurrentItem call below reaches the indicator.
        pager.addOnPageChangeListener(indicator);

        pager.setCurrentItem(2);

        assertEquals(3, dots.getChildCount());
        View selected = dots.getChildAt(2);
        View normal = dots.getChildAt(0);
        assertTrue(selected.getLayoutParams().width > normal.getLayoutParams().width);
        // Unselected dots are square; only the selected one is wider.
        assertEquals(normal.getLayoutParams().width, normal.getLayoutParams().height);
        int black = context.getResources().getColor(android.R.color.black);
        int gray = context.getResources().getColor(android.R.color.darker_gray);
        assertEquals(black, ((ColorDrawable) selected.getBackground()).getColor());
        assertEquals(gray, ((ColorDrawable) normal.getBackground()).getColor());
    }
}
