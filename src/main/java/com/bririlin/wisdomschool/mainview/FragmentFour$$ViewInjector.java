/*
 * Binds the views of a FragmentFour target from a finder source, then clears them again. inject
 * looks up each required view by id, casts it to the field's type and stores it on the target.
 * Three of the rows also get a debouncing click listener that forwards the click to
 * target.onClick. reset nulls the same five fields. inject must run before the fragment reads any
 * of these fields.
 */
package com.bririlin.wisdomschool.mainview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririlin.wisdomschool.R;

public class FragmentFour$$ViewInjector<T extends FragmentFour> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left, "field 'left'");
    target.left = (LinearLayout) finder.castView(view, R.id.left, "field 'left'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.info_ly, "field 'infoLy' and method 'onClick'");
    target.infoLy = (LinearLayout) finder.castView(view, R.id.info_ly, "field 'infoLy'");
    // The listener goes on the same view stored in infoLy, so onClick receives that view and can
    // tell rows apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_ly, "field 'settingLy' and method 'onClick'");
    target.settingLy = (LinearLayout) finder.castView(view, R.id.setting_ly, "field 'settingLy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.issue_ly, "field 'issueLy' and method 'onClick'");
    target.issueLy = (LinearLayout) finder.castView(view, R.id.issue_ly, "field 'issueLy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * reset only drops the references: the listeners set in inject stay attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.left = null;
    target.title = null;
    target.infoLy = null;
    target.settingLy = null;
    target.issueLy = null;
  }
}
