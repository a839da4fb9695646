/*
 * Binds FragmentOne's left, title and ALsview fields from the finder source by id, casting each
 * one to its field type. reset nulls the same three fields. No click listeners are attached here.
 */
package com.bririlin.wisdomschool.mainview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.ui.widget.AutoListView;

public class FragmentOne$$ViewInjector<T extends FragmentOne> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left, "field 'left'");
    target.left = (LinearLayout) finder.castView(view, R.id.left, "field 'left'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    // The layout must contain this id as an AutoListView, or the find or cast step fails.
    view = finder.findRequiredView(source, R.id.ALsview, "field 'ALsview'");
    target.ALsview = (AutoListView) finder.castView(view, R.id.ALsview, "field 'ALsview'");
  }

  @Override public void reset(T target) {
    target.left = null;
    target.title = null;
    target.ALsview = null;
  }
}
