/*
 * Binds the five views of PgKeDetailsActivity by id. Each is looked up as a required view and cast
 * into its field, and reset clears all five. No click listeners are attached.
 */
package com.bririlin.wisdomschool.ui.discover;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bririlin.wisdomschool.R;

public class PgKeDetailsActivity$$ViewInjector<T extends PgKeDetailsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted description, so the layout must
    // hold all five views.
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
  }

  /**
   * Nulling the fields drops the activity's references to the views.
   */
  @Override public void reset(T target) {
    target.webview = null;
    target.contentTv = null;
    target.dateTv = null;
    target.nameTv = null;
    target.titleTv = null;
  }
}
