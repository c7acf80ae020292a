package com.alritra.hd;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
