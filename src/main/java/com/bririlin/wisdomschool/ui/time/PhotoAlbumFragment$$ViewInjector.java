/*
 * Binds the photo album fragment's list: inject finds the required ALsview in the source, which is
 * the fragment's inflated view, and assigns it, and reset sets it back to null when the view is
 * torn down.
 */
package com.bririlin.wisdomschool.ui.time;

import android.view.View;

import butterknife.ButterKnife;

import com.bririlin.wisdomschool.R;

public class PhotoAlbumFragment$$ViewInjector<T extends com.bririlin.wisdomschool.ui.time.PhotoAlbumFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ALsview, "field 'ALsview'");
    target.ALsview = finder.castView(view, R.id.ALsview, "field 'ALsview'");
  }

  @Override public void reset(T target) {
    target.ALsview = null;
  }
}
