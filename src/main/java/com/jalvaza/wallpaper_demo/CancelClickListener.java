/*
 * Negative button of the install prompt: it closes the dialog, then finishes the activity it was
 * given.
 */
package com.jalvaza.wallpaper_demo;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener{

	final LanuchActivity activity;
	CancelClickListener(LanuchActivity a){
		activity = a;
		
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
