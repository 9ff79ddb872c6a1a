package com.galbetix.lottery2015;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
