/*
 * Binds FragmentThree's two header views and six row layouts from the finder source, then clears
 * them again. inject finds each required view by id, casts it to the field's type and stores it on
 * the target. For each of the six rows it also attaches a debouncing click listener that calls
 * target.onClick with the clicked view. reset nulls all eight fields. inject must run before the
 * fragment reads any of them.
 */
package com.bririlin.wisdomschool.mainview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririlin.wisdomschool.R;

public class FragmentThree$$ViewInjector<T extends FragmentThree> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // left and title get no listener here; only the six rows below are made clickable by this
    // class.
    view = finder.findRequiredView(source, R.id.left, "field 'left'");
    target.left = (LinearLayout) finder.castView(view, R.id.left, "field 'left'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.calss_ly, "field 'calssLy' and method 'onClick'");
    target.calssLy = (LinearLayout) finder.castView(view, R.id.calss_ly, "field 'calssLy'");
    // Each row gets its own listener, but all of them forward to the same onClick, which tells the
    // rows apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.diet_ly, "field 'dietLy' and method 'onClick'");
    target.dietLy = (LinearLayout) finder.castView(view, R.id.diet_ly, "field 'dietLy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pkge_ly, "field 'pkgeLy' and method 'onClick'");
    target.pkgeLy = (LinearLayout) finder.castView(view, R.id.pkge_ly, "field 'pkgeLy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scan_ly, "field 'scanLy' and method 'onClick'");
    target.scanLy = (LinearLayout) finder.castView(view, R.id.scan_ly, "field 'scanLy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.location_ly, "field 'locationLy' and method 'onClick'");
    target.locationLy = (LinearLayout) finder.castView(view, R.id.location_ly, "field 'locationLy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // To add a row here, it also needs a matching field, a line in reset and a case in the
    // fragment's onClick.
    view = finder.findRequiredView(source, R.id.shopping_ly, "field 'shoppingLy' and method 'onClick'");
    target.shoppingLy = (LinearLayout) finder.castView(view, R.id.shopping_ly, "field 'shoppingLy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the references; the listeners set in inject stay attached to the views.
   */
  @Override public void reset(T target) {
    target.left = null;
    target.title = null;
    target.calssLy = null;
    target.dietLy = null;
    target.pkgeLy = null;
    target.scanLy = null;
    target.locationLy = null;
    target.shoppingLy = null;
  }
}
