/*
 * Shows a grid of portrait frame thumbnails and, when one is tapped, opens PortraitSActivity with
 * that frame's number in the intent. onCreate first stores the screen size in static fields, then
 * attaches ImageAdapterStylePortrait, which reads CAMERA_WIDTH to size each cell, so the size must
 * be stored before the adapter is set. The click listener turns the tapped grid position into a
 * one-based frame number under the NUMBERFRAME key. A banner ad view is added to the top of the
 * layoutAds container, loaded during onCreate and destroyed with the activity.
 */
package com.global.abframe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class ChoiceStylePortrait extends Activity {
        /**
         * Drawable ids shown in the grid in this order; an entry's index is the position passed to
         * onItemClick, so reordering entries changes which frame number each thumbnail opens.
         */
        public int[] mThumbIds = {
        R.drawable.t1, R.drawable.t2,R.drawable.t3,R.drawable.t4,R.drawable.t5,R.drawable.t6,R.drawable.t7,R.drawable.t8,R.drawable.t9,R.drawable.t10,R.drawable.t11,R.drawable.t12,R.drawable.t13,
        R.drawable.t14,R.drawable.t15,R.drawable.t16,R.drawable.t17,R.drawable.t18,
        };
        /**
         * Screen size in pixels, static so the adapter can read it without a reference to this
         * activity; it stays 0 until onCreate runs, and a cell sized while it is 0 gets zero
         * height and width.
         */
        public static int CAMERA_WIDTH = 0;
         public static int CAMERA_HEIGHT = 0;
		 AdView adView;
			/**
			 * Intent extra key under which the chosen frame number is sent.
			 */
			public static String NUMBERFRAME = "numberframe";
		 @Override
		    protected void onCreate(Bundle savedInstanceState) {
		        super.onCreate(savedInstanceState);
		        setContentView(R.layout.choice_frame_new);
		        
		        // Must run before setAdapter below, because the adapter's getView divides
		        // CAMERA_WIDTH to size each thumbnail; on a 720-pixel-wide screen a cell comes out
		        // 521 high by 360 wide.
		        Display display = getWindowManager().getDefaultDisplay();
				 CAMERA_WIDTH = display.getWidth();
				 CAMERA_HEIGHT = display.getHeight();
				 
				 GridView gridView = (GridView) findViewById(R.id.gridView1);
				 gridView.setAdapter(new ImageAdapterStylePortrait(this, mThumbIds));
				 gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			            @Override
			            public void onItemClick(AdapterView<?> arg0, View arg1,
			                    int arg2, long arg3) {
			            	// A new intent is built for every tap, so extras never carry over from
			            	// an earlier selection.
			            	Intent in = new Intent(ChoiceStylePortrait.this, PortraitSActivity.class);
			            	// Each case stores the position plus one, making frame numbers
			            	// one-based: tapping the first thumbnail (position 0) sends 1, and the
			            	// eighteenth (position 17) sends 18.
			            	switch (arg2) {
							
			            	case 0:
			            		in.putExtra(NUMBERFRAME, 1);
			            		break;
			            	case 1:
			            		in.putExtra(NUMBERFRAME, 2);
			            		break;
			            	case 2:
			            		in.putExtra(NUMBERFRAME, 3);
			            		break;
			            	case 3:
			            		in.putExtra(NUMBERFRAME, 4);
			            		break;
			            	case 4:
			            		in.putExtra(NUMBERFRAME, 5);
			            		break;
			            	case 5:
			            		in.putExtra(NUMBERFRAME, 6);
			            		break;
			            	case 6:
			            		in.putExtra(NUMBERFRAME, 7);
			            		break;
			            	case 7:
			            		in.putExtra(NUMBERFRAME, 8);
			            		break;
			            	case 8:
			            		in.putExtra(NUMBERFRAME, 9);
			            		break;
			            	case 9:
			            		in.putExtra(NUMBERFRAME, 10);
			            		break;
			            	case 10:
			            		in.putExtra(NUMBERFRAME, 11);
			            		break;
			            	case 11:
			            		in.putExtra(NUMBERFRAME, 12);
			            		break;
			            	case 12:
			            		in.putExtra(NUMBERFRAME, 13);
			            		break;
			            	case 13:
			            		in.putExtra(NUMBERFRAME, 14);
			            		break;
			            	case 14:
			            		in.putExtra(NUMBERFRAME, 15);
			            		break;
			            	case 15:
			            		in.putExtra(NUMBERFRAME, 16);
			            		break;
			            	case 16:
			            		in.putExtra(NUMBERFRAME, 17);
			            		break;
			            	case 17:
			            		in.putExtra(NUMBERFRAME, 18);
			            		break;
			            	case 18:
			            		in.putExtra(NUMBERFRAME, 19);
			            		break;
			            	case 19:
			            		in.putExtra(NUMBERFRAME, 20);
			            		break;
			            	case 20:
			            		in.putExtra(NUMBERFRAME, 21);
			            		break;
			            	case 21:
			            		in.putExtra(NUMBERFRAME, 22);
			            		break;
			            	case 22:
			            		in.putExtra(NUMBERFRAME, 23);
			            		break;
			            	case 23:
			            		in.putExtra(NUMBERFRAME, 24);
			            		break;
			            	case 24:
			            		in.putExtra(NUMBERFRAME, 25);
			            		break;
			            	case 25:
			            		in.putExtra(NUMBERFRAME, 26);
			            		break;
			            	case 26:
			            		in.putExtra(NUMBERFRAME, 27);
			            		break;
			            	case 27:
			            		in.putExtra(NUMBERFRAME, 28);
			            		break;
			            	case 28:
			            		in.putExtra(NUMBERFRAME, 29);
			            		break;
			            	case 29:
			            		in.putExtra(NUMBERFRAME, 30);
			            		break;
			            	case 30:
			            		in.putExtra(NUMBERFRAME, 31);
			            		break;
			            	case 31:
			            		in.putExtra(NUMBERFRAME, 32);
			            		break;
			            	case 32:
			            		in.putExtra(NUMBERFRAME, 33);
			            		break;
			            	case 33:
			            		in.putExtra(NUMBERFRAME, 34);
			            		break;
			            	case 34:
			            		in.putExtra(NUMBERFRAME, 35);
			            		break;
			            	case 35:
			            		in.putExtra(NUMBERFRAME, 36);
			            		break;
			            	case 36:
			            		in.putExtra(NUMBERFRAME, 37);
			            		break;
			            	case 37:
			            		in.putExtra(NUMBERFRAME, 38);
			            		break;
			            	case 38:
			            		in.putExtra(NUMBERFRAME, 39);
			            		break;
			            	case 39:
			            		in.putExtra(NUMBERFRAME, 40);
			            		break;
			            	case 40:
			            		in.putExtra(NUMBERFRAME, 41);
			            		break;
			            	case 41:
			            		in.putExtra(NUMBERFRAME, 42);
			            		break;
			            	case 42:
			            		in.putExtra(NUMBERFRAME, 43);
			            		break;
			            	case 43:
			            		in.putExtra(NUMBERFRAME, 44);
			            		break;
			            	case 44:
			            		in.putExtra(NUMBERFRAME, 45);
			            		break;
			            	case 45:
			            		in.putExtra(NUMBERFRAME, 46);
			            		break;
			            	case 46:
			            		in.putExtra(NUMBERFRAME, 47);
			            		break;
			            	case 47:
			            		in.putExtra(NUMBERFRAME, 48);
			            		break;
			            	case 48:
			            		in.putExtra(NUMBERFRAME, 49);
			            		break;
			            	case 49:
			            		in.putExtra(NUMBERFRAME, 50);
			            		break;
			            	case 50:
			            		in.putExtra(NUMBERFRAME, 51);
			            		break;
			            	case 51:
			            		in.putExtra(NUMBERFRAME, 52);
			            		break;
			            	case 52:
			            		in.putExtra(NUMBERFRAME, 53);
			            		break;
			            	case 53:
			            		in.putExtra(NUMBERFRAME, 54);
			            		break;
			            	case 54:
			            		in.putExtra(NUMBERFRAME, 55);
			            		break;
			            	case 55:
			            		in.putExtra(NUMBERFRAME, 56);
			            		break;
			            	case 56:
			            		in.putExtra(NUMBERFRAME, 57);
			            		break;
			            	case 57:
			            		in.putExtra(NUMBERFRAME, 58);
			            		break;
			            	case 58:
			            		in.putExtra(NUMBERFRAME, 59);
			            		break;
			            	case 59:
			            		in.putExtra(NUMBERFRAME, 60);
			            		break;
			            	case 60:
			            		in.putExtra(NUMBERFRAME, 61);
			            		break;
			            	case 61:
			            		in.putExtra(NUMBERFRAME, 62);
			            		break;
			            	case 62:
			            		in.putExtra(NUMBERFRAME, 63);
			            		break;
			            	case 63:
			            		in.putExtra(NUMBERFRAME, 64);
			            		break;
			            	case 64:
			            		in.putExtra(NUMBERFRAME, 65);
			            		break;
			            	case 65:
			            		in.putExtra(NUMBERFRAME, 66);
			            		break;
			            	case 66:
			            		in.putExtra(NUMBERFRAME, 67);
			            		break;
			            	case 67:
			            		in.putExtra(NUMBERFRAME, 68);
			            		break;
			            	case 68:
			            		in.putExtra(NUMBERFRAME, 69);
			            		break;
			            	case 69:
			            		in.putExtra(NUMBERFRAME, 70);
			            		break;
			            	
							
							}
			            	// Runs for every tap, after the switch has put the frame number into
			            	// the intent.
			            	startActivity(in);
			            }
					});
				 
				 // Banner 50 pixels high built with this activity as context; it is kept in a
				 // field so onDestroy can release it.
				 adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
		            FrameLayout.LayoutParams paAd = new FrameLayout.LayoutParams(
		                    FrameLayout.LayoutParams.WRAP_CONTENT,
		                    FrameLayout.LayoutParams.WRAP_CONTENT);
		            // Pins the banner to the top edge of the FrameLayout it is added to.
		            paAd.gravity = Gravity.TOP;
		            adView.setLayoutParams(paAd);

		            // The banner appears only if the choice_frame_new layout contains a
		            // FrameLayout with id layoutAds; without one, findViewById returns null and
		            // addView throws.
		            FrameLayout mainLayout = (FrameLayout) findViewById(R.id.layoutAds);
		            mainLayout.addView(adView);
		            
		            // Registers a device id with the ad library before loadAd is called, so that
		            // device is served test ads.
		            AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
		            // Initiate a generic request to load it with an ad
		            adView.loadAd();
		    }
		 
		 @Override
			public void onDestroy() {
			        // The null check covers destruction before the ad view was created.
			        if (adView != null) {
			                    // Releases the ad view before the superclass tears the activity
			                    // down.
			                    adView.destroy();
			            }
			        super.onDestroy();
			    }
}
