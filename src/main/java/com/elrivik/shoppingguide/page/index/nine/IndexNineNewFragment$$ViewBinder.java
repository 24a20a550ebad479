/*
 * Binds the fragment's four annotated view fields to views found by resource id in the given
 * source, and clears them again on unbind. Each lookup goes through findRequiredView, so a layout
 * that lacks any of these ids fails during bind instead of leaving a null field. The quoted field
 * name is used only in that failure message.
 */
package com.elrivik.shoppingguide.page.index.nine;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app365838.R;

public class IndexNineNewFragment$$ViewBinder<T extends IndexNineNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.load_status_view, "field \'loadStatusView\'");
        target.loadStatusView = finder.castView(view, R.id.load_status_view, "field \'loadStatusView\'");
        view = finder.findRequiredView(source, R.id.recycler_nine_new_top_navigation, "field \'recyclerNineNewNavigation\'");
        target.recyclerNineNewNavigation = finder.castView(view, R.id.recycler_nine_new_top_navigation, "field \'recyclerNineNewNavigation\'");
        view = finder.findRequiredView(source, R.id.tab, "field \'indicatorBase\'");
        target.indicatorBase = finder.castView(view, R.id.tab, "field \'indicatorBase\'");
        view = finder.findRequiredView(source, R.id.viewpager, "field \'viewpager\'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field \'viewpager\'");
    }

    /**
     * Nulls the same four fields. IndexNineNewFragment reaches this through ButterKnife.unbind in
     * onDestroyView, so the fragment keeps no references to the destroyed view tree.
     */
    @Override public void unbind(T target) {
        target.loadStatusView = null;
        target.recyclerNineNewNavigation = null;
        target.indicatorBase = null;
        target.viewpager = null;
    }
}
