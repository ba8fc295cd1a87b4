package com.jalvaza.wallpaper_demo;

/**
 * Generated view IDs, regenerated from the layout XML at build time. MainActivity looks up
 * set_wallpaper, wallpaper and gallery in activity_main and casts them to Button, ImageView and
 * Gallery.
 */
public final class R$id {
    public static final int action_settings=0x7f09001d;
    public static final int app_icon=0x7f09000c;
    public static final int app_name=0x7f09000d;
    public static final int button_bg=0x7f090004;
    public static final int button_layout=0x7f09000b;
    public static final int frame_layout=0x7f090007;
    public static final int gallery=0x7f090003;
    public static final int image=0x7f09000e;
    public static final int image_layout=0x7f090008;
    public static final int install_button=0x7f09001c;
    public static final int ivApp1=0x7f090011;
    public static final int ivApp2=0x7f090012;
    public static final int ivApp3=0x7f090013;
    public static final int ivApp4=0x7f090014;
    public static final int ivApp5=0x7f090015;
    public static final int ivApp6=0x7f090016;
    public static final int ivApp7=0x7f090017;
    public static final int ivApp8=0x7f090018;
    public static final int ivApp9=0x7f090019;
    public static final int ll_gallery=0x7f090001;
    public static final int lytAppContainer=0x7f090010;
    public static final int middle=0x7f090000;
    public static final int scroll_layout=0x7f090006;
    public static final int set_wallpaper=0x7f090005;
    public static final int tvContent=0x7f09001a;
    public static final int tvTitle=0x7f09000f;
    public static final int wallpaper=0x7f090002;
    public static final int wallpaper_item_thumb=0x7f09001b;
    public static final int zjbb_image=0x7f090009;
    public static final int zjbb_image_second=0x7f09000a;
}
