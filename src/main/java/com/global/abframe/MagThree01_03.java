/*
 * Builds a photo collage from three photo slots, a frame image on top and a caption, all stacked
 * in one box sized from the screen width. Each slot is a CustomLayout that holds one SandboxView
 * over a bitmap; the selection buttons enable one slot's view and disable the other two. The
 * add-photo buttons record the target slot in photoSlot and open the gallery. onActivityResult
 * copies the picked image into mFileTemp, sends it to CropImage, then decodes the cropped file
 * into that slot. The save and share buttons render the box to a bitmap and write it as a JPEG on
 * a SaveThread, which then opens SaveActivity or a share chooser.
 */
package com.global.abframe;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class MagThree01_03 extends Activity implements View.OnClickListener{
	private LinearLayout layout3,blayout;
	private ImageView imgFrame, imgMid;
	private FrameLayout lsave;
	private TextView addPhoto1, addPhoto2,txtMix,addPhoto3, picOne, picTwo, save,
			txtCloseStyle, txtShowStyle;
	/**
	 * Frame number from the launching intent, read in onCreate with a default of 1; it decides
	 * whether the third photo row is shown.
	 */
	int iFrame=1;
	/**
	 * Target slot for the next crop result. The add-photo buttons set it to 1, 2 or 3 before
	 * launching the gallery, and onActivityResult reads it after the crop returns.
	 */
	private int photoSlot = 1;
	private RelativeLayout layoutFrame;
	private RelativeLayout layoutStyle;
	private FrameLayout f1,f2,f3;
	private View vPhoto1, vPhoto2,vPhoto3;
	private List<Point> points1,points2,points3;
	private Bitmap bPhoto1, bPhoto2,bPhoto3;

	private int height;
	private int width;

	/**
	 * Collage box size, derived from the screen width, not its height.
	 */
	private int heights;
	private int widths;
	private int iStroke;

	// Image
	public static final int REQUEST_CODE_TAKE_PICTURE = 2;
	public static final int REQUEST_CODE_GALLERY = 1;
	public static final int REQUEST_CODE_CROP_IMAGE = 3;
	public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

	/**
	 * One temp file shared by all three slots; each gallery pick overwrites it before cropping.
	 */
	private File mFileTemp;

	MediaScannerConnection msConn;
	TextView caption;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mag_three_03);

		lsave = (FrameLayout) findViewById(R.id.layout_root);
		imgMid = (ImageView) findViewById(R.id.img_fr);
		save = (TextView) findViewById(R.id.save);
		save.setOnClickListener(this);
		layout3 =(LinearLayout) findViewById(R.id.layout_3);
		blayout=(LinearLayout) findViewById(R.id.bottom_layout);
		addPhoto1 = (TextView) findViewById(R.id.add_photo_1);
		addPhoto1.setOnClickListener(this);
		addPhoto2 = (TextView) findViewById(R.id.add_photo_2);
		addPhoto2.setOnClickListener(this);
		addPhoto3 = (TextView) findViewById(R.id.txt_add_photo3);
		addPhoto3.setOnClickListener(this);
		txtMix = (TextView) findViewById(R.id.txt_mix_style_three);
		txtMix.setOnClickListener(this);
		layoutFrame = (RelativeLayout) findViewById(R.id.layout_fr);
		layoutStyle = (RelativeLayout) findViewById(R.id.layout_style);
		txtCloseStyle = (TextView) findViewById(R.id.txt_close_pattern);

		txtShowStyle = (TextView) findViewById(R.id.txt_style);
		txtCloseStyle.setOnClickListener(this);

		txtShowStyle.setOnClickListener(this);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		height = displaymetrics.heightPixels;// get screen height
		width = displaymetrics.widthPixels;

		// The cast requires lsave's parent to be a LinearLayout, or it throws ClassCastException.
		// The params are changed in onCreate, before the first layout pass, so the new size is
		// used when the box is first laid out.
		ViewGroup.LayoutParams layoutParamsTitle = lsave.getLayoutParams();
		LinearLayout.LayoutParams castLayoutParamsTitle = (LinearLayout.LayoutParams) layoutParamsTitle;
		// Keeps a 165:120 box at full screen width. For example, width 1080 gives widths 1080,
		// heights 129600/165 = 785 in integer division, and iStroke 1080/38 = 28.
		heights = width * 120 / 165;
		widths = width * 165 / 165;
		iStroke = widths / 38;

		castLayoutParamsTitle.width = widths;
		castLayoutParamsTitle.height = heights;
		picOne = (TextView) findViewById(R.id.photo_1);

		picOne.setOnClickListener(this);
		picTwo = (TextView) findViewById(R.id.photo2);
		picTwo.setOnClickListener(this);
		// Uses external storage when it is mounted; otherwise the app's private files directory.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mFileTemp = new File(Environment.getExternalStorageDirectory(),
					TEMP_PHOTO_FILE_NAME);
		} else {
			mFileTemp = new File(getFilesDir(), TEMP_PHOTO_FILE_NAME);
		}
		Typeface font = Typeface.createFromAsset(getAssets(), "font.ttf");
		addPhoto1.setTypeface(font);
		addPhoto2.setTypeface(font);
		save.setTypeface(font);
		picOne.setTypeface(font);
		picTwo.setTypeface(font);
		addPhoto3.setTypeface(font);
		txtCloseStyle.setTypeface(font);
		txtShowStyle.setTypeface(font);
		txtMix.setTypeface(font);
		points1 = new ArrayList<Point>();
		points2 = new ArrayList<Point>();
		points3 = new ArrayList<Point>();
		// Each slot covers the whole box, so its outline is the box's corners, closed.
		points1.addAll(Arrays.asList(new Point(0, 0), new Point(widths, 0), new Point(widths, heights), new Point(0, heights), new Point(0, 0)));
		// addAll copies references, so all three lists hold the same Point objects.
		points2.addAll(points1);
		points3.addAll(points1);
		Intent in = getIntent();
		iFrame = in.getIntExtra(ChoiceFrameActivityStyle.NUMBERFRAME, 1);
		// Only frames 4, 5 and 7 show the third photo row
		if(iFrame==4||iFrame==5||iFrame==7){
			
		}else{
			
			// With the third row gone, the bottom bar's weight sum is lowered to 60.
			blayout.setWeightSum(60);
			layout3.setVisibility(View.GONE);
		}
		// Each slot starts with a bundled drawable until a cropped photo replaces its view; slots
		// 1 and 3 use the same drawable.
		bPhoto1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto1 = new SandboxView(this, bPhoto1);
		f1 = new CustomLayout(this, points1, -1, 0);
		f1.addView(vPhoto1);

		bPhoto2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_two);
		vPhoto2 = new SandboxView(this, bPhoto2);
		f2 = new CustomLayout(this, points2, -1, 0);
		f2.addView(vPhoto2);
		
		bPhoto3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.demo_one);
		vPhoto3 = new SandboxView(this, bPhoto3);
		f3 = new CustomLayout(this, points3, -1, 0);
		f3.addView(vPhoto3);
		
		// The inflated children are cleared and imgMid is re-added after the three slots. Later
		// children draw on top, so the frame image covers the photos and caption sits above
		// everything.
		lsave.removeAllViews();
		
		// Caption starts empty and is placed relative to the box. With widths 1080 and heights
		// 785, it sits at about x 392.7 and y 375.6, with size 785/60 = 13 sp.
		caption = new TextView(
				getApplicationContext());
		caption.setText("");
		 caption.setTextColor(Color.BLACK);
		 caption.setX(widths/2.75f);
		 caption.setY(heights/2.09f);
		 caption.setTypeface(font);
		 caption.setTextSize(heights/60);

		lsave.addView(f1);
		lsave.addView(f2);
		lsave.addView(f3);
		lsave.addView(imgMid);
		lsave.addView(caption);
	}

	/**
	 * Each selection case enables the single child of one slot, disables the other two and plays
	 * scale1 on that slot. Each add-photo case does the same enabling, then starts a gallery pick.
	 */
	@Override
	public void onClick(View v) {
		Animation animation = null;
		switch (v.getId()) {
		case R.id.save:
			// getChildAt(0) relies on each slot holding exactly one view; onActivityResult keeps
			// this by calling removeAllViews before addView.
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			animation = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f3.startAnimation(animation);
			break;
		case R.id.photo_1:
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			animation = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f1.startAnimation(animation);
			break;
		case R.id.add_photo_1:
			f1.getChildAt(0).setEnabled(true);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(false);
			// Set before launching the pick, so the later crop result is routed to slot 1.
			photoSlot = 1;
			Intent i = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// These extras go to the gallery pick. The crop step later uses its own extras in
			// startCropImage.
			i.putExtra("aspectX", 3);

			i.putExtra("aspectY", 4);
			i.putExtra("outputX", 1200);
			i.putExtra("outputY", 1800);
			startActivityForResult(i, REQUEST_CODE_GALLERY);
			break;
		case R.id.photo2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			animation = AnimationUtils.loadAnimation(this, R.anim.scale1);
			f2.startAnimation(animation);
			break;
		case R.id.add_photo_2:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(true);
			f3.getChildAt(0).setEnabled(false);
			photoSlot = 2;
			Intent i2 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			i2.putExtra("aspectX", 3);

			i2.putExtra("aspectY", 4);
			i2.putExtra("outputX", 1200);
			i2.putExtra("outputY", 1800);
			startActivityForResult(i2, REQUEST_CODE_GALLERY);
			break;
		case R.id.txt_add_photo3:
			f1.getChildAt(0).setEnabled(false);
			f2.getChildAt(0).setEnabled(false);
			f3.getChildAt(0).setEnabled(true);
			photoSlot = 3;
			Intent i3 = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			i3.putExtra("aspectX", 3);

			i3.putExtra("aspectY", 4);
			i3.putExtra("outputX", 1200);
			i3.putExtra("outputY", 1800);
			startActivityForResult(i3, REQUEST_CODE_GALLERY);
			break;
		case R.id.txt_mix_style_three:
			// The bitmap is taken on the UI thread, and only file writing runs in the background.
			// share false leads to SaveActivity.
			Bitmap bitsh = getBitmapFromView(lsave);
			new SaveThread(bitsh, false).execute();
			break;
		case R.id.txt_close_pattern:
			layoutStyle.setVisibility(View.GONE);
			break;
		case R.id.txt_close_layout:
			layoutFrame.setVisibility(View.GONE);
			break;

		case R.id.txt_style:
			// share true sends the saved file to a share chooser, unless saving returned an empty
			// path.
			Bitmap clearBitmap = getBitmapFromView(lsave);
			new SaveThread(clearBitmap, true).execute();
			break;
		default:
			break;
		}
	}

	/**
	 * Any result other than RESULT_OK is dropped, including a cancelled crop. The cropped image is
	 * read from mFileTemp, the path passed to CropImage; the returned image-path only decides
	 * whether a slot is updated.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK)
			return;

		switch (requestCode) {
		case REQUEST_CODE_GALLERY:

			try {

				// try-with-resources closes both streams before the crop starts, so the temp file
				// is complete when CropImage reads it.
				try (InputStream inputStream = getContentResolver().openInputStream(
						data.getData());
						FileOutputStream fileOutputStream = new FileOutputStream(
								mFileTemp)) {
					copyStream(inputStream, fileOutputStream);
				}

				startCropImage();

			} catch (Exception e) {

				// On a copy failure the crop is not started and every slot keeps its current
				// photo.
				Log.e("<>", "Error while creating temp file", e);

			}

			break;
		case REQUEST_CODE_TAKE_PICTURE:

			// Goes straight to cropping whatever mFileTemp currently holds.
			startCropImage();
			break;
		case REQUEST_CODE_CROP_IMAGE:

			String path = data.getStringExtra("image-path");
			if (path == null) {

				return;
			}

			if (photoSlot == 1) {

				// Replaces the slot's only child with a new view over the cropped bitmap.
				bPhoto1 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(getBaseContext(), bPhoto1);
				f1.removeAllViews();
				f1.addView(v);
			} else if (photoSlot == 2) {
				bPhoto2 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(getBaseContext(), bPhoto2);
				f2.removeAllViews();
				f2.addView(v);
			}else if (photoSlot == 3) {
				bPhoto3 = BitmapFactory.decodeFile(mFileTemp.getPath());
				View v = new SandboxView(getBaseContext(), bPhoto3);
				f3.removeAllViews();
				f3.addView(v);
			}
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	
	/**
	 * Passes mFileTemp's path to CropImage; the result comes back through onActivityResult under
	 * REQUEST_CODE_CROP_IMAGE.
	 */
	private void startCropImage() {

		Intent intent = new Intent(this, CropImage.class);
		intent.putExtra("image-path", mFileTemp.getPath());
		intent.putExtra("scale", true);

		intent.putExtra("aspectX", 0);
		intent.putExtra("aspectY", 0);

		startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1, writing only bytesRead bytes so the last
	 * partial chunk is exact. Neither stream is closed here; the caller owns both.
	 */
	public static void copyStream(InputStream input, OutputStream output)
			throws IOException {

		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1) {
			output.write(buffer, 0, bytesRead);
		}
	}

	/**
	 * Writes a quality-100 JPEG into MultiCameraPhotoCollage and returns its path, or "" on any
	 * exception. The name joins the time fields, each padded to at least two digits, with no
	 * separators, and MONTH is zero-based.
	 */
	public String savePhoto(Bitmap bmp) {
		File imageFileFolder = new File(Environment
				.getExternalStorageDirectory(), "MultiCameraPhotoCollage");
		// If the folder already exists, mkdir returns false, and that result is ignored.
		imageFileFolder.mkdir();
		FileOutputStream out = null;
		Calendar c = Calendar.getInstance();
		String date = fromInt(c.get(Calendar.MONTH))
				+ fromInt(c.get(Calendar.DAY_OF_MONTH))
				+ fromInt(c.get(Calendar.YEAR))
				+ fromInt(c.get(Calendar.HOUR_OF_DAY))
				+ fromInt(c.get(Calendar.MINUTE))
				+ fromInt(c.get(Calendar.SECOND));
		File imageFileName = new File(imageFileFolder, date + ".jpg");
		try {
			out = new FileOutputStream(imageFileName);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
			// After an explicit close, out is set to null so the finally block does not close the
			// stream a second time. The finally close only runs when an exception left the stream
			// open.
			out.flush();
			out.close();
			scanPhoto(imageFileName.toString());
			out = null;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
		return imageFileName.toString();
	}

	/**
	 * Pads values below 10 with one leading zero, so 7 gives "07" and 12 gives "12".
	 */
	public String fromInt(int val) {
		return val < 10 ? "0" + val : String.valueOf(val);
	}

	/**
	 * The connection is kept in msConn so both callbacks can reach it. The file is scanned once
	 * the connection is up, and the connection is closed when the scan completes.
	 */
	public void scanPhoto(final String imageFileName) {
		msConn = new MediaScannerConnection(MagThree01_03.this,
				new MediaScannerConnection.MediaScannerConnectionClient() {
					public void onMediaScannerConnected() {
						msConn.scanFile(imageFileName, null);
						Log.i("msClient obj  in Photo Utility",
								"connection established");
					}

					public void onScanCompleted(String path, Uri uri) {
						msConn.disconnect();
						Log.i("msClient obj in Photo Utility", "scan completed");
					}
				});
		msConn.connect();
	}

	/**
	 * The view must already be laid out, because a zero width or height makes Bitmap.createBitmap
	 * throw IllegalArgumentException. The background is drawn first, then the view and its
	 * children on top.
	 */
	public static Bitmap getBitmapFromView(View view) {
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(),
				view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null)
			bgDrawable.draw(canvas);
		else
			canvas.drawColor(Color.TRANSPARENT);
		view.draw(canvas);
		return returnedBitmap;
	}

	/**
	 * Shared by every SaveThread; each new task replaces it with its own dialog.
	 */
	ProgressDialog savingProcessing;

	/**
	 * The constructor runs on the caller's thread and shows the dialog. doInBackground writes the
	 * file, and onPostExecute dismisses the dialog and navigates on the UI thread.
	 */
	public class SaveThread extends AsyncTask<Void, Void, Void> {
		Bitmap bitmap;
		private String linkSave = "";
		private boolean share = false;

		public SaveThread(Bitmap bitmap, boolean share) {
			super();
			this.bitmap = bitmap;
			this.share = share;
			savingProcessing = new ProgressDialog(MagThree01_03.this);
			savingProcessing.setMessage("Saving..");
			savingProcessing.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			linkSave = savePhoto(bitmap);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			savingProcessing.dismiss();
			// An empty path means saving failed, so a failed save always goes to SaveActivity,
			// even when share was requested.
			if (linkSave.equals("") || !share) {
				Intent in = new Intent(MagThree01_03.this, SaveActivity.class);
				in.putExtra("linksave", linkSave);
				startActivity(in);
			} else {

				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				String shareBody = "Here is the share content body";
				sharingIntent
						.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				sharingIntent.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(new File(linkSave)));
				startActivity(Intent.createChooser(sharingIntent, "Share via"));
			}
		}

	}
}
