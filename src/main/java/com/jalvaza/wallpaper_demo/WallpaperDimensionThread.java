/*
 * Background thread that asks the wallpaper manager for a wallpaper as wide as the activity's
 * wallpaperWidth and as tall as the screen's pixel height.
 */
package com.jalvaza.wallpaper_demo;

import android.util.DisplayMetrics;

/**
 * 壁纸的大小设置
 * 
 */
class WallpaperDimensionThread extends Thread {
	
	final MainActivity activity;
	
	private final DisplayMetrics metrics;
	
	WallpaperDimensionThread(MainActivity activity, String name, DisplayMetrics metrics) {
		 super(name);
		 this.activity = activity;
		 this.metrics = metrics;
	}
	
	public void run() {
		
		activity.wallpaperManager.suggestDesiredDimensions(activity.wallpaperWidth, metrics.heightPixels);
    }

}
