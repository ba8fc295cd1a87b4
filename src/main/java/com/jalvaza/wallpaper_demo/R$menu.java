package com.jalvaza.wallpaper_demo;

/**
 * Generated menu resource ID.
 */
public final class R$menu {
    public static final int main=0x7f080000;
}
