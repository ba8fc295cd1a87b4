/*
 * Turns horizontal flings into stepping the gallery one wallpaper forward or back. It reads the
 * swipe thresholds from the activity, moves the activity's shared currentPosition, clamps it to
 * the list bounds and pushes it to the gallery with setSelection; the other gesture callbacks
 * consume nothing.
 */
package com.jalvaza.wallpaper_demo;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 手势滑动切换壁纸
 * 
 */
class FlingGestureListener implements GestureDetector.OnGestureListener {
	
	final MainActivity activity;
	
	FlingGestureListener(MainActivity activity)
	{
		this.activity = activity;
	}

	public boolean onDown(MotionEvent e) {
		return true;
	}

	public boolean onFling(MotionEvent e1,
			MotionEvent e2, float velocityX, float velocityY) {
		boolean result = false;
		System.out.println("filing---"+(e1.getX() - e2.getX())+"paramFloatX--->"+velocityX);
		// Finger moving left by more than swipeThreshold, with horizontal speed above
		// swipeVelocityThreshold, goes to the next item.
		if (e1.getX() - e2.getX() > activity.swipeThreshold && Math.abs(velocityX) > activity.swipeVelocityThreshold) {
			// Clamped at the last index: with 5 wallpapers, position 4 becomes 5 and is pulled
			// back to 4, so the gallery stays on the last item.
			activity.currentPosition += 1;
			if (activity.currentPosition >= activity.wallpaperInfos.size()) {
				activity.currentPosition = activity.wallpaperInfos.size() - 1;
			}
			activity.gallery.setSelection(activity.currentPosition);

			result = true;
		} else if (e2.getX() - e1.getX() > activity.swipeThreshold && Math.abs(velocityX) > activity.swipeVelocityThreshold) {
			// Mirror case for a rightward finger move; the position is kept at 0 or above.
			activity.currentPosition -= 1;
			if (activity.currentPosition < 0) {
				activity.currentPosition = 0;
			}
			activity.gallery.setSelection(activity.currentPosition);

			result = true;
		}
		return result;
	}

	public void onLongPress(MotionEvent e) {}

	public boolean onScroll(MotionEvent e1,
			MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	public void onShowPress(MotionEvent e) {
	
	}

	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

}
