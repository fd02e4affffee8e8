package com.PeldeNia.DicePoker;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
