/*
 * Portrait variant of the grid chooser: it keeps the parent's thumbnails, click handling and frame
 * numbering, and overrides only the adapter and the editor class.
 */
package com.global.abframe;

import android.widget.BaseAdapter;

/**
 * Chooser of the portrait frames in a grid: the landscape chooser with ImagePortraitGrid's tiles,
 * and a tap opens PortraitSActivity with the frame number.
 */
public class ChoiceFrameActivityStylePortrait extends ChoiceFrameActivityStyle {
        /**
         * The screen width that ImagePortraitGrid sizes its tiles from. It is 0 until onCreate has
         * run.
         */
        public static int CAMERA_WIDTH = 0;

		 @Override
		 protected BaseAdapter newAdapter() {
			 // The parent's onCreate stores the width before it calls this method, so copying it
			 // here gives this class's own hiding field the width just measured.
			 CAMERA_WIDTH = ChoiceFrameActivityStyle.CAMERA_WIDTH;
			 return new ImagePortraitGrid(this, mThumbIds);
		 }

		 @Override
		 protected Class<?> editor() {
			 return PortraitSActivity.class;
		 }
}
