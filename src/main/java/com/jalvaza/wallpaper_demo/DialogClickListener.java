/*
 * Dialog button callback that keeps a reference to the activity and does nothing when a button is
 * pressed.
 */
package com.jalvaza.wallpaper_demo;

import android.content.DialogInterface;

/**
 * 对话框点击监听，不做任何处理
 *
 */
class DialogClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	
	DialogClickListener(MainActivity activity)
	{
		this.activity = activity;
	}
	
	
	public void onClick(DialogInterface dialog, int which) {
	}
}
