/*
 * Draws the launcher activity's whole window onto a bitmap of the window's size, saves it as a PNG
 * and prints where it went.
 */
package com.global.abframe;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Not a test: the host's part of starting the app, run by the README's start command. It creates,
 * resumes and shows the launcher activity Pr as Android does, and saves its screen as
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
	@Test
	public void start() throws Exception {
		// setup() takes the activity through create, start, resume and visible, so its decor view
		// is attached to a window and laid out.
		Pr activity = Robolectric.buildActivity(Pr.class).setup().get();
		View root = activity.getWindow().getDecorView();
		// createBitmap throws on a zero width or height, so this depends on the layout done by
		// setup().
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The stream fails unless the target folder already exists in the working directory.
		File file = new File("target/start-screen.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Start screen saved: " + file);
	}
}
