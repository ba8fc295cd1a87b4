package com.jalvaza.wallpaper_demo;

/**
 * Generated attribute ID holder; it declares no attributes.
 */
public final class R$attr {
}
