package com.jalvaza.wallpaper_demo;

public final class R {
}
