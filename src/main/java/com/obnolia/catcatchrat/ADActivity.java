/*
 * Shows a full-screen ad page. It registers the ad SDK in test mode, loads a banner into the
 * layout's ad view, starts a second web ad load and wires up a back button. The activity finishes
 * itself when the banner fails to load or when back is pressed. The debug flag only gates logging
 * of the banner's lifecycle callbacks.
 */
package com.obnolia.catcatchrat;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.evriria.androidsdk.AEAdView;
import com.evriria.androidsdk.AEAdWebView;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdTargetingOptions;

public class ADActivity extends Activity {
	
    /**
     * Read by every listener callback below; when false, those callbacks do nothing except the
     * finish on load failure.
     */
    boolean debug=true;
	@Override
    public void onCreate( final Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState );
        // Must run before setContentView, because window features cannot be requested once content
        // has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView( R.layout.ad );

        // The key and test mode are set before loadAd further down, so the banner request goes out
        // with them.
        AdRegistration.setAppKey( "YOUR_AMAZON_APP_KEY" );

        AdRegistration.enableTesting( true ); // test ads
        final AdLayout adView = findViewById( R.id.adview );

        // attach listener to view
        adView.setListener( new AdListener() {

            @Override
            public void onAdCollapsed( final AdLayout view ) {
               if(debug)Log.e("DrHu", "onAdCollapsed");
            }

            @Override
            public void onAdExpanded( final AdLayout view ) {
            	if(debug)Log.e("DrHu", "onAdExpanded");
            }

            @Override
            public void onAdFailedToLoad( final AdLayout view, final AdError error ) {
            	if(debug)Log.e("DrHu", "onAdFailedToLoad: " + error.getMessage() );
                // A banner that fails to load closes the page instead of leaving an empty ad slot.
                finish();
            }

            @Override
            public void onAdLoaded( final AdLayout view, final AdProperties adProperties ) {
            	if(debug)Log.e("DrHu", "onAdLoaded");
            }
        } );
        adView.loadAd( new AdTargetingOptions() );
        
        
        /******************AerServeAds**********************/
        final AEAdView aeAdView = new AEAdWebView(this.getApplicationContext(), "YOUR_EVRIRIA_PLACEMENT_ID");
		if ( aeAdView != null ) {
			aeAdView.loadAd();
		}
		/******************AerServeAds**********************/

		Button back = findViewById( R.id.back );
		back.setOnClickListener( new View.OnClickListener() {
		    @Override
		    public void onClick( final View v ) {
		        finish();
		    }
		} );
    }

    @Override
    protected void onDestroy() {
    	super.onDestroy();
    }
}
