package ir.fenlania.gps;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
