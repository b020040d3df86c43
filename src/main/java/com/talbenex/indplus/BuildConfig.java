package com.talbenex.indplus;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
