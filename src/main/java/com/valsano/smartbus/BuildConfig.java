package com.valsano.smartbus;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
