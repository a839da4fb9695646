/*
 * Binds the views of a LunBoActivity. inject looks up the required image and sum views in the
 * given source and stores them in the target's imageIv and sum fields, and reset sets both fields
 * back to null.
 */
package com.bririlin.wisdomschool.ui.time;

import android.view.View;

import butterknife.ButterKnife;

import com.bririlin.wisdomschool.R;

public class LunBoActivity$$ViewInjector<T extends com.bririlin.wisdomschool.ui.time.LunBoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'imageIv'");
    target.imageIv = finder.castView(view, R.id.image, "field 'imageIv'");
    view = finder.findRequiredView(source, R.id.sum, "field 'sum'");
    target.sum = finder.castView(view, R.id.sum, "field 'sum'");
  }

  @Override public void reset(T target) {
    target.imageIv = null;
    target.sum = null;
  }
}
