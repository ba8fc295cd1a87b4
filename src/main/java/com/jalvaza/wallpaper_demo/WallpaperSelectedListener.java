/*
 * Syncs the activity's currentPosition and currentInfo with the gallery selection and shows that
 * wallpaper's full image.
 */
package com.jalvaza.wallpaper_demo;

import android.view.View;
import android.widget.AdapterView;

/**
 * 壁纸图片选择监听器
 *
 */
class WallpaperSelectedListener implements AdapterView.OnItemSelectedListener {
	
	final MainActivity activity;
	
	WallpaperSelectedListener(MainActivity activity)
	{
		this.activity = activity;
	}
	
	public void onItemSelected(AdapterView<?> parent,
			View view, int pos, long id) {
		
		activity.currentPosition = pos;
		
		activity.currentInfo = activity.wallpaperInfos.get(pos);
		
		activity.wallpaperView.setImageResource(activity.currentInfo.mResId);
		
		// A fresh touch listener is attached on every selection, replacing the previous one on the
		// same view.
		activity.wallpaperView.setOnTouchListener(activity.new MulitPointTouchListener(activity.wallpaperView));
	}

	public void onNothingSelected(AdapterView<?> parent) {
		
	}
}
