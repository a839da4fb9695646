/*
 * Binds UseHelpActivity's webview field to the required R.id.webview view in inject, failing if it
 * is absent, and sets it back to null in reset.
 */
package com.bririlin.wisdomschool.ui.me;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.bririlin.wisdomschool.R;

public class UseHelpActivity$$ViewInjector<T extends UseHelpActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = (WebView) finder.castView(view, R.id.webview, "field 'webview'");
  }

  @Override public void reset(T target) {
    target.webview = null;
  }
}
