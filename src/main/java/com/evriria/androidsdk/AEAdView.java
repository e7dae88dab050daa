/*
 * Declares the two calls an ad view offers: loading an ad and toggling feedback.
 */
package com.evriria.androidsdk;

public interface AEAdView {
	
	//
	//*****	Public Methods
	//
	
	public void loadAd();
	
	public void setSendFeedback(boolean sendFeedback);

}
