// Stand-in for the Amazon ads SDK (ad services are not rebuilt here).
package com.amazon.device.ads;

public class AdError {
    private final String message;

    AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
