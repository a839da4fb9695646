/*
 * Builds the screen titled 发现. onCreateView inflates the layout, binds views through ButterKnife,
 * hides the left header item and sets the title. Each of the six rows opens its own activity,
 * which onClick picks from the tapped view's id. onDestroyView clears the bound fields.
 */
package com.bririlin.wisdomschool.mainview;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.base.BaseFragment;
import com.bririlin.wisdomschool.ui.discover.BabyDietActivity;
import com.bririlin.wisdomschool.ui.discover.ClassInformActivity;
import com.bririlin.wisdomschool.ui.discover.LotationActivity;
import com.bririlin.wisdomschool.ui.discover.PgKeActivity;
import com.bririlin.wisdomschool.ui.discover.ScanActivity;
import com.bririlin.wisdomschool.ui.discover.ShoppingActivity;

/*发现*/
@SuppressLint("ResourceAsColor")
public class FragmentThree extends BaseFragment {

	@InjectView(R.id.left)
	LinearLayout left;
	@InjectView(R.id.title)
	TextView title;
	@InjectView(R.id.calss_ly)
	LinearLayout calssLy;
	@InjectView(R.id.diet_ly)
	LinearLayout dietLy;
	@InjectView(R.id.pkge_ly)
	LinearLayout pkgeLy;
	@InjectView(R.id.scan_ly)
	LinearLayout scanLy;
	@InjectView(R.id.location_ly)
	LinearLayout locationLy;
	@InjectView(R.id.shopping_ly)
	LinearLayout shoppingLy;
	
	
	View threeView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		threeView = inflater.inflate(R.layout.fragment_three, container, false);
		ButterKnife.inject(this, threeView);

		// INVISIBLE keeps the hidden item's space in the layout, unlike GONE.
		left.setVisibility(View.INVISIBLE);
		title.setText("发现");
		
		return threeView;
	}
	
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Runs after the base class tears down the view and drops the eight injected references.
		ButterKnife.reset(this);
	}


	@Override
	@OnClick({R.id.calss_ly,R.id.diet_ly,R.id.pkge_ly,R.id.scan_ly,R.id.location_ly,R.id.shopping_ly})
	public void onClick(View view) {
		Intent i;
		// The cases need not follow the annotation's id order, because matching is by id value
		// only. An id with no case does nothing.
		switch (view.getId()) {
		case R.id.calss_ly:
			i = new Intent(getActivity(),ClassInformActivity.class);
			startActivity(i);
			break;
		// Each case builds an explicit intent for one activity class and starts it from this
		// fragment, with no extras.
		case R.id.pkge_ly:
			i = new Intent(getActivity(),PgKeActivity.class);
			startActivity(i);
			break;
		case R.id.diet_ly:
			i = new Intent(getActivity(),BabyDietActivity.class);
			startActivity(i);
			break;
		case R.id.scan_ly:
			i = new Intent(getActivity(),ScanActivity.class);
			startActivity(i);
			break;
		case R.id.location_ly:
			i = new Intent(getActivity(),LotationActivity.class);
			startActivity(i);
			break;
		case R.id.shopping_ly:
			i = new Intent(getActivity(),ShoppingActivity.class);
			startActivity(i);
			break;
		}
	}
	

}
