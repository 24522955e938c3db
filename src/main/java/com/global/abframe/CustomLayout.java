/*
 * Draws a line through a given list of points as a stroked outline on a transparent FrameLayout.
 * The constructor builds the path once, so later changes to the point list do not change what is
 * drawn.
 */
package com.global.abframe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Region;
import android.widget.FrameLayout;

import java.util.List;

public class CustomLayout extends FrameLayout {
	Paint paint;
	 Path path;
	int color;
	 List<Point> listPoint;
	 Region region;
	public CustomLayout(Context context,
			List<Point> listPoint, int color, int strokeline) {
		super(context);
		this.setBackgroundColor(Color.TRANSPARENT);
		this.listPoint = listPoint;
		this.color = color;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		 path = new Path();
		 this.setLayerType(FrameLayout.LAYER_TYPE_SOFTWARE, null);
		 paint.setStrokeWidth(strokeline);
		 paint.setStyle(Paint.Style.STROKE);
		 paint.setColor(color);
		 paint.setAntiAlias(true);
		 // The list needs at least one point; the path starts there and joins each following point
		 // with a straight line, with no closing segment back to the first.
		 path.moveTo(listPoint.get(0).x, listPoint.get(0).y);
		
		for (int i = 1; i < listPoint.size(); i++) {
				path.lineTo(listPoint.get(i).x, listPoint.get(i).y);
		}
	}
	  @Override
   protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      if(paint != null){
         canvas.save(Canvas.MATRIX_SAVE_FLAG);
        // The path is stroked, not filled, using the width and color given to the constructor.
        canvas.drawPath(path, paint);
      canvas.clipPath(path);
         canvas.restore();
      }
   }
}
