/*
 * Tests the app's flows through Robolectric: the entry screen with and without the launcher,
 * loading and saving wallpapers, browsing by selection and swipe, and applying. They also cover
 * the install path and the package broadcasts that follow it. Activities are started with Start's
 * launch, so each gets the same lifecycle as the demo run. Before every test, external storage is
 * mounted, AsyncTasks run inline and a private placeholder APK is created. Helpers answer the
 * latest alert dialog, idle the main looper, send package broadcasts and check whether a receiver
 * still listens for the launcher package.
 */
package com.jalvaza.wallpaper_demo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WallpaperJobsTest {

	private static final String LAUNCHER = "com.jalvaza.launcher2";
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Where the loader saves each wallpaper, named com_jalvaza_wallpaper_demo_<name>.jpg, as the
	 * loading tests check.
	 */
	private final File copies = new File(Environment.getExternalStorageDirectory(), "jalvaza_download/shangcheng/brwallpaper");
	/**
	 * When this file is present, a later launcher install leaves the wallpaper alone. The
	 * first-install test shows the app creating it.
	 */
	private final File marker = new File(Environment.getExternalStorageDirectory(), "jalvaza_wallpaper/jalvaza_wallpaper.jpg");

	@Before
	public void setUp() throws Exception {
		// Made private first, so only the app's own setReadable can open it to others.
		Files.createFile(new File(app.getFilesDir(), "jalvaza_launcher_temp.apk").toPath(), PosixFilePermissions.asFileAttribute(PosixFilePermissions.fromString("rw-------")));
		// Inline execution makes loading finish during create, so each test sees a filled gallery
		// right after launch.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private ActivityController<LanuchActivity> launch() {
		return Start.launch(LanuchActivity.class, Start.launcherIntent(app));
	}

	/** The picker as the entry screen opens it, with the launcher installed. */
	private ActivityController<MainActivity> openPicker() {
		Start.installLauncher();
		// The launcher must be installed before the entry screen runs, or the entry screen shows
		// the install dialog instead of starting the picker.
		return Start.launch(MainActivity.class, shadowOf(launch().get()).getNextStartedActivity());
	}

	private MainActivity picker() {
		return openPicker().get();
	}

	private static AlertDialog answer(int which) {
		// Only the most recent dialog is answered. Tests that open the loading dialog first rely
		// on the install dialog being the later one.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(which).performClick();
		idle();
		return dialog;
	}

	private void assertInstallerOpened(Intent installer) throws Exception {
		File apk = new File(app.getFilesDir(), "jalvaza_launcher_temp.apk");
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		assertEquals(Uri.fromFile(apk), installer.getData());
		// setUp created the file rw-------, so OTHERS_READ here proves the app opened it to the
		// installer itself.
		assertTrue(Files.getPosixFilePermissions(apk.toPath()).contains(PosixFilePermission.OTHERS_READ));
		// The copied bytes must be the bundled asset's, recognised by the text that asset holds,
		// not the empty placeholder from setUp.
		assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").contains("launcher APK"));
	}

	private static Gallery gallery(MainActivity picker) {
		return picker.findViewById(R.id.gallery);
	}

	private static int previewResId(MainActivity picker) {
		// getCreatedFromResId tells which drawable resource the preview's image was built from.
		return shadowOf(((ImageView) picker.findViewById(R.id.wallpaper)).getDrawable()).getCreatedFromResId();
	}

	private boolean wallpaperSet(int resId) {
		// The shadow WallpaperManager records setResource calls, so this is true only once that
		// resource has been applied.
		return WallpaperManager.getInstance(app).hasResourceWallpaper(resId);
	}

	private void broadcast(String action, String packageName) {
		// A package: URI is what the receiver's filter requires; without it the broadcast would
		// reach no one.
		app.sendBroadcast(new Intent(action, Uri.parse("package:" + packageName)));
		idle();
	}

	private boolean receiverListening() {
		// True while some registered receiver's filter matches an add broadcast for the launcher,
		// so it shows whether the picker still listens.
		return shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + LAUNCHER)));
	}

	// The entry screen.

	@Test
	public void launchWithLauncherOpensPickerAndCloses() {
		Start.installLauncher();
		LanuchActivity entry = launch().get();
		// With the launcher present, the entry screen finishes at once and hands over to the
		// picker.
		assertTrue(entry.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void launchWithoutLauncherConfirmInstallsThenClosesWhenStillMissing() throws Exception {
		ActivityController<LanuchActivity> entry = launch();
		// Without the launcher the entry screen stays open, showing the install dialog.
		assertFalse(entry.get().isFinishing());
		answer(AlertDialog.BUTTON_POSITIVE);
		assertInstallerOpened(shadowOf(entry.get()).getNextStartedActivity());
		// Pausing and resuming stands for coming back from the installer; the launcher is still
		// missing, so the entry screen closes without starting anything.
		entry.pause().resume();
		assertTrue(entry.get().isFinishing());
		assertNull(shadowOf(entry.get()).getNextStartedActivity());
	}

	@Test
	public void returningFromInstallerWithLauncherOpensPicker() {
		ActivityController<LanuchActivity> entry = launch();
		answer(AlertDialog.BUTTON_POSITIVE);
		// Drains the installer intent so the later check sees only what the resume starts.
		shadowOf(entry.get()).getNextStartedActivity();
		Start.installLauncher();
		entry.pause().resume();
		assertTrue(entry.get().isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(entry.get()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void launchWithoutLauncherCancelCloses() {
		LanuchActivity entry = launch().get();
		AlertDialog dialog = answer(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertTrue(entry.isFinishing());
		assertNull(shadowOf(entry).getNextStartedActivity());
	}

	// Loading.

	@Test
	public void pickerLoadsEveryWallpaperDecodedByWidthAndSavesCopies() throws Exception {
		copies.mkdirs();
		File kept = new File(copies, "com_jalvaza_wallpaper_demo_test_2.jpg");
		// A one-byte file already in place must survive loading unchanged, so existing copies are
		// never overwritten.
		Files.write(kept.toPath(), new byte[] {1});
		MainActivity picker = picker();
		AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.loading_title), shadowOf(loading).getTitle().toString());
		assertEquals("加载进度:100%", shadowOf(loading).getMessage().toString());
		assertFalse(loading.isShowing());
		Gallery gallery = gallery(picker);
		assertEquals(6, gallery.getCount());
		// Integer division: test_1 is expected at 533 and test_2 at 640, while test_1's saved copy
		// keeps its full 1600 width.
		int[] widths = {1600 / 3, 1280 / 2, 720, 720, 720, 720};
		for (int i = 0; i < 6; i++) {
			WallpaperInfo info = (WallpaperInfo) gallery.getItemAtPosition(i);
			assertEquals("test_" + (i + 1), info.mName);
			assertEquals(widths[i], info.mWallpaper.getWidth());
			// Every thumbnail is 96 px wide, whatever its wallpaper's size.
			assertEquals(96, info.mThumb.getWidth());
			assertTrue(new File(copies, "com_jalvaza_wallpaper_demo_test_" + (i + 1) + ".jpg").length() > 0);
		}
		assertEquals(1600, BitmapFactory.decodeFile(new File(copies, "com_jalvaza_wallpaper_demo_test_1.jpg").getPath()).getWidth());
		assertArrayEquals(new byte[] {1}, Files.readAllBytes(kept.toPath()));
	}

	@Test
	public void noCopiesWithoutExternalStorage() {
		// With storage removed the gallery still fills, but not even the copy folder is created.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertEquals(6, gallery(picker()).getCount());
		assertFalse(copies.exists());
	}

	@Test
	public void nameWithoutDrawableGivesEmptyEntry() {
		MainActivity picker = picker();
		// Run by hand on a name with no drawable, the loader appends a seventh entry at index 6
		// with resId 0 and no bitmaps.
		new WallpaperLoader(picker).execute("missing");
		idle();
		WallpaperInfo info = picker.wallpaperInfos.get(6);
		assertEquals("missing", info.mName);
		assertEquals(0, info.mResId);
		assertNull(info.mWallpaper);
		assertNull(info.mThumb);
	}

	// Browsing.

	private static void swipe(MainActivity picker, float fromX, float toX) {
		View preview = picker.findViewById(R.id.wallpaper);
		long t = SystemClock.uptimeMillis();
		// One gesture at y 100: down at fromX, a move and up at toX within 20 ms. Moving left (300
		// to 100) selects the next item and moving right the previous one.
		preview.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		preview.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, toX, 100, 0));
		preview.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 100, 0));
		idle();
	}

	@Test
	public void selectingAndFlingingChangePreview() {
		MainActivity picker = picker();
		gallery(picker).setSelection(2);
		idle();
		assertEquals(R.drawable.test_3, previewResId(picker));
		// Starting from index 2, a 200 px leftward swipe selects index 3 and shows test_4.
		swipe(picker, 300, 100);
		assertEquals(3, gallery(picker).getSelectedItemPosition());
		assertEquals(R.drawable.test_4, previewResId(picker));
		swipe(picker, 100, 300);
		assertEquals(R.drawable.test_3, previewResId(picker));
	}

	@Test
	public void flingStopsAtEitherEndAndShortMoveChangesNothing() {
		MainActivity picker = picker();
		// Swiping right at index 0 has no earlier item to go to, so the selection stays 0.
		swipe(picker, 100, 300);
		assertEquals(0, gallery(picker).getSelectedItemPosition());
		gallery(picker).setSelection(5);
		idle();
		swipe(picker, 300, 100);
		assertEquals(5, gallery(picker).getSelectedItemPosition());
		assertEquals(R.drawable.test_6, previewResId(picker));
		// An 18 px move changes nothing, even though a previous item exists at index 5.
		swipe(picker, 282, 300);
		assertEquals(5, gallery(picker).getSelectedItemPosition());
	}

	// Applying with the launcher.

	@Test
	public void setWallpaperAppliesSelectedAndOpensLauncher() {
		MainActivity picker = picker();
		gallery(picker).setSelection(1);
		idle();
		picker.findViewById(R.id.set_wallpaper).performClick();
		assertTrue(wallpaperSet(R.drawable.test_2));
		Intent launcher = shadowOf(picker).getNextStartedActivity();
		// The component's class lives under com.jalvaza.launcher3d, while its package is
		// com.jalvaza.launcher2.
		assertEquals("com.jalvaza.launcher3d.Launcher", launcher.getComponent().getClassName());
		assertEquals(LAUNCHER, launcher.getComponent().getPackageName());
		assertTrue(launcher.getBooleanExtra("wallpaper", false));
		// NEW_TASK is required here because the picker finishes right after starting the launcher.
		assertTrue((launcher.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertTrue(picker.isFinishing());
	}

	@Test
	public void launcherThatCannotStartShowsToastAndPickerStays() {
		MainActivity picker = picker();
		shadowOf(app).checkActivities(true);
		picker.findViewById(R.id.set_wallpaper).performClick();
		assertEquals("启动桌面出错", ShadowToast.getTextOfLatestToast());
		assertFalse(picker.isFinishing());
	}

	// Applying without the launcher, then the launcher added.

	private MainActivity pickerWithoutLauncher() {
		MainActivity picker = picker();
		// Removing the launcher after the picker opens sends the click down the install path.
		// Index 3 is test_4, the wallpaper the later tests look for.
		shadowOf(app.getPackageManager()).removePackage(LAUNCHER);
		gallery(picker).setSelection(3);
		idle();
		picker.findViewById(R.id.set_wallpaper).performClick();
		idle();
		return picker;
	}

	@Test
	public void setWallpaperWithoutLauncherConfirmInstallsAndListens() throws Exception {
		MainActivity picker = pickerWithoutLauncher();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.install_title), shadowOf(dialog).getTitle().toString());
		assertEquals(app.getString(R.string.install_toast), shadowOf(dialog).getMessage().toString());
		assertEquals(app.getString(R.string.cancel), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		assertEquals(app.getString(R.string.confirm), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		answer(AlertDialog.BUTTON_POSITIVE);
		assertInstallerOpened(shadowOf(picker).getNextStartedActivity());
		// The receiver is registered only on confirm, as the cancel test shows.
		assertTrue(receiverListening());
	}

	@Test
	public void setWallpaperWithoutLauncherCancelLeavesPicker() {
		MainActivity picker = pickerWithoutLauncher();
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(picker.isFinishing());
		assertNull(shadowOf(picker).getNextStartedActivity());
		assertFalse(receiverListening());
		// Cancelling applies nothing: the selected wallpaper waits for the launcher.
		assertFalse(wallpaperSet(R.drawable.test_4));
	}

	@Test
	public void launcherAddedFirstTimeSetsWallpaperReloadsAndStopsListening() {
		MainActivity picker = pickerWithoutLauncher();
		answer(AlertDialog.BUTTON_POSITIVE);
		Gallery before = gallery(picker);
		// The package must be installed before the broadcast, because the receiver handles it at
		// once during idle.
		Start.installLauncher();
		broadcast(Intent.ACTION_PACKAGE_ADDED, LAUNCHER);
		assertTrue(wallpaperSet(R.drawable.test_4));
		assertTrue(marker.exists());
		// A different Gallery object means the screen's views were rebuilt on reload, yet it still
		// holds all six wallpapers.
		assertNotSame(before, gallery(picker));
		assertEquals(6, gallery(picker).getCount());
		assertFalse(receiverListening());
	}

	@Test
	public void launcherAddedWithMarkerKeepsWallpaperAndOtherPackagesChangeNothing() throws Exception {
		// The marker exists before the launcher arrives, so adding the launcher must not apply the
		// wallpaper.
		marker.getParentFile().mkdirs();
		marker.createNewFile();
		pickerWithoutLauncher();
		answer(AlertDialog.BUTTON_POSITIVE);
		broadcast(Intent.ACTION_PACKAGE_ADDED, "com.example.other");
		broadcast(Intent.ACTION_PACKAGE_REMOVED, "com.example.other");
		// Broadcasts for other packages leave the receiver registered; only the launcher's own
		// package ends the listening.
		assertTrue(receiverListening());
		broadcast(Intent.ACTION_PACKAGE_ADDED, LAUNCHER);
		assertFalse(wallpaperSet(R.drawable.test_4));
		assertFalse(receiverListening());
	}

	@Test
	public void launcherRemovedOnlyStopsListening() {
		pickerWithoutLauncher();
		answer(AlertDialog.BUTTON_POSITIVE);
		// Removal of the launcher unregisters the receiver without applying the wallpaper or
		// writing the marker.
		broadcast(Intent.ACTION_PACKAGE_REMOVED, LAUNCHER);
		assertFalse(receiverListening());
		assertFalse(marker.exists());
		assertFalse(wallpaperSet(R.drawable.test_4));
	}

	// Suggested size and closing.

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void suggestedWidthIsTwiceShortSideOrLongSide() {
		// At xhdpi (2x) the screen is 720x1280 px, so twice the short side is 1440, more than the
		// long side 1280.
		assertEquals(1440, picker().wallpaperWidth);
	}

	@Test
	public void closingRecyclesEveryBitmap() {
		ActivityController<MainActivity> controller = openPicker();
		MainActivity picker = controller.get();
		// Destroying the picker must recycle every bitmap, yet the six entries stay in
		// wallpaperInfos so they can be checked.
		controller.pause().stop().destroy();
		assertEquals(6, picker.wallpaperInfos.size());
		for (WallpaperInfo info : picker.wallpaperInfos) {
			for (Bitmap bitmap : new Bitmap[] {info.mWallpaper, info.mThumb}) {
				// Twelve bitmaps in all, a wallpaper and a thumbnail per entry, and none may be
				// null.
				assertTrue(bitmap.isRecycled());
			}
		}
	}
}
