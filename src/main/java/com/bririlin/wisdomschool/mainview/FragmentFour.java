/*
 * Builds the screen titled 我. onCreateView inflates the layout, binds its views through
 * ButterKnife, hides the left header item and sets the title. It also hides the issue row when the
 * stored member value is "0". Taps on the three rows reach onClick, which picks the activity to
 * open from the tapped view's id. onDestroyView clears the bound fields.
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

import com.bririlin.wisdomschool.AppParam;
import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.base.BaseFragment;
import com.bririlin.wisdomschool.ui.me.IssueInformActivity;
import com.bririlin.wisdomschool.ui.me.PersonInfoActivity;
import com.bririlin.wisdomschool.ui.me.SettingActivity;

/*我*/
@SuppressLint("ResourceAsColor")
public class FragmentFour extends BaseFragment {

	@InjectView(R.id.left)
	LinearLayout left;
	@InjectView(R.id.title)
	TextView title;
	
	@InjectView(R.id.info_ly)
	LinearLayout infoLy;
	@InjectView(R.id.setting_ly)
	LinearLayout settingLy;
	@InjectView(R.id.issue_ly)
	LinearLayout issueLy;
	
	
	View fourView;
	String member;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fourView = inflater.inflate(R.layout.fragment_four, container, false);
		ButterKnife.inject(this, fourView);
		
		left.setVisibility(View.INVISIBLE);
		title.setText("我");
		member= new AppParam().getMember(getActivity());
		// equals is called on the stored value, so a null from getMember would throw here. Only
		// the exact string "0" hides the row.
		if(member.equals("0")){
			issueLy.setVisibility(View.GONE);
		}


		
		return fourView;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the injected fields once the view is gone, so the fragment holds no references to
		// destroyed views.
		ButterKnife.reset(this);
	}


	@Override
	@OnClick({R.id.info_ly,R.id.setting_ly,R.id.issue_ly})
	public void onClick(View view) {
		Intent i;
		switch (view.getId()) {
		case R.id.info_ly:
			i = new Intent(getActivity(),PersonInfoActivity.class);
			startActivity(i);
			break;

		case R.id.setting_ly:
			i = new Intent(getActivity(),SettingActivity.class);
			startActivity(i);
			break;
		case R.id.issue_ly:
			i = new Intent(getActivity(),IssueInformActivity.class);
			startActivity(i);
			break;
		}
	}
	
	



}
