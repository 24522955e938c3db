/*
 * Fetches bitmaps by URL on one pool of three threads shared by every loader, keeps each download
 * as a file in the cache folder and posts the decoded bitmap back to the main looper. DisplayImage
 * records the URL in views before the work starts. The posted step sets the image only if that URL
 * is still the view's latest, so a reused view ends up with its last request alone.
 */
package com.renronex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.global.abframe.MagThree01_03;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from their URLs off the UI thread and sets them on their views on the UI thread.
 * Each image is kept in the app's cache folder, so an image already loaded is not downloaded again.
 */
public class ImageLoader {
	private static final ExecutorService executor = Executors.newFixedThreadPool(3);
	private final File cacheDir;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/** The URL that each view is to show last, so a recycled view gets no older image. */
	private final Map<ImageView, String> views = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

	public ImageLoader(Context context) {
		cacheDir = context.getCacheDir();
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		views.put(imageView, url);
		// Clearing at once keeps a reused view from showing its previous image while the new one
		// loads.
		imageView.setImageDrawable(null);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = getBitmap(url);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (bitmap != null && url.equals(views.get(imageView))) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	/** The image from the cache folder, downloaded there first; null when it can't be had. */
	private Bitmap getBitmap(String url) {
		// The name comes from the URL's hashCode, so the same URL maps to the same file on every
		// call and a second request reads the file.
		File file = new File(cacheDir, "img" + url.hashCode());
		if (!file.exists()) {
			File part = new File(cacheDir, file.getName() + ".part");
			// Writing to a ".part" file and renaming it only after a full copy means a failed
			// download never leaves a file that the exists check above would accept.
			try (InputStream in = new URL(url).openStream(); FileOutputStream out = new FileOutputStream(part)) {
				MagThree01_03.copyStream(in, out);
			} catch (Exception e) {
				Log.e("ImageLoader", "Cannot load " + url, e);
				part.delete();
				return null;
			}
			part.renameTo(file);
		}
		// BitmapFactory returns null when the file can't be decoded, and DisplayImage then leaves
		// the view empty.
		return BitmapFactory.decodeFile(file.getPath());
	}
}
