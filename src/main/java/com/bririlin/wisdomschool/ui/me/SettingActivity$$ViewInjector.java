/*
 * Binds SettingActivity's view fields to the views found in a layout source and sends clicks on
 * six rows to the activity's onClick. inject looks up each id through the ButterKnife Finder and
 * casts the result to the field's widget type. Each of the six LinearLayout rows also gets a
 * DebouncingOnClickListener, while the two TextViews get none. reset clears every field that
 * inject assigns, so the two methods must be changed together whenever a field is added or
 * removed.
 */
package com.bririlin.wisdomschool.ui.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririlin.wisdomschool.R;

public class SettingActivity$$ViewInjector<T extends SettingActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails instead of returning null when an id is absent, so every id here must
   * exist in the inflated layout; the quoted text names the field and method for that error.
   * target is final because the listeners below capture it.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.help_ly, "field 'helpLy' and method 'onClick'");
    target.helpLy = (LinearLayout) finder.castView(view, R.id.help_ly, "field 'helpLy'");
    // DebouncingOnClickListener drops rapid repeat taps before calling doClick, so a double tap on
    // a row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.feedback_ly, "field 'feedbackLy' and method 'onClick'");
    target.feedbackLy = (LinearLayout) finder.castView(view, R.id.feedback_ly, "field 'feedbackLy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clear_ly, "field 'clearLy' and method 'onClick'");
    target.clearLy = (LinearLayout) finder.castView(view, R.id.clear_ly, "field 'clearLy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.us_ly, "field 'usLy' and method 'onClick'");
    target.usLy = (LinearLayout) finder.castView(view, R.id.us_ly, "field 'usLy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.virsion_ly, "field 'virsionLy' and method 'onClick'");
    target.virsionLy = (LinearLayout) finder.castView(view, R.id.virsion_ly, "field 'virsionLy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.exit_ly, "field 'exitLy' and method 'onClick'");
    target.exitLy = (LinearLayout) finder.castView(view, R.id.exit_ly, "field 'exitLy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // hc_size and version_number are only displayed, so they are bound and cast but get no
    // listener.
    view = finder.findRequiredView(source, R.id.hc_size, "field 'hcSize'");
    target.hcSize = (TextView) finder.castView(view, R.id.hc_size, "field 'hcSize'");
    view = finder.findRequiredView(source, R.id.version_number, "field 'versionNumber'");
    target.versionNumber = (TextView) finder.castView(view, R.id.version_number, "field 'versionNumber'");
  }

  /**
   * Nulls each field set in inject so the activity no longer holds the views once it is reset.
   */
  @Override public void reset(T target) {
    target.helpLy = null;
    target.feedbackLy = null;
    target.clearLy = null;
    target.usLy = null;
    target.virsionLy = null;
    target.exitLy = null;
    target.hcSize = null;
    target.versionNumber = null;
  }
}
