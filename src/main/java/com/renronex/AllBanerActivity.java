/*
 * Shows banner images in a single-column grid under a red title bar, whose back icon finishes the
 * activity, with a spinning loading frame. When LoadBanerAds.adsList already has entries, each
 * image URL is built from LoadInforAds.server(), "image/baner/" and the entry's "baner" value, and
 * a BanerAdapter is bound right away. Otherwise the list is replaced with an empty one and a
 * LoadBanerAds task is executed with the loading frame. Tapping a row opens that entry's "link" on
 * Google Play and then executes UpdateThongKe with the link and "2".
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

public class AllBanerActivity extends Activity{
	/**
	 * The screen sizes are static, so they are shared by all instances and rewritten on each
	 * onCreate. The grid is this instance's own.
	 */
	public static int widthScreen;
	public static int heightScreen;
	/**
	 * Set by initGallery1, which onCreate calls before the adsList check that uses it.
	 */
	public GridView lv;
	/**
	 * Still null when the else branch hands it to LoadBanerAds.
	 */
	BanerAdapter adapter;
	FrameLayout layoutLoad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.all_products);
		Display display = getWindowManager().getDefaultDisplay();
		widthScreen = display.getWidth();
		heightScreen = display.getHeight();
		// Loading frame area: 84% of the height starting 6% down, e.g. 1612 px tall at a 115 px
		// offset on a 1920 px tall screen.
		LayoutParams par = new FrameLayout.LayoutParams(widthScreen,
				(int) (heightScreen * 0.84));
		par.topMargin = (int) (heightScreen * 0.06);
		par.leftMargin = 0;
		FrameLayout frameRoot =(FrameLayout) findViewById(R.id.frameRoot);
		frameRoot.getLayoutParams().height = heightScreen;
		frameRoot.getLayoutParams().width = widthScreen;
		
		//set title
		FrameLayout title =  new FrameLayout(this);
		// The title bar takes the top 6% of the height; the grid and the loading frame start at
		// that same 6% offset, so they sit right under it.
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
		//set button back
		ImageView back = new ImageView(this);
		back.setBackgroundResource(R.drawable.icon_back);
		// A square icon 10% of the width per side, 108 px on a 1080 px wide screen; with no
		// gravity set, it lands at the bar's top-left.
		FrameLayout.LayoutParams partback = new FrameLayout.LayoutParams((int)(widthScreen*0.1),(int)(widthScreen*0.1));
		back.setLayoutParams(partback);
		title.addView(back);
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		//set loading
		layoutLoad = (FrameLayout) findViewById(R.id.frame_loading);
		layoutLoad.setLayoutParams(par);
		ImageView imageLoading = (ImageView) findViewById(R.id.load_icon);
		imageLoading.getLayoutParams().width = (int) (widthScreen*0.3);
		imageLoading.getLayoutParams().height= (int) (widthScreen*0.3);
		// Spins about its own centre, one turn every 2 seconds, repeating until clearAnimation is
		// called in the cached branch.
		Animation animation = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animation.setDuration(2000);
		animation.setRepeatCount(Animation.INFINITE);
		imageLoading.setAnimation(animation);
		
		initGallery1();

		if (LoadBanerAds.adsList != null && LoadBanerAds.adsList.size() != 0) {
			lv.setVisibility(View.VISIBLE);
			layoutLoad.setVisibility(View.INVISIBLE);
			imageLoading.clearAnimation();
			String[] lin = new String[LoadBanerAds.adsList.size()];
			String[] name = new String[LoadBanerAds.adsList.size()];
			for (int i = 0; i < LoadBanerAds.adsList.size(); i++) {
				lin[i] = LoadInforAds.server() + "image/baner/"+LoadBanerAds.adsList.get(i).get("baner");
				name[i] = LoadBanerAds.adsList.get(i).get("name");
			}
			// Each row is full width and width/1.226 tall, e.g. 880 px for a 1080 px wide screen.
			adapter = new BanerAdapter(AllBanerActivity.this, lin,name, widthScreen, (int) (widthScreen/1.226));
			lv.setAdapter(adapter);
		}else{
			LoadBanerAds.adsList = new ArrayList<HashMap<String, String>>();
			new LoadBanerAds(AllBanerActivity.this, layoutLoad, true,adapter).execute();
			lv.setVisibility(View.VISIBLE);
		}
	}

	public void initGallery1() {
		lv = (GridView) findViewById(R.id.grid);
		lv.setBackgroundColor(Color.parseColor("#c9f3fb"));
		// Integer division: on a 1920 px tall screen the padding is 16 px and the row spacing set
		// below is 19 px.
		lv.setPadding(0, heightScreen/120, 0, heightScreen/120);
		FrameLayout.LayoutParams pa = new FrameLayout.LayoutParams(
				widthScreen, (int) (heightScreen * 0.94));
		pa.topMargin = (int) (heightScreen * 0.06);
		lv.setLayoutParams(pa);
		lv.setNumColumns(1);
		lv.setVerticalSpacing(heightScreen/100);
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				if (LoadBanerAds.adsList != null
						&& LoadBanerAds.adsList.size() != 0) {
					try {
						// Rows were built in adsList order, so the clicked position indexes the
						// same entry.
						String url = "https://play.google.com/store/apps/details?id="
								+ LoadBanerAds.adsList.get(arg2).get("link");
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse(url));
						startActivity(i);
						// Runs only after startActivity returns; if opening the Play link throws,
						// the catch shows a toast and UpdateThongKe is not executed.
						new UpdateThongKe(
								LoadBanerAds.adsList.get(arg2).get(
										"link"), "2").execute();
					} catch (Exception e) {
						Toast.makeText(AllBanerActivity.this,
								"Can't open Google Play", Toast.LENGTH_SHORT)
								.show();
					}
				}
			}
		});
	}

	public void getRandomPicturePath(GridView grid) {
		new LoadBanerAds(AllBanerActivity.this, layoutLoad, true,adapter);
	}

}
