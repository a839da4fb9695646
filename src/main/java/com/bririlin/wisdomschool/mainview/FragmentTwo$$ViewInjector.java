/*
 * Binds FragmentTwo's views from a source view by id and stores three of them in the target's
 * fields. It routes clicks on one_bt, two_bt and right to the target's single onClick through
 * debouncing listeners. reset clears the same three fields.
 */
package com.bririlin.wisdomschool.mainview;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririlin.wisdomschool.R;

public class FragmentTwo$$ViewInjector<T extends FragmentTwo> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.one_bt, "field 'oneBt' and method 'onClick'");
    target.oneBt = finder.castView(view, R.id.one_bt, "field 'oneBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.two_bt, "field 'twoBt' and method 'onClick'");
    target.twoBt = finder.castView(view, R.id.two_bt, "field 'twoBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_iv, "field 'editIv'");
    target.editIv = finder.castView(view, R.id.edit_iv, "field 'editIv'");
    // The right view is looked up only so a listener can be attached; no field keeps it, so reset
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.oneBt = null;
    target.twoBt = null;
    target.editIv = null;
  }
}
