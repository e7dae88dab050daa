/*
 * Checks the ad screen that Game starts. Once set up, its banner must log that it loaded, its back
 * view must finish it, a failed banner load must also finish it, and it must start the video ad
 * screen with the placement id and base URL as extras.
 */
package com.obnolia.catcatchrat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdTargetingOptions;
import com.evriria.androidsdk.AEAdWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ADActivityTest {

    @Test
    public void bannerLoadsAndBackClosesScreen() {
        ADActivity activity = Robolectric.buildActivity(ADActivity.class).setup().get();
        // The banner's load callback is seen through the log it writes under this tag.
        assertTrue(ShadowLog.getLogsForTag("DrHu").stream().anyMatch(l -> l.msg.equals("onAdLoaded")));
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedBannerClosesScreen() {
        ADActivity activity = Robolectric.buildActivity(ADActivity.class).setup().get();
        // With the app key cleared, the next load is expected to fail and close the screen.
        AdRegistration.setAppKey(null);
        ((AdLayout) activity.findViewById(R.id.adview)).loadAd(new AdTargetingOptions());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startsVideoAd() {
        Robolectric.buildActivity(ADActivity.class).setup();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AEAdWebView.class.getName(), intent.getComponent().getClassName());
        assertEquals("YOUR_EVRIRIA_PLACEMENT_ID", intent.getStringExtra("com.evriria.androidsdk.PLC_KEY"));
        assertEquals("https://ads.sdk.example/as/?key=2", intent.getStringExtra("com.evriria.androidsdk.URL_KEY"));
    }
}
