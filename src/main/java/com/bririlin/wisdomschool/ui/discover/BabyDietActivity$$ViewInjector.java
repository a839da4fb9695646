/*
 * Binds the eleven TextView fields of BabyDietActivity to the views with the same ids in source
 * and sends clicks on the seven weekday labels to the activity's single onClick. reset undoes the
 * binding by clearing those same fields. inject runs first and reset later. The views are located
 * through the Finder, so the code stays the same whatever kind of object source is.
 */
package com.bririlin.wisdomschool.ui.discover;

import android.view.View;

import butterknife.ButterKnife;

import com.bririlin.wisdomschool.R;

/**
 * The type parameter is BabyDietActivity or a subclass, so this class can write the
 * package-visible TextView fields and call the public onClick directly.
 */
public class BabyDietActivity$$ViewInjector<T extends com.bririlin.wisdomschool.ui.discover.BabyDietActivity> implements ButterKnife.Injector<T> {
  /**
   * Each id is looked up with findRequiredView, which throws if source has no view with that id.
   * The description string names the field and method for that error. castView then checks the
   * view against the field's type before it is assigned, and the one local view variable is reused
   * for every id.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mon_tv, "field 'monTv' and method 'onClick'");
    target.monTv = finder.castView(view, R.id.mon_tv, "field 'monTv'");
    // All seven weekday listeners forward to the same target.onClick, which tells the days apart
    // by the id of the clicked view. The debouncing base class drops repeat taps that come in
    // quick succession before it calls doClick.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tues_tv, "field 'tuesTv' and method 'onClick'");
    target.tuesTv = finder.castView(view, R.id.tues_tv, "field 'tuesTv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.wed_tv, "field 'wedTv' and method 'onClick'");
    target.wedTv = finder.castView(view, R.id.wed_tv, "field 'wedTv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.thur_tv, "field 'thurTv' and method 'onClick'");
    target.thurTv = finder.castView(view, R.id.thur_tv, "field 'thurTv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fri_tv, "field 'friTv' and method 'onClick'");
    target.friTv = finder.castView(view, R.id.fri_tv, "field 'friTv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sat_tv, "field 'satTv' and method 'onClick'");
    target.satTv = finder.castView(view, R.id.sat_tv, "field 'satTv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sun_tv, "field 'sunTv' and method 'onClick'");
    target.sunTv = finder.castView(view, R.id.sun_tv, "field 'sunTv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The date label and the three meal labels get no listener, so their descriptions name only
    // the field.
    view = finder.findRequiredView(source, R.id.date_tv, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.date_tv, "field 'dateTv'");
    view = finder.findRequiredView(source, R.id.zao, "field 'zao'");
    target.zao = finder.castView(view, R.id.zao, "field 'zao'");
    view = finder.findRequiredView(source, R.id.wu, "field 'wu'");
    target.wu = finder.castView(view, R.id.wu, "field 'wu'");
    view = finder.findRequiredView(source, R.id.wan, "field 'wan'");
    target.wan = finder.castView(view, R.id.wan, "field 'wan'");
  }

  /**
   * Nulls the same eleven fields that inject set, so the activity no longer holds its views after
   * reset.
   */
  @Override public void reset(T target) {
    target.monTv = null;
    target.tuesTv = null;
    target.wedTv = null;
    target.thurTv = null;
    target.friTv = null;
    target.satTv = null;
    target.sunTv = null;
    target.dateTv = null;
    target.zao = null;
    target.wu = null;
    target.wan = null;
  }
}
