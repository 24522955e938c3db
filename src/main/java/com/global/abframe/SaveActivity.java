/*
 * Shows the image file whose path arrives in the "linksave" intent extra, under a top bar with
 * Back and Share text buttons sized as fractions of the screen. Share hands the same file to an
 * ACTION_SEND chooser as an image stream. The activity listens to an interstitial ad that it loads
 * in onCreate and shows as soon as it has loaded, alongside a banner ad in the content frame;
 * onDestroy destroys both ads. The SetWallPaper task decodes the file again, down-sampled to the
 * display size through calculateInSampleSize, and sets it as the wallpaper off the UI thread, then
 * reports the result with a toast.
 */
package com.global.abframe;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;
import java.io.IOException;

public class SaveActivity extends Activity implements InterstitialAdListener{
	/**
	 * Display size in pixels, read once in onCreate and used as the base for every fractional size
	 * in the layout.
	 */
	int widthScreen;
	int heightScreen;
	/**
	 * Path of the shown image; the share listener and SetWallPaper both read this field when they
	 * run.
	 */
	private String linkImage = "";
	ImageView imageView;
	FrameLayout layout1;
	FrameLayout layout3;
	private LinearLayout layout4;
	AdView ads;
	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, which is why it is the first call after super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.save_activity_collage);
		imageView = (ImageView) findViewById(R.id.imageViewShare);

		Display display = getWindowManager().getDefaultDisplay();
		widthScreen = display.getWidth();
		heightScreen = display.getHeight();
		layout1 = (FrameLayout) findViewById(R.id.layout1);
		layout1.setBackgroundColor(Color.parseColor("#282828"));
		// The top bar spans the full width and 8% of the height, e.g. 153 px on a 1920 px tall
		// screen.
		LayoutParams par1 = new LinearLayout.LayoutParams(widthScreen,
				(int) (heightScreen * 0.08));
		par1.leftMargin = (int) (widthScreen * 0.0);
		par1.topMargin = 0;
		par1.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		layout1.setLayoutParams(par1);
		// xu ly nut quay lai
		TextView back = new TextView(this);
		back.setText("< Back");
		back.setTextAppearance(this, android.R.style.TextAppearance_Medium);
		back.setTextColor(Color.WHITE);
		FrameLayout.LayoutParams par2 = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Back sits 5% of the width in from the left, and Share, below, 5% in from the right; both
		// are centred vertically in the bar.
		par2.leftMargin = (int) (widthScreen * 0.05);
		par2.topMargin = 0;
		par2.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		back.setLayoutParams(par2);
		layout1.addView(back);
		// xu ly nut share
		TextView share = new TextView(this);
		share.setText("Share");
		share.setTextAppearance(this, android.R.style.TextAppearance_Medium);
		share.setTextColor(Color.WHITE);
		FrameLayout.LayoutParams par32 = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		par32.rightMargin = (int) (widthScreen * 0.05);
		par32.topMargin = 0;
		par32.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		share.setLayoutParams(par32);
		layout1.addView(share);
		layout3 = (FrameLayout) findViewById(R.id.layout3);
		// The content frame takes 83% of the height, 1593 px on a 1920 px tall screen.
		LayoutParams par3 = new LinearLayout.LayoutParams(widthScreen,
				(int) (heightScreen * 0.83));
		par3.gravity = Gravity.TOP;

		layout3.setLayoutParams(par3);

		linkImage = getIntent().getStringExtra("linksave");
		if (linkImage == null) {
			finish();
		}
		// Decoded at full resolution for display; only the wallpaper task samples the file down.
		Bitmap bmp = BitmapFactory.decodeFile(linkImage);
		imageView.setImageBitmap(bmp);

		share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent sharingIntent = new Intent(
						Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				String shareBody = "Here is the share content body";
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				sharingIntent.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(new File(linkImage)));
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			}
		});
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The banner is added to the content frame with top gravity and starts loading at once; no
		// listener is set on it.
		ads = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
		FrameLayout.LayoutParams paad = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		paad.gravity = Gravity.TOP;
		ads.setLayoutParams(paad);
		layout3.addView(ads);
		// loading ads
		ads.loadAd();
		loadInterstitialAd();
	}

	@Override
	protected void onDestroy() {
		ads.destroy();
		interstitialAd.destroy();
		super.onDestroy();
	}

	@Override
	public void onError(Ad ad, AdError error) {
	}
	@Override
	public void onAdLoaded(Ad ad) {
		// Only the interstitial is given this listener, so this shows the interstitial the moment
		// it finishes loading.
		interstitialAd.show();
	}
	private void loadInterstitialAd() {
		interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");
		// Set the adListener
		interstitialAd.setAdListener(this);
		interstitialAd.loadAd();
	}
	@Override
	public void onInterstitialDisplayed(Ad ad) {
	}
	@Override
	public void onInterstitialDismissed(Ad ad) {
	}
	@Override
	public void onAdClicked(Ad ad) {
	}

	public void doThing(View v) {
		switch (v.getId()) {
		}
	}

	/**
	 * The task reads the activity's linkImage field, not this parameter.
	 */
	public void setWallapper(String linkImage) {
		SetWallPaper wallA = new SetWallPaper();
		wallA.execute();
	}

	/**
	 * Runs in three steps: the progress dialog is shown on the UI thread, the decode and setBitmap
	 * run on a worker thread, and then, back on the UI thread, the dialog is dismissed and a toast
	 * reports the failed flag.
	 */
	public class SetWallPaper extends AsyncTask<Void, Void, Void> {
		ProgressDialog savingProcessing;
		boolean failed;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			savingProcessing = new ProgressDialog(SaveActivity.this);
			savingProcessing.setMessage("Set Wallpaper..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// The current display's pixel size is the target for down-sampling.
			DisplayMetrics displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			int height = displayMetrics.heightPixels;
			int width = displayMetrics.widthPixels;
			BitmapFactory.Options options = new BitmapFactory.Options();
			// With inJustDecodeBounds set, this decode only fills outWidth and outHeight without
			// allocating pixels, so the sample size can be chosen before the real decode below.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(linkImage, options);
			options.inSampleSize = calculateInSampleSize(options, width, height);
			options.inJustDecodeBounds = false;
			Bitmap decodedSampleBitmap = BitmapFactory.decodeFile(linkImage,
					options);
			WallpaperManager wm = WallpaperManager
					.getInstance(SaveActivity.this);
			// An IOException is logged and marks the task failed, so onPostExecute's toast says so.
			try {
				wm.setBitmap(decodedSampleBitmap);
			} catch (IOException e) {
				Log.e("xx", "Cannot set image as wallpaper", e);
				failed = true;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			Toast.makeText(SaveActivity.this, failed ? "Cannot Set Wallpaper"
					: "Set Wallpaper Successful", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Returns 1 when the image already fits in the requested size; otherwise it returns the
	 * smaller of the two rounded ratios, so the decoded image stays about as large as the request
	 * along that side. Example: a 4000 wide by 3000 tall file for a 1080 by 1920 screen gives a
	 * height ratio of round(1.56)=2 and a width ratio of round(3.70)=4, so the result is 2.
	 * BitmapFactory may round this down further to a power of two.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		// If the bounds decode failed, outWidth and outHeight are -1, so neither test passes and
		// the result is 1.
		if (height > reqHeight || width > reqWidth) {
			// Calculate ratios of height and width to requested height and
			// width
			final int heightRatio = Math.round((float) height
					/ (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}
}
