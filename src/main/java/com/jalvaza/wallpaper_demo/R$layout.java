package com.jalvaza.wallpaper_demo;

/**
 * Generated layout IDs. MainActivity inflates activity_main in loadWallpapers.
 */
public final class R$layout {
    public static final int activity_main=0x7f030000;
    public static final int activity_time_ad=0x7f030001;
    public static final int ad_icon_layout=0x7f030002;
    public static final int cs_notification_loaded_app=0x7f030003;
    public static final int cs_notification_push=0x7f030004;
    public static final int gallery_item=0x7f030005;
    public static final int zjbb_button_layout=0x7f030006;
}
