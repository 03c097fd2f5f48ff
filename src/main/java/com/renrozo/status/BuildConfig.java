package com.renrozo.status;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
