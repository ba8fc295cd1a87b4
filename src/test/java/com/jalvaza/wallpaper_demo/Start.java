/*
 * Runs the app one screen at a time. launcherIntent picks the first activity and launch drives it
 * through the lifecycle a phone would give it. print writes out the screen's dialogs and gallery,
 * and the intent that screen started feeds the next round. The loop ends when nothing is started
 * or the intent leaves this package. Setup comes first: mounted storage and inline AsyncTasks, so
 * loading has finished before anything is printed.
 */
package com.jalvaza.wallpaper_demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

/**
 * The start: plays the phone's part under Robolectric. It resolves the MAIN/LAUNCHER activity from
 * the manifest, runs it, follows each activity it starts and prints what each screen shows.
 * -Dlauncher=true installs the launcher's stand-in, a package entry for com.jalvaza.launcher2.
 * Named so that the plain test run skips it; README gives its command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void run() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// AsyncTasks run on the calling thread, so a loader's whole job and its callbacks finish
		// before launch returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		if (Boolean.getBoolean("launcher")) {
			installLauncher();
		}
		Intent intent = launcherIntent(app);
		while (intent != null) {
			System.out.println("== start " + intent);
			// An intent with no component gives a null package name, which never equals the app's,
			// so implicit intents also end the run here.
			if (!app.getPackageName().equals(intent.getComponent() == null ? null : intent.getComponent().getPackageName())) {
				System.out.println("   (another program: not run here)");
				return;
			}
			// The class is looked up from the component's name. asSubclass throws
			// ClassCastException if it is not an Activity.
			Activity activity = launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).get();
			print(activity);
			// getNextStartedActivity takes the intent off the shadow's queue. Null means the
			// screen started nothing and the loop stops.
			intent = shadowOf(activity).getNextStartedActivity();
		}
	}

	/** The intent a phone's launcher sends: the MAIN/LAUNCHER activity that the manifest names. */
	static Intent launcherIntent(Context app) {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		// The manifest must declare a MAIN/LAUNCHER activity in this package; otherwise
		// resolveActivity gives null and this line throws.
		ActivityInfo main = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
		return intent.setClassName(main.packageName, main.name);
	}

	/** The launcher's stand-in: the package entry alone, as an installed app would have. */
	static void installLauncher() {
		PackageInfo launcher = new PackageInfo();
		// Only the package entry is added, with no activities, so the package manager reports the
		// launcher as present while starting its activity can still fail.
		launcher.packageName = "com.jalvaza.launcher2";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(launcher);
	}

	/** Starts an activity as the phone does: one that finishes in onCreate is never resumed. */
	static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
		// An activity that called finish in onCreate gets no start or resume, as on a device;
		// calling them anyway would show a screen that is already closing.
		if (!controller.get().isFinishing()) {
			controller.start().postCreate(null).resume().visible();
		}
		// Runs the main looper's messages due within one second, including posted and delayed work
		// such as dialog updates and the next startActivity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return controller;
	}

	private static void print(Activity activity) {
		System.out.println("   " + activity.getClass().getSimpleName() + (activity.isFinishing() ? ": closes" : ": shown"));
		// getShownDialogs lists every dialog shown so far, including ones since dismissed, which
		// is why each one's isShowing state is printed.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof AlertDialog) {
				System.out.println("   dialog" + (dialog.isShowing() ? "" : " (dismissed)") + ": " + shadowOf((AlertDialog) dialog).getTitle()
						+ " | " + shadowOf((AlertDialog) dialog).getMessage() + buttons((AlertDialog) dialog));
			}
		}
		// findViewById gives null when the layout has no gallery, so other screens print only
		// their state and dialogs.
		Gallery gallery = activity.findViewById(R.id.gallery);
		if (gallery != null) {
			for (int i = 0; i < gallery.getCount(); i++) {
				WallpaperInfo info = (WallpaperInfo) gallery.getItemAtPosition(i);
				// A missing bitmap prints as 0x0. An entry whose name has no drawable, for
				// example, has neither bitmap.
				System.out.println("   gallery " + i + ": " + info.mName + " " + size(info.mWallpaper == null ? 0 : info.mWallpaper.getWidth(), info.mWallpaper == null ? 0 : info.mWallpaper.getHeight())
						+ (info.mThumb == null ? ", no thumbnail" : ", thumbnail " + size(info.mThumb.getWidth(), info.mThumb.getHeight())));
			}
			// Whenever a gallery exists, the preview image and set_wallpaper button are taken to
			// exist in the same layout.
			ImageView preview = activity.findViewById(R.id.wallpaper);
			System.out.println("   selected: " + gallery.getSelectedItemPosition() + (preview.getDrawable() == null ? ", preview empty"
					: ", preview " + size(preview.getDrawable().getIntrinsicWidth(), preview.getDrawable().getIntrinsicHeight())));
			System.out.println("   button: " + ((Button) activity.findViewById(R.id.set_wallpaper)).getText());
		}
	}

	private static String buttons(AlertDialog dialog) {
		StringBuilder text = new StringBuilder();
		// Only positive and negative are reported; a neutral button would not appear in the
		// output.
		for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
			Button button = dialog.getButton(which);
			// AlertDialog leaves a button it was given no text for hidden, so only buttons the
			// dialog really offers are listed.
			if (button != null && button.getVisibility() == Button.VISIBLE) {
				text.append(" [").append(button.getText()).append(']');
			}
		}
		return text.toString();
	}

	private static String size(int width, int height) {
		return width + "x" + height;
	}
}
