package com.jalvaza.wallpaper_demo;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
