/*
 * Shows one image named by the caller. onCreate sets the layout, binds imageIv and sum, reads the
 * "image" value from the launching intent and passes it with imageIv to ApiHttpClient.loadImage.
 */
package com.bririlin.wisdomschool.ui.time;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.api.ApiHttpClient;
import com.bririlin.wisdomschool.base.BaseActivity;

public class LunBoActivity extends BaseActivity{

	
	@InjectView(R.id.sum)
	TextView sum;
    @InjectView(R.id.image)
    ImageView imageIv;
    String image;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_lunbo);
		// Binding has to follow setContentView, because the views are looked up in the layout it
		// inflates.
		ButterKnife.inject(this);
		
		image = (String) getValue4Intent("image");
		ApiHttpClient.loadImage(image,imageIv);
		
	}

	@Override
	public void initView() {
		
	}

	@Override
	public void initData() {
		
	}
	
}
