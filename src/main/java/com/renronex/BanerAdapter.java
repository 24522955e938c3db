/*
 * Binds an array of image URLs to item_frame rows, sizing each row's frame and its image to sizex
 * by sizey with the image centred horizontally. It then passes each URL and its image view to
 * ImageLoader.DisplayImage. getItem and getItemId both return the position.
 */
package com.renronex;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.global.abframe.R;

public class BanerAdapter extends BaseAdapter {

	private Context activity;
	private String[] link;
	private String[] name;
	/**
	 * Static, so one inflater is shared by every adapter and replaced by each new one.
	 */
	private static LayoutInflater inflater = null;
	public ImageLoader imageLoader;
	int sizex;
	int sizey;

	public BanerAdapter(Context a, String[] d,String[] name, int sizex,
			int sizeY) {
		activity = a;
		link = d;
		this.sizex = sizex;
		this.sizey = sizeY;
		this.name = name;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(activity.getApplicationContext());
	}

	@Override
	public int getCount() {
		// One row per URL; the link array alone sets the count.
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

		View vi = convertView;
		// A recycled view skips inflation, but the sizing below runs on every call, so reused rows
		// are resized too.
		if (convertView == null)
			vi = inflater.inflate(R.layout.item_frame, null);
		FrameLayout layoutRoot = (FrameLayout) vi.findViewById(R.id.layout_item);
		
		layoutRoot.getLayoutParams().width = sizex;
		layoutRoot.getLayoutParams().height = sizey;
		
		ImageView image = (ImageView) vi.findViewById(R.id.icon);
		FrameLayout.LayoutParams parImg = new FrameLayout.LayoutParams(sizex, sizey);
		parImg.gravity = Gravity.CENTER_HORIZONTAL;
		image.setLayoutParams(parImg);
		
		// Called on every bind, including for recycled rows, with the URL for this position.
		imageLoader.DisplayImage(link[position], image);
		return vi;
	}
}
