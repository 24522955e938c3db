/*
 * Shows app icons in a grid between a red title bar and a red bottom bar that holds Exit, RATE and
 * Back, with the grid starting out invisible under a spinning loading frame in the same area. When
 * LoadInforAds.adsList already has entries, each icon URL is built from LoadInforAds.server(),
 * "image/icon/" and the entry's "image" value, and a LazyAdapter is bound at once, with the grid
 * shown and the loader hidden. Otherwise the list is replaced by an empty one, and a LoadInforAds
 * task is executed with the grid, the loading frame and the adapter. Tapping an icon opens its
 * "link" on Google Play and executes UpdateThongKe with the link and "1".
 */
package com.renronex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.global.abframe.R;

import java.util.ArrayList;
import java.util.HashMap;

public class AllProductsActivity extends Activity {
	GridView lv;
	/**
	 * Static, so they are shared by every instance and rewritten on each onCreate.
	 */
	public static int widthScreen;
	public static int heightScreen;
	LazyAdapter adapter;
	FrameLayout layoutLoad;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.all_products);
		Display display = getWindowManager().getDefaultDisplay();
		widthScreen = display.getWidth();
		heightScreen = display.getHeight();

		lv = (GridView) findViewById(R.id.grid);
		// Registered before any adapter exists; positions index LoadInforAds.adsList, from which
		// the cells are built in the same order.
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				if (LoadInforAds.adsList != null
						&& LoadInforAds.adsList.size() != 0) {
					try {
						String url = "https://play.google.com/store/apps/details?id="
								+ LoadInforAds.adsList.get(position).get("link");
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(url));
						startActivity(i);
						// Executed only once startActivity has returned; if opening the link
						// throws, the catch shows a toast and this call is skipped.
						new UpdateThongKe(LoadInforAds.adsList.get(position)
								.get("link"), "1").execute();
					} catch (Exception e) {
						Toast.makeText(AllProductsActivity.this,
								"Can't open Google Play", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
		});
		// Shared by the grid and the loading frame, so the loader covers exactly the grid's area:
		// 84% of the height starting 6% down, e.g. 1612 px tall at a 115 px offset on a 1920 px
		// tall screen.
		LayoutParams par = new FrameLayout.LayoutParams(widthScreen,
				(int) (heightScreen * 0.84));
		par.topMargin = (int) (heightScreen * 0.06);
		par.leftMargin = 0;
		lv.setLayoutParams(par);
		// Both spacings are 1% of the height, 19 px on a 1920 px tall screen.
		lv.setVerticalSpacing((int) (heightScreen * 0.01));
		lv.setHorizontalSpacing((int) (heightScreen * 0.01));
		FrameLayout frameRoot =(FrameLayout) findViewById(R.id.frameRoot);
		frameRoot.getLayoutParams().height = heightScreen;
		frameRoot.getLayoutParams().width = widthScreen;
		
		
		//set title
		FrameLayout title =  new FrameLayout(this);
		// The title bar fills the top 6% of the height, matching the grid's top margin.
		FrameLayout.LayoutParams parTitle = new FrameLayout.LayoutParams(widthScreen,(int)(heightScreen*0.06));
		parTitle.topMargin = (int)(heightScreen*0.0);
		parTitle.leftMargin =0;
		title.setLayoutParams(parTitle);
		title.setBackgroundColor(Color.parseColor("#ef5959"));
		frameRoot.addView(title);
		
		FrameLayout.LayoutParams parText = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		parText.gravity = Gravity.CENTER;
		//set text title
		TextView text = new TextView(this);
		text.setText("PHOTO APP STUDIO");
		text.setTextAppearance(this, android.R.style.TextAppearance_Large);
		text.setLayoutParams(parText);
		text.setTextColor(Color.WHITE);
		title.addView(text);
		
		// Hidden until icons are bound; only the cached branch below shows it.
		lv.setVisibility(View.INVISIBLE);
		layoutLoad = (FrameLayout) findViewById(R.id.frame_loading);
		layoutLoad.setLayoutParams(par);
		ImageView imageLoading = (ImageView) findViewById(R.id.load_icon);
		imageLoading.getLayoutParams().width = (int) (widthScreen*0.3);
		imageLoading.getLayoutParams().height= (int) (widthScreen*0.3);
		// Two full turns every 4 seconds, repeating until clearAnimation is called.
		Animation animation = new RotateAnimation(0, 720,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animation.setDuration(4000);
		animation.setRepeatCount(Animation.INFINITE);
		imageLoading.setAnimation(animation);
		
		//set foot 
		FrameLayout bottom =  new FrameLayout(this);
		// The bottom bar is 10% of the height. With BOTTOM gravity, FrameLayout sets it against
		// the root's bottom edge, so on a 1920 px tall screen it spans 1728 to 1920, just below
		// the grid, which ends at 115+1612=1727.
		FrameLayout.LayoutParams parBottom = new FrameLayout.LayoutParams(widthScreen,(int)(heightScreen*0.1));
		parBottom.topMargin = (int)(heightScreen*0.88);
		parBottom.leftMargin =0;
		parBottom.gravity = Gravity.BOTTOM;
		bottom.setLayoutParams(parBottom);
		bottom.setBackgroundColor(Color.parseColor("#ef5959"));
		frameRoot.addView(bottom);
		
		TextView Exit =  new TextView(this);
		FrameLayout.LayoutParams parExt = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		parExt.gravity = Gravity.CENTER_VERTICAL;
		// Exit sits 10% of the width from the left, RATE is centred and Back sits 10% from the
		// right, all centred vertically in the bar.
		parExt.leftMargin = (int) (widthScreen*0.1);
		Exit.setText("Exit");
		Exit.setLayoutParams(parExt);
		Exit.setTextAppearance(this, android.R.style.TextAppearance_Large);
		Exit.setTextColor(Color.WHITE);
		bottom.addView(Exit);
		
		TextView RATE =  new TextView(this);
		FrameLayout.LayoutParams parRate = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		parRate.gravity = Gravity.CENTER;
		RATE.setText("RATE");
		RATE.setLayoutParams(parRate);
		RATE.setTextAppearance(this, android.R.style.TextAppearance_Large);
		RATE.setTextColor(Color.WHITE);
		bottom.addView(RATE);
		
		TextView Back  =  new TextView(this);
		FrameLayout.LayoutParams parBACK = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		parBACK.gravity = Gravity.RIGHT| Gravity.CENTER_VERTICAL;
		parBACK.rightMargin = (int) (widthScreen*0.1);
		Back.setText("Back");
		Back.setLayoutParams(parBACK);
		Back.setTextAppearance(this, android.R.style.TextAppearance_Large);
		Back.setTextColor(Color.WHITE);
		bottom.addView(Back);
		
		Back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		Exit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Finishes this activity and the activities below it in the task that share its
				// affinity.
				finishAffinity();
			}
		});
		RATE.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String name = getPackageName();
				// Opens this app's own Play page, built from its package name.
				String url = "https://play.google.com/store/apps/details?id=" + name;
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});

		if (LoadInforAds.adsList != null && LoadInforAds.adsList.size() != 0) {
			lv.setVisibility(View.VISIBLE);
			layoutLoad.setVisibility(View.INVISIBLE);
			imageLoading.clearAnimation();
			String[] lin = new String[LoadInforAds.adsList.size()];
			String[] name = new String[LoadInforAds.adsList.size()];
			for (int i = 0; i < LoadInforAds.adsList.size(); i++) {
				lin[i] = LoadInforAds.server() + "image/icon/"+LoadInforAds.adsList.get(i).get("image");
				name[i] = LoadInforAds.adsList.get(i).get("name");
			}
			// Each cell is 32% of the width wide and 1.31 times that tall: a 1080 px wide screen
			// gives 345 by 452 px.
			adapter = new LazyAdapter(AllProductsActivity.this, lin,name, (int) (widthScreen*0.32), (int) (widthScreen*0.32*1.31));
			lv.setAdapter(adapter);
		}else{
			// The adapter is still null here, so LoadInforAds receives null.
			LoadInforAds.adsList = new ArrayList<HashMap<String, String>>();
			new LoadInforAds(AllProductsActivity.this, lv, layoutLoad, true,
					adapter).execute();
		}
	}
}
