/*
 * Robolectric tests of the collage editor, drawn with native graphics so that rendered bitmaps
 * hold real pixels. start launches an editor with a frame number, as the choosers do, and photo
 * reaches the photo view inside one slot of the box. render draws a view into a bitmap, and touch
 * sends a one-finger event. The tests use them to check layout, slot selection, dragging, zooming,
 * picking and cropping, saving and sharing.
 */
package com.global.abframe;

import static com.global.abframe.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import eu.janmuller.android.simplecropimage.CropImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
	private static MagThree01_03 start(Class<? extends MagThree01_03> editor, int frame) {
		Intent intent = new Intent().putExtra(ChoiceFrameActivityStyle.NUMBERFRAME, frame);
		// setup takes the activity through its start-up until it is visible, so the box is laid
		// out when the tests read its sizes.
		return Robolectric.buildActivity(editor, intent).setup().get();
	}

	/** The photo view of slot 0, 1 or 2. */
	private static View photo(Activity editor, int slot) {
		FrameLayout box = editor.findViewById(R.id.layout_root);
		// The slots are children 0 to 2 of the box, and each holds its photo view as its first
		// child.
		return ((ViewGroup) box.getChildAt(slot)).getChildAt(0);
	}

	private static Bitmap render(View view) {
		// createBitmap rejects zero sizes, so this works only on a view that has been laid out.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// The event goes straight to the view, so x and y are in the view's own coordinates.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	@Test
	public void editorStartsWithTheSlotsUnderTheFrameInTheBox() {
		for (Class<? extends MagThree01_03> editor : new Class[] {MagThree01_03.class, PortraitSActivity.class}) {
			MagThree01_03 two = start(editor, 1);
			assertEquals(View.GONE, two.findViewById(R.id.layout_3).getVisibility());
			FrameLayout box = two.findViewById(R.id.layout_root);
			int width = two.getResources().getDisplayMetrics().widthPixels;
			assertEquals(width, box.getWidth());
			// The box keeps a 165 by 120 shape: on a width of 1080 the height is 129600 / 165 =
			// 785 after integer division.
			assertEquals(width * 120 / 165, box.getHeight());
			assertEquals(5, box.getChildCount());
			// The frame image is child 3, above the three slots at 0 to 2, so the frame is drawn
			// over the photos.
			assertSame(two.findViewById(R.id.img_fr), box.getChildAt(3));
			assertTrue(photo(two, 0) instanceof SandboxView);
			// Frame 5 shows the third slot, which frame 1 hides.
			assertEquals(View.VISIBLE, start(editor, 5).findViewById(R.id.layout_3).getVisibility());
		}
	}

	@Test
	public void slotButtonsSelectAndAnimateOneSlotAndOnlyItsPhotoMoves() {
		MagThree01_03 editor = start(MagThree01_03.class, 5);
		int[] buttons = {R.id.photo_1, R.id.photo2, R.id.save};
		for (int slot = 0; slot < 3; slot++) {
			editor.findViewById(buttons[slot]).performClick();
			for (int other = 0; other < 3; other++) {
				assertEquals(slot == other, photo(editor, other).isEnabled());
			}
			// The selected slot's container, the photo view's parent, must carry an animation.
			assertNotNull(((View) photo(editor, slot).getParent()).getAnimation());
		}
		// Selects slot 0 again before the drags, so slot 1 is disabled while it is dragged.
		editor.findViewById(R.id.photo_1).performClick();
		for (int slot = 1; slot >= 0; slot--) {
			View view = photo(editor, slot);
			Bitmap before = render(view);
			touch(view, MotionEvent.ACTION_DOWN, 10, 10);
			touch(view, MotionEvent.ACTION_MOVE, 60, 40);
			touch(view, MotionEvent.ACTION_UP, 60, 40);
			// The 50 by 30 drag changes only slot 0's rendering; disabled slot 1 ignores the
			// touches and renders as before.
			assertEquals(slot == 0, !before.sameAs(render(view)));
		}
		editor.findViewById(R.id.txt_close_pattern).performClick();
		assertEquals(View.GONE, editor.findViewById(R.id.layout_style).getVisibility());
	}

	@Test
	public void twoFingersZoomTheEnabledPhoto() {
		View view = photo(start(MagThree01_03.class, 1), 0);
		Bitmap before = render(view);
		MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
		ids[1].id = 1;
		// Both fingers are at y 100: the span goes from 20 to 100 about the same midpoint, x 150,
		// a fivefold zoom with no pan.
		float[][] spans = {{140, 160}, {100, 200}};
		// The first event puts the second finger down, with its index shifted into the action; the
		// second event moves both fingers.
		int[] actions = {MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), MotionEvent.ACTION_MOVE};
		for (int step = 0; step < 2; step++) {
			MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
			for (int p = 0; p < 2; p++) {
				at[p].x = spans[step][p];
				at[p].y = 100;
			}
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[step], 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
		}
		Bitmap after = render(view);
		// Zoomed in about the midpoint: the photo now covers the side that it left free.
		assertEquals(0, before.getPixel(2, view.getHeight() / 2) >>> 24);
		assertEquals(0xFF, after.getPixel(2, view.getHeight() / 2) >>> 24);
	}

	@Test
	public void pickedPhotoIsCroppedIntoItsSlotAndCancelChangesNothing() throws Exception {
		MagThree01_03 editor = start(MagThree01_03.class, 1);
		File picture = new File(editor.getCacheDir(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ShadowActivity shadow = shadowOf(editor);
		View first = photo(editor, 0);

		// A cancelled pick must start no crop and keep the slot's view as it was.
		editor.findViewById(R.id.add_photo_1).performClick();
		Intent pick = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertNull(shadow.getNextStartedActivity());
		assertSame(first, photo(editor, 0));

		// Cancel is tried first, and the Save after it decides the result; the crop screen gets
		// the picked file's path, read back here as 200 wide.
		for (String button : new String[] {"Cancel", "Save"}) {
			editor.findViewById(R.id.add_photo_1).performClick();
			shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK,
					new Intent().setData(Uri.fromFile(picture)));
			Intent crop = shadow.getNextStartedActivity();
			assertEquals(CropImage.class.getName(), crop.getComponent().getClassName());
			assertEquals(200, BitmapFactory.decodeFile(crop.getStringExtra("image-path")).getWidth());
			CropImage cropImage = Robolectric.buildActivity(CropImage.class, crop).setup().get();
			ArrayList<View> found = new ArrayList<View>();
			cropImage.getWindow().getDecorView().findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
			found.get(0).performClick();
			assertTrue(cropImage.isFinishing());
			// The crop activity's result code and Intent are passed back to the editor as its
			// activity result.
			shadow.receiveResult(crop, shadowOf(cropImage).getResultCode(), shadowOf(cropImage).getResultIntent());
		}
		assertNotSame(first, photo(editor, 0));
		assertTrue(photo(editor, 0) instanceof SandboxView);
		// The slot's bitmap is read from the private field bPhoto1 by reflection: a 200 by 100
		// picture comes out 100 by 50.
		java.lang.reflect.Field slotPhoto = MagThree01_03.class.getDeclaredField("bPhoto1");
		slotPhoto.setAccessible(true);
		Bitmap cropped = (Bitmap) slotPhoto.get(editor);
		assertEquals(100, cropped.getWidth());
		assertEquals(50, cropped.getHeight());
	}

	/** Waits for the screen that the editor's save task opens. */
	private static Intent nextStarted(Activity activity) throws InterruptedException {
		Intent[] next = new Intent[1];
		// The one-element array lets the lambda hand the found Intent back out.
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	@Test
	public void saveWritesTheBoxAsJpegAndShareOffersThatFile() throws Exception {
		MagThree01_03 editor = start(MagThree01_03.class, 1);
		FrameLayout box = editor.findViewById(R.id.layout_root);
		editor.findViewById(R.id.txt_mix_style_three).performClick();
		Intent saved = nextStarted(editor);
		assertEquals(SaveActivity.class.getName(), saved.getComponent().getClassName());
		File file = new File(saved.getStringExtra("linksave"));
		assertEquals("MultiCameraPhotoCollage", file.getParentFile().getName());
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// inJustDecodeBounds reads only the header, so the type and size are checked without
		// decoding the pixels.
		BitmapFactory.decodeFile(file.getPath(), options);
		assertEquals("image/jpeg", options.outMimeType);
		assertEquals(box.getWidth(), options.outWidth);
		assertEquals(box.getHeight(), options.outHeight);

		editor.findViewById(R.id.txt_style).performClick();
		Intent chooser = nextStarted(editor);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
		assertTrue(new File(stream.getPath()).isFile());
		assertEquals(file.getParent(), new File(stream.getPath()).getParent());
	}
}
