package com.valrelix.fransnana;

/**
 * The build constants the Android build generates for the app; this build is the release one
 * (the app's Kotlin metadata names the module app_prodRelease).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;

    private BuildConfig() {
    }
}
