/*
 * Builds grid cells in code: a vertical LinearLayout with an ImageView of sizex by sizex above a
 * TextView that fills the rest of sizey. getView reuses a recycled cell when it gets one and only
 * refills its two children. The icon goes through one ImageLoader shared by all cells.
 */
package com.renronex;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Adapter for app cells: cell i shows the icon at link[i], through ImageLoader, over the name
 * name[i], at sizex by sizey.
 */
public class LazyAdapter extends BaseAdapter {

	private Context activity;
	private String[] link;
	private String[] name;
	public ImageLoader imageLoader;
	int sizex;
	int sizey;

	public LazyAdapter(Context a, String[] d, String[] name, int sizex, int sizeY) {
		activity = a;
		link = d;
		this.name = name;
		this.sizex = sizex;
		this.sizey = sizeY;
		imageLoader = new ImageLoader(activity.getApplicationContext());
	}

	@Override
	public int getCount() {
		// The count comes from link alone, so name must have at least as many entries.
		return link.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout cell = (LinearLayout) convertView;
		if (cell == null) {
			cell = new LinearLayout(activity);
			cell.setOrientation(LinearLayout.VERTICAL);
			// Example: sizex 345 and sizey 452 give a 345 square icon and a text strip 107 high.
			cell.setLayoutParams(new AbsListView.LayoutParams(sizex, sizey));
			cell.addView(new ImageView(activity), new LinearLayout.LayoutParams(sizex, sizex));
			TextView text = new TextView(activity);
			text.setGravity(Gravity.CENTER);
			text.setTextColor(Color.BLACK);
			cell.addView(text, new LinearLayout.LayoutParams(sizex, sizey - sizex));
		}
		// Child 0 is the ImageView and child 1 the TextView, in the order they were added above,
		// which the casts rely on.
		imageLoader.DisplayImage(link[position], (ImageView) cell.getChildAt(0));
		((TextView) cell.getChildAt(1)).setText(name[position]);
		return cell;
	}
}
