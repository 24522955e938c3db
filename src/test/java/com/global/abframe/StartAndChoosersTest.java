/*
 * Robolectric tests of the navigation screens: the start screen Pr, the menu MenuTall and the
 * three frame choosers. next takes the latest Intent that the activity started, and assertOpens
 * clicks a view and checks the class it opened. The tests compare store links with STORE plus a
 * package, sizes with the screen width, and the frame extra with the tapped tile.
 */
package com.global.abframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.facebook.ads.AdView;
import com.renronex.AllProductsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartAndChoosersTest {
	/**
	 * A store page address is this prefix followed by an application id.
	 */
	private static final String STORE = "https://play.google.com/store/apps/details?id=";

	private static Intent next(Activity activity) {
		// Each call takes one Intent off the started queue, so it returns null when nothing was
		// started since the last call.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static void assertOpens(Activity activity, int id, Class<?> target) {
		activity.findViewById(id).performClick();
		assertEquals(target.getName(), next(activity).getComponent().getClassName());
	}

	@Test
	public void startScreenSizesTheCornerImageFlipsAndOpensItsTargets() {
		Pr pr = Robolectric.buildActivity(Pr.class).setup().get();
		int width = pr.getWindowManager().getDefaultDisplay().getWidth();
		ViewGroup.LayoutParams corner = pr.findViewById(R.id.im).getLayoutParams();
		// Example: on a screen 1080 wide the corner image must be 367 by 108.
		assertEquals((int) (width * 0.34), corner.width);
		assertEquals((int) (width * 0.1), corner.height);
		ViewFlipper flipper = pr.findViewById(R.id.flipper1);
		// Robolectric reports the window as hidden, and a flipper flips only in a visible window.
		flipper.dispatchWindowVisibilityChanged(View.VISIBLE);
		// Idling a little past one flip interval runs the flipper's scheduled step once, so the
		// child at index 1 is shown.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(flipper.getFlipInterval() + 100));
		assertEquals(1, flipper.getDisplayedChild());

		// btn_share leads to MenuTall, btn_home and the corner image open the same store page, and
		// back opens AllProductsActivity.
		assertOpens(pr, R.id.btn_share, MenuTall.class);
		pr.findViewById(R.id.btn_home).performClick();
		assertEquals(STORE + "com.global.artwood", next(pr).getDataString());
		pr.findViewById(R.id.im).performClick();
		assertEquals(STORE + "com.global.artwood", next(pr).getDataString());
		pr.onBackPressed();
		assertEquals(AllProductsActivity.class.getName(), next(pr).getComponent().getClassName());
	}

	@Test
	public void menuOpensEachChooserAndTheStoreAndShowsTheBanner() {
		MenuTall menu = Robolectric.buildActivity(MenuTall.class).setup().get();
		LinearLayout layoutMenu = menu.findViewById(R.id.layout_menu);
		// The menu's banner must be the last child of layout_menu.
		assertTrue(layoutMenu.getChildAt(layoutMenu.getChildCount() - 1) instanceof AdView);
		assertOpens(menu, R.id.txt_style1, ChoiceFrameActivityStyle.class);
		assertOpens(menu, R.id.txt_style2, ChoiceStylePortrait.class);
		assertOpens(menu, R.id.txt_lanscape, ChoiceFrameActivityStylePortrait.class);
		menu.findViewById(R.id.txt_rate).performClick();
		assertEquals(STORE + "com.global.abframe", next(menu).getDataString());
	}

	/** The chooser's tiles have the adapter's sizes, and the fifth opens the editor with frame 5. */
	private static void assertChooser(Class<? extends Activity> chooser, double heightDivisor,
			double widthDivisor, Class<?> editor) {
		Activity activity = Robolectric.buildActivity(chooser).setup().get();
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		GridView grid = activity.findViewById(R.id.gridView1);
		View tile = grid.getChildAt(0).findViewById(R.id.img_moreapps);
		// Sizes are compared with the width divided in float and cut to an int: a width of 1080
		// with divisors 3.3 and 2.2 gives 327 high by 490 wide.
		assertEquals((int) (width / (float) heightDivisor), tile.getHeight());
		assertEquals((int) (width / (float) widthDivisor), tile.getWidth());
		assertTrue(grid.getAdapter().getCount() >= 7);
		// Position 4, the fifth tile, must send frame 5, since the tap handler adds one to the
		// position.
		grid.performItemClick(null, 4, 4);
		Intent intent = next(activity);
		assertEquals(editor.getName(), intent.getComponent().getClassName());
		assertEquals(5, intent.getIntExtra(ChoiceFrameActivityStyle.NUMBERFRAME, 0));
	}

	@Test
	public void landscapeChooserOpensTheEditorWithTheFrameNumber() {
		assertChooser(ChoiceFrameActivityStyle.class, 3.3, 2.2, MagThree01_03.class);
	}

	@Test
	public void portraitChooserOpensThePortraitEditorWithTheFrameNumber() {
		assertChooser(ChoiceStylePortrait.class, 1.38, 2, PortraitSActivity.class);
	}

	@Test
	public void portraitGridChooserOpensThePortraitEditorWithTheFrameNumber() {
		assertChooser(ChoiceFrameActivityStylePortrait.class, 2.1, 3.4, PortraitSActivity.class);
	}
}
