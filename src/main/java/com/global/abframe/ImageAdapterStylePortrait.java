/*
 * Supplies grid cells that each show one drawable from the id array given to the constructor.
 * getView inflates a fresh item_gridview view for every position and sizes its image from the
 * static CAMERA_WIDTH of ChoiceStylePortrait, which that activity sets before attaching this
 * adapter.
 */
package com.global.abframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageAdapterStylePortrait extends BaseAdapter {
private Context context;
private final int[] mThumbIds;

public ImageAdapterStylePortrait(Context c, int[] mThumbIds) {
    context = c;
    this.mThumbIds = mThumbIds;
}

@Override
public int getCount() {
    return mThumbIds.length;
}

@Override
public Object getItem(int position) {
    // Items carry no object or id; the click handler in ChoiceStylePortrait uses only the
    // position.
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
    // Height is screen width over 1.38 and width is half the screen width, truncated: a 720-pixel
    // screen gives 521 by 360, a tall portrait cell.
    imageView.getLayoutParams().height = (int)(ChoiceStylePortrait.CAMERA_WIDTH/1.38f) ;
    imageView.getLayoutParams().width =(int)(ChoiceStylePortrait.CAMERA_WIDTH/2f) ;
    return gridView;
}


}
