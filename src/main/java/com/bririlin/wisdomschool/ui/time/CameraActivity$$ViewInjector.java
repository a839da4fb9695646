/*
 * Binds the five view fields of a CameraActivity to views found by id under the given source,
 * casts each to its field's widget type, and routes clicks on the right container to the
 * activity's onClick. Each lookup goes through findRequiredView, so a layout without one of these
 * ids makes inject fail. reset nulls the same five fields.
 */
package com.bririlin.wisdomschool.ui.time;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bririlin.wisdomschool.R;

public class CameraActivity$$ViewInjector<T extends CameraActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.rightrig, "field 'rightrig'");
        target.rightrig = (ImageView) finder.castView(view, R.id.rightrig, "field 'rightrig'");
        // The right container is both a field and a click target. Its listener is debounced, so
        // taps that arrive before the first one is handled are dropped and one press cannot start
        // two compress-and-upload chains.
        view = (View) finder.findRequiredView(source, R.id.right, "field 'right' and method 'onClick'");
        target.right = (LinearLayout) finder.castView(view, R.id.right, "field 'right'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
        target.contentTv = (EditText) finder.castView(view, R.id.content_tv, "field 'contentTv'");
        view = (View) finder.findRequiredView(source, R.id.GridView, "field 'GridView'");
        target.GridView = (GridView) finder.castView(view, R.id.GridView, "field 'GridView'");
        view = (View) finder.findRequiredView(source, R.id.text_number, "field 'textNumber'");
        target.textNumber = (TextView) finder.castView(view, R.id.text_number, "field 'textNumber'");
    }

    @Override
    public void reset(T target) {
        // The click listener set on right stays in place here; only the field references are
        // dropped.
        target.rightrig = null;
        target.right = null;
        target.contentTv = null;
        target.GridView = null;
        target.textNumber = null;
    }
}
