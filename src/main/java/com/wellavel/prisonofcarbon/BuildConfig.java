package com.wellavel.prisonofcarbon;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
