package com.lorralix.slcac;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
