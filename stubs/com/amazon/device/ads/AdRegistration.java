// Stand-in for the Amazon ads SDK (ad services are not rebuilt here).
package com.amazon.device.ads;

public final class AdRegistration {
    static String appKey;

    private AdRegistration() {}

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void enableTesting(boolean enable) {}
}
