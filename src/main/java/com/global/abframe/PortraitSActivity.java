package com.global.abframe;

/**
 * The editor that the portrait choosers open. MagThree01_03 is the one editor and reads the frame
 * number, so this is that editor under the name that those choosers start.
 */
public class PortraitSActivity extends MagThree01_03 {
}
