/*
 * Binds the single web view of AboutUsActivity by id, failing with the quoted description if the
 * layout lacks it. reset clears the field.
 */
package com.bririlin.wisdomschool.ui.me;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.bririlin.wisdomschool.R;

public class AboutUsActivity$$ViewInjector<T extends AboutUsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override public void reset(T target) {
    target.webview = null;
  }
}
