/*
 * Value holder for one wallpaper: drawable id, name, full bitmap and thumbnail.
 */
package com.jalvaza.wallpaper_demo;

import android.graphics.Bitmap;

public class WallpaperInfo{
	public int mResId;
	public String mName;
	public Bitmap mWallpaper;
	public Bitmap mThumb;
}
