package com.obnolia.catcatchrat;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
