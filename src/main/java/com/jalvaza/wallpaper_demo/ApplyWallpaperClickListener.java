package com.jalvaza.wallpaper_demo;

import android.view.View;
import android.widget.Toast;

/**
 *  应用壁纸的按钮
 *
 */
class ApplyWallpaperClickListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	ApplyWallpaperClickListener(MainActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View v) {
		
		try {
			// The wallpaper is set only when the launcher exists, and before the launcher starts.
			// Any exception is printed and shown in a toast; the picker stays open.
			if (activity.checkLauncherExist()) {
				activity.wallpaperManager.setResource(activity.currentInfo.mResId);
				activity.startLauncher();
			} else {
				activity.showInstallDialog();
			}
        } catch (Exception e) {
        	System.out.println("exception---"+e.toString());
        	Toast.makeText(activity, "设置壁纸出错", Toast.LENGTH_LONG).show();
		}
	}
	
	

}
