package com.jalvaza.wallpaper_demo;

/**
 * Generated style IDs for the app themes.
 */
public final class R$style {
    public static final int AppBaseTheme=0x7f070000;
    public static final int AppTheme=0x7f070001;
}
