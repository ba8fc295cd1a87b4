package com.jalvaza.wallpaper_demo;

/**
 * Generated dimension resource IDs, resolved through getResources().
 */
public final class R$dimen {
    public static final int activity_horizontal_margin=0x7f040000;
    public static final int activity_vertical_margin=0x7f040001;
}
