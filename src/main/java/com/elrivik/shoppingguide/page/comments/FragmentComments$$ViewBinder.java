/*
 * Binds the three required views of FragmentComments by resource id and clears them again on
 * unbind. bind must run before the fragment touches load_status_view, swipeToLoadLayout or
 * swipeTarget. The quoted field names appear in the error raised when a view is missing or has the
 * wrong type.
 */
package com.elrivik.shoppingguide.page.comments;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app365838.R;

public class FragmentComments$$ViewBinder<T extends com.elrivik.shoppingguide.page.comments.FragmentComments> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.load_status_view, "field 'load_status_view'");
    target.load_status_view = finder.castView(view, R.id.load_status_view, "field 'load_status_view'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, any use of these fields throws NullPointerException until bind runs again.
    target.load_status_view = null;
    target.swipeToLoadLayout = null;
    target.swipeTarget = null;
  }
}
