package com.jalvaza.wallpaper_demo;

/**
 * Generated drawable IDs. WallpaperLoader finds wallpapers by name, so a full image needs a
 * matching "_small" drawable to get a gallery thumbnail.
 */
public final class R$drawable {
    public static final int cs_install_app_icon=0x7f020000;
    public static final int cs_p_ad_icon=0x7f020001;
    public static final int h50=0x7f020012;
    public static final int ic_launcher=0x7f020002;
    public static final int test_1=0x7f020003;
    public static final int test_1_small=0x7f020004;
    public static final int test_2=0x7f020005;
    public static final int test_2_small=0x7f020006;
    public static final int test_3=0x7f020007;
    public static final int test_3_small=0x7f020008;
    public static final int test_4=0x7f020009;
    public static final int test_4_small=0x7f02000a;
    public static final int test_5=0x7f02000b;
    public static final int test_5_small=0x7f02000c;
    public static final int test_6=0x7f02000d;
    public static final int test_6_small=0x7f02000e;
    public static final int zjbb_button_select=0x7f02000f;
    public static final int zjbb_first=0x7f020010;
    public static final int zjbb_second=0x7f020011;
}
