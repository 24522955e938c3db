/*
 * Drives the app-list and banner-list screens under Robolectric against a local HTTP server run as
 * a separate Java process. The tests check what the lists show, which store page a tap opens and
 * the click report the server prints. The server starts once per class; its first output line, its
 * address, goes into the abframe.server system property, and a daemon thread queues each later
 * line for the shared helper to poll. Each list test then builds a second activity to check that
 * the list is reused.
 */
package com.renronex;

import static com.global.abframe.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.global.abframe.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The more-apps and banner lists against the ad-server stand-in in stubs/adserver. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
	/**
	 * A tapped entry must open this prefix followed by the package name from the server's list.
	 */
	private static final String STORE = "https://play.google.com/store/apps/details?id=";
	private static Process server;
	/**
	 * Written by the reader thread and polled by the test thread, one entry per line the server
	 * prints after its address.
	 */
	private static final BlockingQueue<String> printed = new LinkedBlockingQueue<String>();

	@BeforeClass
	public static void startServer() throws Exception {
		// Runs the server on the tests' own JDK; giving java a .java file runs it as a single-file
		// program, which needs Java 11 or later.
		String java = new File(System.getProperty("java.home"), "bin/java").getPath();
		// Port 0 lets the server take a free port, and merging stderr sends its error text to the
		// same queue.
		server = new ProcessBuilder(java, "stubs/adserver/AdServer.java", "0").redirectErrorStream(true).start();
		BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
		// readLine blocks until the server prints its address, so no test starts before the server
		// listens.
		System.setProperty("abframe.server", out.readLine());
		// A daemon thread keeps draining the pipe without keeping the JVM alive after the tests.
		Thread reader = new Thread(() -> out.lines().forEach(printed::add));
		reader.setDaemon(true);
		reader.start();
	}

	@AfterClass
	public static void stopServer() {
		server.destroy();
		// Clearing the property keeps later test classes from reaching a server that is gone.
		System.clearProperty("abframe.server");
	}

	/** Waits for the list, checks its first cell's image and text, and taps the second entry. */
	private static void assertListOpensAndReports(Activity activity, GridView grid, int count, String name,
			int imageWidth, String link, String type) throws Exception {
		// waitFor runs posted main-thread work, so an adapter set once a background load ends
		// shows up here.
		waitFor(() -> grid.getAdapter() != null);
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.frame_loading).getVisibility());
		assertEquals(count, grid.getAdapter().getCount());
		// A null convertView makes the adapter build a fresh cell for position 0, without the grid
		// being laid out.
		View cell = grid.getAdapter().getView(0, null, grid);
		// A banner row holds its image under the id icon; an app cell holds it first, over the name.
		ImageView image = name == null ? cell.findViewById(R.id.icon) : (ImageView) ((ViewGroup) cell).getChildAt(0);
		// The image may arrive after the cell is built, so this waits again.
		waitFor(() -> image.getDrawable() != null);
		assertEquals(imageWidth, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		if (name != null) {
			assertEquals(name, ((TextView) ((ViewGroup) cell).getChildAt(1)).getText().toString());
		}
		// Taps position 1, the second entry, so the expected link and type are that entry's, not
		// those of the first cell checked above.
		grid.performItemClick(null, 1, 1);
		// getNextStartedActivity removes the intent it returns, so each check sees only what was
		// started since the last one.
		assertEquals(STORE + link, shadowOf(activity).getNextStartedActivity().getDataString());
		// poll returns null if no report arrives within 10 s, which then fails this comparison.
		assertEquals("click link=" + link + " type=" + type, printed.poll(10, TimeUnit.SECONDS));
	}

	@Test
	public void appListShowsTheServersAppsOpensTheirStorePagesAndIsReused() throws Exception {
		// Clearing the static list makes the first activity start without a list left by an
		// earlier test.
		LoadInforAds.adsList = null;
		AllProductsActivity activity = Robolectric.buildActivity(AllProductsActivity.class).setup().get();
		GridView grid = activity.findViewById(R.id.grid);
		assertListOpensAndReports(activity, grid, 3, "Sample Frames", 96, "com.example.collage", "1");

		// The second activity is checked without waiting, so its three entries must come from the
		// list the first one kept.
		AllProductsActivity again = Robolectric.buildActivity(AllProductsActivity.class).setup().get();
		assertEquals(3, ((GridView) again.findViewById(R.id.grid)).getAdapter().getCount());
		// The footer is frameRoot's fourth child; its second child opens the app's own store page
		// and its third finishes the activity.
		ViewGroup footer = (ViewGroup) ((ViewGroup) again.findViewById(R.id.frameRoot)).getChildAt(3);
		footer.getChildAt(1).performClick();
		assertEquals(STORE + "com.global.abframe", shadowOf(again).getNextStartedActivity().getDataString());
		footer.getChildAt(2).performClick();
		assertTrue(again.isFinishing());
	}

	@Test
	public void bannerListShowsTheServersBannersOpensTheirStorePagesAndIsReused() throws Exception {
		LoadBanerAds.adsList = null;
		AllBanerActivity activity = Robolectric.buildActivity(AllBanerActivity.class).setup().get();
		// lv is read directly here; the reused activity below checks that it is the view with id
		// grid.
		assertListOpensAndReports(activity, activity.lv, 2, null, 320, "com.example.editor", "2");

		AllBanerActivity again = Robolectric.buildActivity(AllBanerActivity.class).setup().get();
		assertSame(again.findViewById(R.id.grid), again.lv);
		assertEquals(2, again.lv.getAdapter().getCount());
		// On this screen the title bar, frameRoot's third child, holds the close button as its
		// second child.
		ViewGroup title = (ViewGroup) ((ViewGroup) again.findViewById(R.id.frameRoot)).getChildAt(2);
		title.getChildAt(1).performClick();
		assertTrue(again.isFinishing());
	}

	@Test
	public void anUnreachableServerLeavesTheListEmpty() throws Exception {
		// The running address is saved and restored in finally, so the other tests in the class
		// still reach the server.
		String running = System.getProperty("abframe.server");
		// Nothing is expected to listen on port 1 of the loopback address, so the connection is
		// refused.
		System.setProperty("abframe.server", "http://127.0.0.1:1/");
		try {
			// download is expected to absorb the failure and return an empty result rather than
			// throw.
			assertTrue(LoadInforAds.download("apps.json", "name").isEmpty());
		} finally {
			System.setProperty("abframe.server", running);
		}
	}
}
