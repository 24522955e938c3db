package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Replacement in stubs/ for the crop screen of a library that no registry here serves. It shows the
 * image at "image-path" with a crop box, centred and half the image's size, that a drag moves.
 * Save writes the box's pixels back to that file and finishes with RESULT_OK and the "image-path"
 * extra; Cancel and Back finish with RESULT_CANCELED and leave the file alone. The box may take
 * any shape, as the caller's aspectX and aspectY of 0 ask.
 */
public class CropImage extends Activity {
	public static final String IMAGE_PATH = "image-path";

	private String path;
	private Bitmap bitmap;
	private CropView cropView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only image-path is read; aspectX, aspectY and the library's other extras are ignored
		// here, where the library honours them.
		path = getIntent().getStringExtra(IMAGE_PATH);
		bitmap = BitmapFactory.decodeFile(path);
		if (bitmap == null) {
			finish();
			return;
		}
		cropView = new CropView(this);
		Button save = new Button(this);
		save.setText("Save");
		save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
		Button cancel = new Button(this);
		cancel.setText("Cancel");
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		LinearLayout buttons = new LinearLayout(this);
		buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		buttons.addView(save, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.BLACK);
		root.addView(cropView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		root.addView(buttons);
		setContentView(root);
	}

	private void save() {
		RectF box = cropView.box;
		Bitmap cropped = Bitmap.createBitmap(bitmap, Math.round(box.left), Math.round(box.top),
				Math.round(box.width()), Math.round(box.height()));
		try (FileOutputStream out = new FileOutputStream(path)) {
			cropped.compress(Bitmap.CompressFormat.JPEG, 95, out);
		} catch (IOException e) {
			Log.e("CropImage", "Cannot write the cropped image", e);
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		setResult(RESULT_OK, new Intent().putExtra(IMAGE_PATH, path));
		finish();
	}

	/** Draws the image fitted to the view with the box over it; a drag moves the box within the image. */
	class CropView extends View {
		/** The box, in the image's pixels. */
		final RectF box;
		private final Paint paint = new Paint();
		private final RectF shown = new RectF();
		private float scale = 1, lastX, lastY;

		CropView(Context context) {
			super(context);
			int w = bitmap.getWidth(), h = bitmap.getHeight();
			box = new RectF(w / 4, h / 4, w / 4 + w / 2, h / 4 + h / 2);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(4);
			paint.setColor(Color.YELLOW);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			scale = Math.min(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
			float left = (w - bitmap.getWidth() * scale) / 2, top = (h - bitmap.getHeight() * scale) / 2;
			shown.set(left, top, left + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			canvas.drawBitmap(bitmap, null, shown, null);
			canvas.drawRect(shown.left + box.left * scale, shown.top + box.top * scale,
					shown.left + box.right * scale, shown.top + box.bottom * scale, paint);
		}

		/**
		 * A drag only moves the box at its fixed half-image size; the library's crop box can also
		 * be resized by dragging its edges.
		 */
		@Override
		public boolean onTouchEvent(MotionEvent event) {
			if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
				float dx = (event.getX() - lastX) / scale, dy = (event.getY() - lastY) / scale;
				dx = Math.max(-box.left, Math.min(bitmap.getWidth() - box.right, dx));
				dy = Math.max(-box.top, Math.min(bitmap.getHeight() - box.bottom, dy));
				box.offset(dx, dy);
				invalidate();
			}
			lastX = event.getX();
			lastY = event.getY();
			return true;
		}
	}
}
