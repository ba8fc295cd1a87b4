package com.jalvaza.wallpaper_demo;

/**
 * Generated array ID. MainActivity reads this array for the wallpaper names to load.
 */
public final class R$array {
    public static final int wallpaper_file_names=0x7f060000;
}
