/*
 * Shows a grid of eight frame thumbnails and, on a tap, starts an editor activity with the chosen
 * frame number as an Intent extra. onCreate stores the screen width in the static CAMERA_WIDTH,
 * then asks newAdapter for the grid's adapter and editor for the class to start. A subclass
 * therefore changes the tiles and the target by overriding just those two methods. The width must
 * be stored before newAdapter runs, because the adapters size their tiles from it.
 */
package com.global.abframe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

/**
 * Chooser of the landscape frames: a tap opens MagThree01_03 with the frame number.
 */
public class ChoiceFrameActivityStyle extends Activity {
        /**
         * These are the thumbnails for the grid, in display order. A thumbnail's index is the grid
         * position passed to the click handler.
         */
        public int[] mThumbIds = {
        R.drawable.t1, R.drawable.t2,R.drawable.t3,R.drawable.t4,R.drawable.t5,R.drawable.t6,R.drawable.t7,R.drawable.t8,
        };
        /**
         * This is set from the display in onCreate and read by ImageAdapterStyle to size its
         * tiles. It is 0 until onCreate has run.
         */
        public static int CAMERA_WIDTH = 0;
			/**
			 * This is the Intent extra key that MagThree01_03 receives with the chosen frame number.
			 */
			public static String NUMBERFRAME = "numberframe";
		 @Override
		    protected void onCreate(Bundle savedInstanceState) {
		        super.onCreate(savedInstanceState);
		        setContentView(R.layout.choice_frame_new);

		        Display display = getWindowManager().getDefaultDisplay();
				 // getWidth gives the default display's width in pixels. Being static, the value
				 // stays for every adapter made afterwards, in this or any later instance.
				 CAMERA_WIDTH = display.getWidth();

				 GridView gridView = (GridView) findViewById(R.id.gridView1);
				 // The adapter sizes each tile from CAMERA_WIDTH, so it is stored above first.
				 gridView.setAdapter(newAdapter());
				 // Only arg2, the tapped position, is used; the clicked view and row id are
				 // ignored.
				 gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			            @Override
			            public void onItemClick(AdapterView<?> arg0, View arg1,
			                    int arg2, long arg3) {
			            	// Frame numbers start at 1: position 0 sends 1.
			            	Intent in = new Intent(ChoiceFrameActivityStyle.this, editor());
			            	in.putExtra(NUMBERFRAME, arg2 + 1);
			            	startActivity(in);
			            }
					});
		    }

		 /** The grid's adapter; the portrait chooser gives its own. */
		 protected BaseAdapter newAdapter() {
			 return new ImageAdapterStyle(this, mThumbIds);
		 }

		 /** The editor that a tap opens; the portrait chooser gives its own. */
		 protected Class<?> editor() {
			 return MagThree01_03.class;
		 }
}
