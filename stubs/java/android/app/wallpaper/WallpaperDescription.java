// Stand-in, not the platform's class: an empty android.app.wallpaper.WallpaperDescription (an
// Android 36 class) for the test class path only. Robolectric 4.18.1's WallpaperManager shadow names
// it, and android-all 15 lacks it, so at sdk 35 WallpaperManager would fail with
// NoClassDefFoundError without it.
package android.app.wallpaper;

/**
 * An empty final class: unlike the platform's, it has no builder, accessors or Parcelable support,
 * so it only satisfies class loading.
 */
public final class WallpaperDescription {
}
