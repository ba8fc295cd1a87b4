/*
 * When the install dialog is confirmed, the activity's packageReceiver is registered for package
 * add and remove broadcasts before launcher3.apk goes to installAssertApkFile, so the receiver
 * already listens when the installer finishes. An IOException from the copy is only printed, and
 * the dialog closes either way.
 */
package com.jalvaza.wallpaper_demo;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;

import java.io.IOException;

/**
 * Confirm on the picker's install dialog: listens for the launcher package being added or removed,
 * then copies the bundled launcher APK and opens the package installer.
 */
class InstallDialogPositiveListener implements DialogInterface.OnClickListener{

	final MainActivity activity;
	
	InstallDialogPositiveListener(MainActivity a){
		activity = a;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		// The add and remove broadcasts carry a package: URI, so without this data scheme the
		// filter would match none of them.
		filter.addDataScheme("package");
		activity.registerReceiver(activity.packageReceiver, filter);
		try {
			activity.installAssertApkFile("launcher3.apk");
		} catch (IOException e) {
			// 复制APK失败
			e.printStackTrace();
		}
	}

}
