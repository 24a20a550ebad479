/*
 * Connects the five annotated view fields of BrandPickListFragment to views in its inflated
 * layout, and clears them again. bind looks up each id in source through the ButterKnife finder,
 * which reports the quoted field description if the view is missing, then casts the view to the
 * field's type. unbind sets every field back to null, so the null checks in the fragment's
 * hideLoading, showError and showEmpty cover calls that arrive after unbind.
 */
package com.elrivik.shoppingguide.page.brand;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app365838.R;
import com.elrivik.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

public class BrandPickListFragment$$ViewBinder<T extends BrandPickListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.img_brand_bac = finder.castView((View)finder.findRequiredView(source, R.id.img_brand_bac, "field 'img_brand_bac'"), R.id.img_brand_bac, "field 'img_brand_bac'");
    target.recycler_brand_bac = finder.castView((View)finder.findRequiredView(source, R.id.recycler_brand_bac, "field 'recycler_brand_bac'"), R.id.recycler_brand_bac, "field 'recycler_brand_bac'");
    target.loadStatusView = finder.castView((View)finder.findRequiredView(source, R.id.load_status_view, "field 'loadStatusView'"), R.id.load_status_view, "field 'loadStatusView'");
    target.mSwipeToLoadLayout = finder.castView((View)finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    // recyclerList takes the swipe_target id, which is the id SwipeToLoadLayout looks for as its
    // scrolling content, so the refresh gesture acts on this list.
    target.recyclerList = finder.castView((View)finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerList'"), R.id.swipe_target, "field 'recyclerList'");
  }

  @Override
  public void unbind(T target) {
    target.img_brand_bac = null;
    target.recycler_brand_bac = null;
    target.loadStatusView = null;
    target.mSwipeToLoadLayout = null;
    target.recyclerList = null;
  }
}
