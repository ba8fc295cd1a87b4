/*
 * Gatekeeper screen that opens MainActivity only when the launcher package is present. onCreate
 * checks for the package and either forwards and finishes or shows a confirm/cancel dialog.
 * Confirm goes to InstallClickListener, which calls installAssertApkFile to copy the bundled APK
 * into private storage and hand it to the system installer, then sets installStarted. When the
 * user comes back, onResume checks again: it forwards if the install worked, and otherwise
 * finishes because installStarted is set.
 */
package com.jalvaza.wallpaper_demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class LanuchActivity extends Activity{

	private final String launcherPackage = "com.jalvaza.launcher2";
	private final String launcherApkName = "launcher3.apk";
	String launcherPath = "";
	private final String tempApkPath = "jalvaza_launcher_temp.apk";
	boolean installStarted = false;
	
	
	/**
	 * Streams the asset in 8 KB chunks and creates missing parent directories first. The asset is
	 * opened before the try, so a missing asset throws before any file exists.
	 */
	private void copyAssetToFile(String assetFileName , String targetFile) throws IOException{
		InputStream inputStream;
		FileOutputStream outputStream = null;
		inputStream = this.getAssets().open(assetFileName);
		try{
			File file = new File(targetFile);
			if(!file.getParentFile().exists()){
				file.getParentFile().mkdirs();
			}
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
	
	private boolean isPackageInstalled(String packageName){
		boolean installed = true;
		try{
			getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
		}catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}
	
	public void installApk(String path ){
		Intent intent = new Intent(Intent.ACTION_VIEW); 
		intent.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive"); 
		startActivity(intent); 
	}
	
	public void installAssertApkFile(String assetPath) throws IOException{
		File apkFile = new File(getFilesDir(), tempApkPath);
		copyAssetToFile(assetPath, apkFile.getAbsolutePath());
		apkFile.setReadable(true, false);
		installApk(apkFile.getAbsolutePath());
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new View(this));
		if(isPackageInstalled("com.jalvaza.launcher2")){
			startSettingActivity();
			finish();
		}else{
			showMyDialog();
		}
		
		
	}
	
	/**
	 * This also runs right after a create that showed the dialog. installStarted is still false
	 * then, so the dialog stays up instead of the screen closing.
	 */
	protected void onResume() {
		super.onResume();
		if(isPackageInstalled("com.jalvaza.launcher2")){
			startSettingActivity();
			finish();
		}else{
			if(installStarted){
				finish();
			}
		}
	}	
	
	public void showMyDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请安装桌面工具").setMessage("您的手机还没有安装桌面工具，点击确定后开始安装。").setPositiveButton("确定",new InstallClickListener(this)).setNegativeButton("取消", new CancelClickListener(this));
		builder.create();
		builder.show();
	}
	
	public void startSettingActivity(){
		Intent intent = new Intent();
		intent.setComponent(new ComponentName(this,MainActivity.class));
		startActivity(intent);
	}

}
