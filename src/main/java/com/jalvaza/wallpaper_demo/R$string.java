package com.jalvaza.wallpaper_demo;

/**
 * Generated string IDs. WallpaperLoader looks up loading_title by name at runtime, so renaming it
 * gives an id of 0 instead of a build error.
 */
public final class R$string {
    public static final int action_settings=0x7f050001;
    public static final int app_name=0x7f050000;
    public static final int cancel=0x7f050009;
    public static final int confirm=0x7f050008;
    public static final int exception=0x7f050005;
    public static final int hello_world=0x7f050002;
    public static final int install_title=0x7f050006;
    public static final int install_toast=0x7f050007;
    public static final int loading_title=0x7f05000b;
    public static final int set_wallpaper=0x7f050003;
    public static final int setiing_wallpaper=0x7f050004;
    public static final int toast_title=0x7f05000a;
}
