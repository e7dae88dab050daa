// Stand-in for the Amazon ads SDK (ad services are not rebuilt here).
// No network is used: loadAd answers the listener at once with a blank banner.
package com.amazon.device.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdLayout extends View {
    private AdListener listener;

    public AdLayout(Context context) {
        super(context);
    }

    public AdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdTargetingOptions options) {
        if (listener == null) {
            return;
        }
        if (AdRegistration.appKey != null) {
            listener.onAdLoaded(this, new AdProperties());
        } else {
            listener.onAdFailedToLoad(this, new AdError("No app key has been registered."));
        }
    }
}
