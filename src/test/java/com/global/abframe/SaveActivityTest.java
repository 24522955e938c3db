/*
 * Robolectric tests of SaveActivity. Each test starts from a 40 by 30 JPEG written to the cache
 * folder and passed by path in the "linksave" extra, as the editor passes its saved file. The
 * tests check the shown image, the share chooser, the back button and setting the file as
 * wallpaper.
 */
package com.global.abframe;

import static com.global.abframe.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveActivityTest {
	private File image;
	private SaveActivity activity;

	@Before
	public void saveAnImage() throws Exception {
		image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "collage.jpg");
		try (FileOutputStream out = new FileOutputStream(image)) {
			// The width of 40 is what the tests look for in the shown bitmap and in the wallpaper.
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		activity = Robolectric.buildActivity(SaveActivity.class,
				new Intent().putExtra("linksave", image.getPath())).setup().get();
	}

	@Test
	public void showsTheImageSharesItAndGoesBack() {
		ImageView shown = activity.findViewById(R.id.imageViewShare);
		assertEquals(40, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
		FrameLayout layout3 = activity.findViewById(R.id.layout3);
		// The banner AdView must be the last child of layout3.
		assertTrue(layout3.getChildAt(layout3.getChildCount() - 1) instanceof AdView);

		FrameLayout bar = activity.findViewById(R.id.layout1);
		// Child 1 of the bar is the share button and child 0 the back button, as these clicks
		// check.
		bar.getChildAt(1).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared stream must be the file Uri of the same path that was passed in.
		assertEquals(Uri.fromFile(image), share.getParcelableExtra(Intent.EXTRA_STREAM));
		bar.getChildAt(0).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void setsTheImageAsWallpaper() throws Exception {
		// The wallpaper is set in the background, so the test waits for the success toast before
		// reading the shadow's bitmap.
		activity.setWallapper(image.getPath());
		waitFor(() -> "Set Wallpaper Successful".equals(ShadowToast.getTextOfLatestToast()));
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertEquals(40, wallpaper.getWidth());
	}
}
