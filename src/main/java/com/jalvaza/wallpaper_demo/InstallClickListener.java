package com.jalvaza.wallpaper_demo;

import android.content.DialogInterface;

import java.io.IOException;

class InstallClickListener implements DialogInterface.OnClickListener{

	final LanuchActivity activity;
	
	InstallClickListener(LanuchActivity a){
		activity = a;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			activity.installAssertApkFile("launcher3.apk");
		} catch (IOException e) {
			// 复制APK失败
			e.printStackTrace();
			// No installer starts, so onResume does not run again: close the screen now.
			activity.finish();
		}
		// LanuchActivity's onResume closes the screen if the package is still missing on return.
		activity.installStarted = true;
	}

}
