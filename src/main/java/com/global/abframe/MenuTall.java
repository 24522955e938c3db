/*
 * Shows a menu of four buttons in the bundled font, with a banner ad added to the bottom of the
 * menu layout. Each button opens one of three style-chooser activities or the app's store page.
 * The banner view is destroyed in onDestroy.
 */
package com.global.abframe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.startapp.android.publish.StartAppAd;

public class MenuTall extends Activity implements View.OnClickListener{
	private TextView txtStyle1,txtStyle2,txtStyle3,txtRate;
	AdView adView ;
	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_tall);
		txtStyle1 = (TextView) findViewById(R.id.txt_style1);
		txtStyle1.setOnClickListener(this);
		txtStyle2 = (TextView) findViewById(R.id.txt_style2);
		txtStyle2.setOnClickListener(this);
		txtStyle3 = (TextView) findViewById(R.id.txt_lanscape);
		txtStyle3.setOnClickListener(this);
		txtRate = (TextView)  findViewById(R.id.txt_rate);
		txtRate.setOnClickListener(this);
		Typeface font = Typeface.createFromAsset(getAssets(), "font.ttf");
		txtStyle1.setTypeface(font);
		txtStyle2.setTypeface(font);
		txtStyle3.setTypeface(font);
		txtRate.setTypeface(font);
		 // Banner with a fixed 50dp height, appended as the last child of layout_menu.
		 adView = new AdView(this,"YOUR_PLACEMENT_ID",
                   AdSize.BANNER_HEIGHT_50);
		FrameLayout.LayoutParams paAd =new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
		paAd.gravity = Gravity.BOTTOM;
		adView.setLayoutParams(paAd);
		LinearLayout mainLayout  = (LinearLayout)findViewById(R.id.layout_menu);
		
		mainLayout.addView(adView);
		// Registers a test device with the ad SDK before the first ad load.
		AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
		adView.loadAd();
		
		
	}
	/**
	 * The ad view is released before the activity is torn down.
	 */
	@Override
    public void onDestroy() {
         if (adView != null) {
              adView.destroy();
         }
         super.onDestroy();
    }
	
	/**
	 * Each button id maps to one destination; txt_lanscape opens ChoiceFrameActivityStylePortrait
	 * and txt_style2 opens ChoiceStylePortrait.
	 */
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
		case R.id.txt_rate:
			String urlM="https://play.google.com/store/apps/details?id=com.global.abframe";
			Intent iM = new Intent(Intent.ACTION_VIEW);
			iM.setData(Uri.parse(urlM));
			startActivity(iM);
			break;
		case R.id.txt_lanscape:
			Intent intent3 = new Intent(getApplicationContext(),
					ChoiceFrameActivityStylePortrait.class);
			startActivity(intent3);
			break;
		case R.id.txt_style1:
			Intent intent = new Intent(getApplicationContext(),
					ChoiceFrameActivityStyle.class);
			startActivity(intent);
			break;
		case R.id.txt_style2:
			Intent intent1 = new Intent(getApplicationContext(),
					ChoiceStylePortrait.class);
			startActivity(intent1);
			break;
			
		default:
			break;
		}
	}
}
