package com.dorvitra;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
