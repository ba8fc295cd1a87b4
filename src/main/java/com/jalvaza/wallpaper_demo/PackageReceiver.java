/*
 * Reacts when the launcher package is installed. The first time, judged by a marker file on
 * external storage, it sets the system wallpaper to the current selection; it then reloads the
 * wallpaper list and unregisters itself. Removal of that package only unregisters it.
 */
package com.jalvaza.wallpaper_demo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import java.io.File;

class PackageReceiver extends BroadcastReceiver{

	final MainActivity activity;
	
	PackageReceiver(MainActivity a){
		activity = a;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if(Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())){
			if(intent.getDataString().contains("com.jalvaza.launcher2")){
				File file = new File(Environment.getExternalStorageDirectory() + "/jalvaza_wallpaper");
				if(!file.exists())
					file.mkdirs();
				file = new File(file, "jalvaza_wallpaper.jpg");
				System.out.println("file path --- >" + file.getPath()+ "  " +activity.preferences.getBoolean("firstrun", true));
				// The marker is created only after setResource succeeds, so a failed attempt is
				// tried again on the next install broadcast.
				if(!file.exists()){
					try {
						activity.wallpaperManager.setResource(activity.currentInfo.mResId);
						file.createNewFile();
					} catch (Exception e) {
						e.printStackTrace();
					} 
				}
				activity.loadWallpapers();
				context.unregisterReceiver(this);
			}
		}else if(Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())){
			if(intent.getDataString().contains("com.jalvaza.launcher2")){
				context.unregisterReceiver(this);
			}
		}
	}
}
