/*
 * Inflates the edit_popupwindow layout without attaching it to the container, keeps the root in
 * oneView and returns it. The fragment does nothing else.
 */
package com.bririlin.wisdomschool.ui.discover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.base.BaseFragment;

public class OneFragment extends BaseFragment {

    View oneView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        oneView = inflater.inflate(R.layout.edit_popupwindow, container, false);
        return oneView;
    }

}
