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

	/**
	 * Returning true lets the rest of the touch sequence reach the detector, so flings can be
	 * seen.
	 */
	public boolean onDown(MotionEvent paramMotionEvent) {
		return true;
	}

	public boolean onFling(MotionEvent paramMotionEvent1,
			MotionEvent paramMotionEvent2, float paramFloatX, float paramFloatY) {
		boolean result = false;
		System.out.println("filing---"+(paramMotionEvent1.getX() - paramMotionEvent2.getX())+"paramFloatX--->"+paramFloatX);
		// Finger moving left by more than swipeThreshold, with horizontal speed above
		// activity.currentIndex, goes to the next item.
		if (paramMotionEvent1.getX() - paramMotionEvent2.getX() > activity.swipeThreshold && Math.abs(paramFloatX) > activity.currentIndex) {
			activity.currentPosition += 1;
			// Clamped to the last index, so a fling on the final wallpaper stays there.
			if (activity.currentPosition >= activity.wallpaperInfos.size()) {
				activity.currentPosition = activity.wallpaperInfos.size() - 1;
			}
			activity.gallery.setSelection(activity.currentPosition);

			result = true;
		} else if (paramMotionEvent2.getX() - paramMotionEvent1.getX() > activity.swipeThreshold && Math.abs(paramFloatX) > activity.currentIndex) {
			activity.currentPosition -= 1;
			if (activity.currentPosition < 0) {
				activity.currentPosition = 0;
			}
			activity.gallery.setSelection(activity.currentPosition);

			result = true;
		}
		return result;
	}

	public void onLongPress(MotionEvent paramMotionEvent) {}

	public boolean onScroll(MotionEvent paramMotionEvent1,
			MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2) {
		return false;
	}

	public void onShowPress(MotionEvent paramMotionEvent) {
	
	}

	public boolean onSingleTapUp(MotionEvent paramMotionEvent) {
		return false;
	}

}
