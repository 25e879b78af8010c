package com.selravia.BasketballClub;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
