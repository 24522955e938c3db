/*
 * Start screen that starts the ad SDK, shows a splash ad, sizes a corner image from the screen
 * width and starts a view flipper. The click handlers open MenuTall or a store page, and Back
 * opens AllProductsActivity.
 */
package com.global.abframe;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.renronex.AllProductsActivity;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class Pr extends Activity{
	
	/**
	 * Static screen size, set from the default display in onCreate.
	 */
	public static float width,height;
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
	  setContentView(R.layout.pia);
	  StartAppAd.showSplash(this, savedInstanceState);
	  Display display = getWindowManager().getDefaultDisplay();
	  width  = display.getWidth();
	  height = display.getHeight();
	  // Image box is 0.34 by 0.1 of the screen width; width 1080 gives 367 by 108 pixels.
	  FrameLayout.LayoutParams lp3 = new FrameLayout.LayoutParams((int)(width*0.1*3.4),(int)(width*0.1));
	  lp3.gravity = Gravity.RIGHT | Gravity.TOP;
	  ImageView cornerImage = (ImageView)findViewById(R.id.im);
	  cornerImage.setLayoutParams(lp3);
	  ViewFlipper flipper = (ViewFlipper) findViewById(R.id.flipper1);
	  
	  flipper.startFlipping();
	 }
	 public void doThingView(View v) {
			String url="https://play.google.com/store/apps/details?id=com.global.artwood";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
		}
	 /**
	  * super is not called, so Back opens AllProductsActivity and does not finish this screen.
	  */
	 @Override
	 public void onBackPressed() {
	  Intent intent = new Intent(this, AllProductsActivity.class);  
	  startActivity(intent);
	 }
	 /**
	  * btn_share opens MenuTall, and btn_home opens the same store page as doThingView.
	  */
	 public void doThing(View v) {
		 int id = v.getId();
			if (id == R.id.btn_share) {
				Intent in = new Intent(Pr.this, MenuTall.class);
				startActivity(in);
			}
			if(id==R.id.btn_home){
				String url="https://play.google.com/store/apps/details?id=com.global.artwood";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
	 }
}
