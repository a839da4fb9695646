/*
 * Binds the four views of PgKeActivity by id and routes their clicks. Each of left, oneBt, twoBt
 * and threeBt is looked up as a required view, cast into the matching field, and given a
 * debouncing listener that passes the clicked view to target.onClick. reset clears the same four
 * fields.
 */
package com.bririlin.wisdomschool.ui.discover;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririlin.wisdomschool.R;

public class PgKeActivity$$ViewInjector<T extends PgKeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the layout has no view with this id, so
    // the layout must contain all four views.
    view = finder.findRequiredView(source, R.id.left, "field 'left' and method 'onClick'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    // DebouncingOnClickListener drops a second click that arrives in quick succession, so a double
    // tap reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.one_bt, "field 'oneBt' and method 'onClick'");
    target.oneBt = finder.castView(view, R.id.one_bt, "field 'oneBt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.two_bt, "field 'twoBt' and method 'onClick'");
    target.twoBt = finder.castView(view, R.id.two_bt, "field 'twoBt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.three_bt, "field 'threeBt' and method 'onClick'");
    target.threeBt = finder.castView(view, R.id.three_bt, "field 'threeBt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulling the fields drops the activity's references to the bound views.
   */
  @Override public void reset(T target) {
    target.left = null;
    target.oneBt = null;
    target.twoBt = null;
    target.threeBt = null;
  }
}
