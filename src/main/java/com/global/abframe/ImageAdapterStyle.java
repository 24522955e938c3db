/*
 * Supplies grid cells that each show one drawable from the id array given to the constructor.
 * getView inflates a fresh item_gridview view for every position and sizes its image from the
 * static CAMERA_WIDTH of ChoiceFrameActivityStyle, so that field must be set before the grid lays
 * out.
 */
package com.global.abframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageAdapterStyle extends BaseAdapter {
private Context context;
private final int[] mThumbIds;

public ImageAdapterStyle(Context c, int[] mThumbIds) {
    context = c;
    this.mThumbIds = mThumbIds;
}

@Override
public int getCount() {
    return mThumbIds.length;
}

@Override
public Object getItem(int position) {
    // Items carry no object or id; click handlers identify a cell by its position alone.
    return null;
}

@Override
public long getItemId(int position) {
    return 0;
}

public View getView(int position, View convertView, ViewGroup parent) {
    LayoutInflater inflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View gridView = inflater.inflate(R.layout.item_gridview, null);
    ImageView imageView = (ImageView) gridView.findViewById(R.id.img_moreapps);
    imageView.setImageResource(mThumbIds[position]);
    // Height is screen width over 3.3 and width is screen width over 2.2, truncated: a 720-pixel
    // screen gives 218 by 327.
    imageView.getLayoutParams().height = (int)(ChoiceFrameActivityStyle.CAMERA_WIDTH/3.3f) ;
    imageView.getLayoutParams().width =(int)(ChoiceFrameActivityStyle.CAMERA_WIDTH/2.2f) ;
    return gridView;
}


}
