package com.jalvaza.wallpaper_demo;

public final class R {
    /**
     * Generated array ID. MainActivity reads this array for the wallpaper names to load.
     */
    public static final class array {
        public static final int wallpaper_file_names=0x7f060000;
    }

    /**
     * Generated attribute ID holder; it declares no attributes.
     */
    public static final class attr {
    }

    /**
     * Generated dimension resource IDs, resolved through getResources().
     */
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }

    /**
     * Generated drawable IDs. WallpaperLoader finds wallpapers by name, so a full image needs a
     * matching "_small" drawable to get a gallery thumbnail.
     */
    public static final class drawable {
        public static final int cs_install_app_icon=0x7f020000;
        public static final int cs_p_ad_icon=0x7f020001;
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

    /**
     * Generated view IDs, regenerated from the layout XML at build time. MainActivity looks up
     * set_wallpaper, wallpaper and gallery in activity_main and casts them to Button, ImageView and
     * Gallery.
     */
    public static final class id {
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

    /**
     * Generated layout IDs. MainActivity inflates activity_main in loadWallpapers.
     */
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int activity_time_ad=0x7f030001;
        public static final int ad_icon_layout=0x7f030002;
        public static final int cs_notification_loaded_app=0x7f030003;
        public static final int cs_notification_push=0x7f030004;
        public static final int gallery_item=0x7f030005;
        public static final int zjbb_button_layout=0x7f030006;
    }

    /**
     * Generated menu resource ID.
     */
    public static final class menu {
        public static final int main=0x7f080000;
    }

    /**
     * Generated string IDs. WallpaperLoader looks up loading_title by name at runtime, so renaming it
     * gives an id of 0 instead of a build error.
     */
    public static final class string {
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

    /**
     * Generated style IDs for the app themes.
     */
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
