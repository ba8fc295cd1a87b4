/*
 * Wallpaper picker screen. onCreate hides the title bar and calls loadWallpapers, which inflates
 * the layout and wires the gallery, button, gesture detector and wallpaper manager. It then starts
 * a WallpaperLoader, which feeds WallpaperInfo objects back one at a time through addWallapperInfo
 * into wallpaperInfos and the gallery adapter. The package-visible fields (preferences,
 * wallpaperManager, currentInfo, gestureDetector) are shared with the listener and receiver
 * classes. PackageReceiver calls loadWallpapers again after the launcher is installed, and
 * onDestroy recycles every loaded bitmap.
 */
package com.jalvaza.wallpaper_demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalvaza.wallpaper_demo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class MainActivity extends Activity {

	private final String launcherPackage = "com.jalvaza.launcher2";
	private final String launcherApkName = "launcher3.apk";
	String launcherPath = "";
	private final String tempApkPath = "jalvaza_launcher_temp.apk"; 
	boolean launcherChecked = false;
	
	GestureDetector gestureDetector;
	BroadcastReceiver packageReceiver = new PackageReceiver(this);
	private WallpaperLoader loader;
	/**
	 * PackageReceiver reads this entry's mResId to set the system wallpaper once the launcher is
	 * installed.
	 */
	WallpaperInfo currentInfo;
	private Button setWallpaperButton;
	private WallpaperGalleryAdapter galleryAdapter;
	SharedPreferences preferences;
	int pendingIndex = 0;
	
	ImageView wallpaperView;
	int wallpaperWidth;
	int screenLongSide;
	ArrayList<WallpaperInfo> wallpaperInfos = new ArrayList<WallpaperInfo>();
	WallpaperManager wallpaperManager;
	float downX = 0,downY = 0;
	int swipeThreshold = 20;
	
	Gallery gallery;
	
	int swipeVelocityThreshold = 0;
	int currentPosition = 0;
	
	private boolean sdcardExists;
	
	/**
	 * Same chunked copy as in LanuchActivity, but it creates no parent directories.
	 * installAssertApkFile targets the files directory itself, which getFilesDir creates.
	 */
	private void copyAssetToFile(String assetFileName , String targetFile) throws IOException{
		InputStream inputStream;
		FileOutputStream outputStream = null;
		inputStream = this.getAssets().open(assetFileName);
		try{
			File file = new File(targetFile);
			outputStream = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = inputStream.read(buffer)) > 0) {
				outputStream.write(buffer, 0, n);
			}
		}finally{
			inputStream.close();
			if(outputStream != null){
				outputStream.close();
			}
		}
	}
	
	final void showInstallDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.install_title);
		builder.setMessage(R.string.install_toast);
		builder.setPositiveButton(R.string.confirm, new InstallDialogPositiveListener(this));
		builder.setNegativeButton(R.string.cancel, new DialogClickListener(this));
		builder.create().show();
	}

	
	private void bindSetWallpaperButton(){
		setWallpaperButton.setOnClickListener(new ApplyWallpaperClickListener(this));
	}
	
	/**
	 * Opens the launcher activity by explicit package and class, with a wallpaper=true extra.
	 * finish only runs if startActivity did not throw, so on failure the user stays here and sees
	 * a toast.
	 */
	final void startLauncher(){
		try{
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("wallpaper", true);
			intent.setClassName("com.jalvaza.launcher2", "com.jalvaza.launcher3d.Launcher");
			startActivity(intent);
			this.finish();
		}catch (Exception e) {
			e.printStackTrace();
			System.out.println("exception ---->" + e.toString());
			Toast.makeText(this, "启动桌面出错", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Order matters here. The layout must be inflated before initWidgets looks up views,
	 * sdcardExists must be set before the loader's background thread reads it, and galleryAdapter
	 * must exist before the loader publishes. Clearing the list first lets a repeat call from
	 * PackageReceiver start from an empty gallery.
	 */
	final void loadWallpapers(){
//		获取所用的壁纸，加载到内存里
		wallpaperInfos.clear();
		setContentView(R.layout.activity_main);
		initWidgets();
		sdcardExists = checkSdcardExist();
		String[] wallpaperDrawableNames = getResources().getStringArray(R.array.wallpaper_file_names);
		loader = new WallpaperLoader(this);
		loader.execute(wallpaperDrawableNames);
		bindSetWallpaperButton();
	}
	
	private void initWidgets(){
		wallpaperManager = WallpaperManager.getInstance(this);
		preferences = getSharedPreferences("preference", MODE_PRIVATE);
		setWallpaperDimension();
		gestureDetector = new GestureDetector(this,new FlingGestureListener(this));
		setWallpaperButton = (Button)findViewById(R.id.set_wallpaper);
		wallpaperView =  (ImageView)findViewById(R.id.wallpaper);
		wallpaperView.setDrawingCacheEnabled(true);
		gallery = (Gallery)findViewById(R.id.gallery);
		galleryAdapter = new WallpaperGalleryAdapter(this,this);
		gallery.setAdapter(galleryAdapter);
		// With callbacks off during a fling, the selection listener fires only once the gallery
		// settles, not for each item it passes.
		gallery.setCallbackDuringFling(false);
		gallery.setOnItemSelectedListener(new WallpaperSelectedListener(this));
	}
	
	public static class Holder{
		 ImageView image;
	}
	
	/**
	 * Called on the UI thread from WallpaperLoader.onProgressUpdate. Notifying the adapter makes
	 * each wallpaper appear in the gallery as soon as it is decoded.
	 */
	public void addWallapperInfo(WallpaperInfo info){
		wallpaperInfos.add(info);
		galleryAdapter.notifyDataSetChanged();
	}
	
	public boolean checkLauncherExist(){
		return checkPackageExist(launcherPackage);
	}
	
	/**
	 * Absence is detected only through NameNotFoundException; any other outcome counts as
	 * installed.
	 */
	public boolean checkPackageExist(String packageName){
		boolean exist = true;
		try{
			getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
		}catch(PackageManager.NameNotFoundException e){
			exist = false;
		}
		return exist;
	}
	
	/**
	 * Only MEDIA_MOUNTED counts, so a read-only mount or a removed card gives false.
	 */
	public boolean checkSdcardExist(){
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); 
	}
	
	public void installApk(String path ){
		Intent intent = new Intent(Intent.ACTION_VIEW); 
		intent.setDataAndType(Uri.parse("file://" + path),"application/vnd.android.package-archive"); 
		startActivity(intent); 
	}
	
	public void installAssertApkFile(String assetPath) throws IOException{
		File apkFile = new File(getFilesDir(), tempApkPath);
		copyAssetToFile(assetPath, apkFile.getAbsolutePath());
		apkFile.setReadable(true, false);
		installApk(apkFile.getAbsolutePath());
	}
	
	/**
	 * Returns the state captured by the last loadWallpapers call, not a fresh check.
	 */
	public boolean isSdcardExist(){
		return sdcardExists;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // This must come before setContentView, which loadWallpapers calls next, because a window
        // feature cannot be requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		loadWallpapers();
	}
	
	/**
	 * Either bitmap of an info may be null or already recycled, so both cases are checked. After
	 * this, none of the list's bitmaps can be drawn.
	 */
	protected void onDestroy() {
		super.onDestroy();
		int size = wallpaperInfos.size();
		for(int i = 0 ; i < size ; ++i){
			WallpaperInfo info = wallpaperInfos.get(i);
			if(null != info.mWallpaper){
				if(!info.mWallpaper.isRecycled()){
					info.mWallpaper.recycle();
				}
			}
			if(null != info.mThumb){
				if(!info.mThumb.isRecycled()){
					info.mThumb.recycle();
				}
			}
		}
	}
	
	/**
	 * wallpaperWidth is twice the short side unless the long side is larger. For example, a
	 * 720x1280 screen gives max(1440, 1280) = 1440, with screenLongSide 1280.
	 */
	protected void setWallpaperDimension() {
        // Calculate the suggested wallpaper size
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int maxDimension = Math.max(metrics.widthPixels, metrics.heightPixels);
        int minDimension = Math.min(metrics.widthPixels, metrics.heightPixels);

        this.wallpaperWidth = Math.max(2 * minDimension, maxDimension);
        this.screenLongSide = maxDimension;
        new WallpaperDimensionThread(this, "setWallpaperDimission",metrics).start();
    }
	
	public class MulitPointTouchListener implements View.OnTouchListener{

		public MulitPointTouchListener(ImageView image){
			savedMatrix = new Matrix();
			matrix = new Matrix();
			mode = 0;
			startPoint = new PointF();
			midPoint = new PointF();
			startDistance = 1f;
			this.image = image;
		}
		
		Matrix savedMatrix;
		Matrix matrix;
		int mode;
		PointF startPoint;
		PointF midPoint;
		float startDistance;
		public ImageView image;
		
		/**
		 * All touch handling goes to the activity's gestureDetector, which initWidgets must
		 * already have created. Its result tells the view whether the event was consumed.
		 */
		public boolean onTouch(View v, MotionEvent event) {
			return gestureDetector.onTouchEvent(event);
		}
	}

}
