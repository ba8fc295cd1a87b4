/*
 * Decodes the wallpapers named in the string array off the UI thread. onPreExecute shows a
 * non-cancelable dialog. doInBackground turns each name into a WallpaperInfo and publishes it,
 * writing a JPEG copy to external storage when a card is mounted. onProgressUpdate shows the
 * percentage and hands each info to MainActivity, and onPostExecute closes the dialog.
 */
package com.jalvaza.wallpaper_demo;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class WallpaperLoader extends AsyncTask<String,WallpaperInfo,Void>{
	
	private MainActivity activity;
	private AlertDialog progressDialog;
	private int loadedCount;
	private int totalCount;
	private File wallpaperDir;
	
	public WallpaperLoader(MainActivity a){
		activity = a;
	}

	@Override
	protected Void doInBackground(String... params) {
		boolean external_storage_exist = activity.isSdcardExist();
		totalCount = params.length;
		if(external_storage_exist){
			wallpaperDir = new File(Environment.getExternalStorageDirectory() + "/jalvaza_download/shangcheng/brwallpaper/");
			if(!wallpaperDir.exists())
				wallpaperDir.mkdirs();
		}
		String packageName = activity.getPackageName();
		// Dots become underscores, so a package a.b and the name test_1 give a saved copy named
		// a_b_test_1.jpg.
		String packagePrefix = packageName.replace(".", "_");
		Resources res = activity.getResources();
		for(String wallpaperName : params){
			WallpaperInfo info = new WallpaperInfo();
			// getIdentifier returns 0 for an unknown name; such entries are still published, just
			// without a full bitmap.
			int wallpaperId = res.getIdentifier(wallpaperName, "drawable", packageName);
			int thumbnailId= res.getIdentifier(wallpaperName + "_small", "drawable", packageName);
			info.mName = wallpaperName;
			if(wallpaperId != 0){
				try{
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeResource(res, wallpaperId, options);
					int width = options.outWidth;
					// The width from the bounds-only pass picks the subsampling. For example, 1920
					// px decodes at factor 3 (640 wide), 1440 at factor 2 (720 wide), and anything
					// under 1280 decodes at full size.
					if(width >= 1600){
						options.inSampleSize = 3;
					}else if(width >= 1280){
						options.inSampleSize = 2;
					}
					options.inJustDecodeBounds = false;
					info.mWallpaper = BitmapFactory.decodeResource(res, wallpaperId, options);
					info.mResId = wallpaperId;
				}catch(Exception e){
					e.printStackTrace();
					progressDialog.dismiss();
				}
				if(external_storage_exist){
					// The saved copy comes from the drawable's own full-size bitmap, not the
					// subsampled one.
					Bitmap bitmap = ((BitmapDrawable)activity.getResources().getDrawable(wallpaperId)).getBitmap();
					saveBitmapToFile(wallpaperDir, bitmap, packagePrefix + "_" + wallpaperName + ".jpg", false);
				}
			}
			if(thumbnailId != 0){
				info.mThumb = BitmapFactory.decodeResource(res, thumbnailId);
			}
			this.publishProgress(info);
		}
		return null;
	}
	 
	
	protected void onPostExecute(Void result) {
		progressDialog.dismiss();
	}
	
	protected void onPreExecute() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// One string resource, looked up by name, serves as both title and first message; progress
		// text replaces the message later.
		int id = activity.getResources().getIdentifier("loading_title", "string", activity.getPackageName());
		builder.setTitle(id);
		builder.setMessage(id);
		builder.setCancelable(false);
		if(null == progressDialog){
			progressDialog = builder.create();
			progressDialog.show();
		}
	}
	
	@Override
	protected void onProgressUpdate(WallpaperInfo... values) {
		loadedCount++;
		if(totalCount != 0){
			// For example, 3 of 6 loaded gives 3/6*100 = 50. The zero check guards the division.
			int progress = (int)((float)loadedCount/totalCount*100);
			progressDialog.setMessage("加载进度:"+progress + "%");
			activity.addWallapperInfo(values[0]);
		}
	}
	
	/**
	 * With isCover false an existing file is left as is; with true it is deleted and rewritten as
	 * a quality-100 JPEG. Failures are only printed.
	 */
	public void saveBitmapToFile(File dir , Bitmap bitmap , String fileName , boolean isCover){
		File file = new File(dir, fileName);
		if(file.exists()){
			if(isCover){
				file.delete();
			}else{
				return;
			}
		}
		FileOutputStream stream = null;
		try {
			stream = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			if(null != stream){
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
