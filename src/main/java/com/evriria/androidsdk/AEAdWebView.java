/*
 * Shows a full-screen video ad in a WebView inside its own Activity. An instance made with the
 * two-argument constructor only acts as a launcher: loadAd packs plc, baseUrl and sendFeedback
 * into an Intent, and the system then builds a separate instance that reads them back in onCreate,
 * builds the URL with UrlBuilder and loads it. Two timer threads share volatile flags with the
 * WebViewClient callbacks, and whichever side clears a flag first decides whether the ad closes.
 * The injected script reports player events by navigating to marker URLs, which
 * shouldOverrideUrlLoading turns into showing the close button or finishing. Every debug call is
 * logged and buffered, and onDestroy may send that buffer out.
 */
package com.evriria.androidsdk;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AEAdWebView extends Activity implements AEAdView {
	
	/**
	 * Same object as AEAdWebView.this; it lets the anonymous timer Runnables call finish on the
	 * Activity.
	 */
	private AEAdWebView adActivity = this;
	
	private WebView webView;
	private WebSettings webSettings;
	private Button buttonClose;
	
	private String plc;
	/**
	 * Default used only by a launcher instance whose setBaseUrl was never called; the Activity
	 * instance overwrites it from the Intent extra.
	 */
	private String baseUrl = "https://ads.sdk.example/as/?key=2";
	private String completeUrl;
	
	private Context context;
	
	/**
	 * Collects every debug entry for the instance's lifetime. StringBuffer is synchronized, and
	 * timer threads append to it alongside the UI thread.
	 */
	private StringBuffer feedbackMessage = new StringBuffer();
	private boolean sendFeedback = false;
	
	private static final int SDK_INT = android.os.Build.VERSION.SDK_INT;
	/**
	 * The marker strings below are matched with contains, so any navigated URL holding one of them
	 * is treated as that event.
	 */
	private static final String AD_COMPLETE_URL = "adComplete";
	private static final String AD_CAP_REACHED_URL = "adCapReached";
	private static final String PLAYLIST_COMPLETE_URL = "playlistComplete";
	private static final String AD_PLAYING_URL = "adPlaying";
	private static final String AD_X_CLICKED_URL = "xClicked";
	private static final String AER_SERV_BASE_URL = "evriria://";
	private static final String AER_SERV_FEEDBACK_BASE_URL = "http://debug.sdk.example/?class=" + AEAdWebView.class.getCanonicalName() + "&data=";
	/**
	 * Extra keys shared by loadAd and extractIntentExtras; both sides must use the same constant
	 * for a value to carry over.
	 */
	private static final String PLC_KEY = "com.evriria.androidsdk.PLC_KEY";
	private static final String URL_KEY = "com.evriria.androidsdk.URL_KEY";
	private static final String SEND_FEEDBACK_KEY = "com.evriria.androidsdk.SEND_FEEDBACK_KEY";
	/**
	 * The page must finish within 3000 ms of starting; the first ad-time event must arrive within
	 * 8000 ms of the page finishing.
	 */
	private static final int LOAD_AD_TIMEOUT_MILIS = 3000;
	private static final int PLAY_AD_TIMEOUT_MILIS = 8000;
	
	//****** 
	// This JavaScript does several thing in its long string.
	// 1) If the HTML length is less than 100, the ad content is empty.
	//    So redirect to close the activity.
	// 2) Set the size of the player and the volume.
	// 3) Creates an onAdTime event handler callback. The ad counts as playing once
	//	  onAdTime() is called for the first time.
	// 4) Creates an onAdComplete event handler callback to close the activity when the ad is done.
	// 5) Creates an onPlaylistComplete event handler callback to close the activity once all ads
	//	  in the playlist have finished playing.
	// 6) Injects a style element to remove any default margins or padding on the body html element.
	private static final String JS_URL = "javascript:if(document.documentElement.innerHTML.length<100){"
			+ "window.location='" + AER_SERV_BASE_URL + AD_CAP_REACHED_URL + "';"
			+ "}else{"
			+ "jwplayer().resize('100%','100%');"
			+ "jwplayer().setVolume(100);"
			+ "var firstOnAdTimeCall = true;"
			+ "jwplayer().onAdTime(function(){"
			+ "if(firstOnAdTimeCall){"
			+ "firstOnAdTimeCall = false;"
			+ " window.location='" + AER_SERV_BASE_URL + AD_PLAYING_URL + "';"
			+ "}"
			+ "});"
			+ "jwplayer().onAdComplete(function(){"
			+ "window.location='" + AER_SERV_BASE_URL + AD_COMPLETE_URL + "';"
			+ "});"
			+ "jwplayer().onPlaylistComplete(function(){"
			+ "window.location='" + AER_SERV_BASE_URL + PLAYLIST_COMPLETE_URL + "';"
			+ "});"
			+ "var style = document.createElement('style'); style.innerHTML = 'body{padding:0; margin:0;}'; document.body.insertBefore(style, document.body.firstChild);"
			+ "}";
	
	//
	//*****	Constructors
	//
	
	// Empty constructor.
	// Required so the system can instantiate the Activity.
	public AEAdWebView() {}
	
	// Receives the context and the PLC.
	public AEAdWebView(final Context context, final String plc) {
		
		debug("AEAdWebView", "Constructor called to initialze AEAdWebView");
		
		if (context == null) 
			throw new IllegalArgumentException("Context cannot be null.");
		if (plc == null)
			throw new IllegalArgumentException("PLC cannot be null");
		if (plc.isEmpty()) 
			throw new IllegalArgumentException("PLC cannot be empty");
		
		this.context = context;
		this.plc = plc;
	}

	//
	//*****	Public Methods
	//
	
	@Override
	public void loadAd() {
		debug("loadAd", "Ad starting...");
		// The Intent targets this class, so the system constructs a fresh instance through the
		// empty constructor; only the three extras carry over from this object.
		// FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity.
		Intent intent = new Intent(context, AEAdWebView.class);
		intent.putExtra(PLC_KEY, plc);
		intent.putExtra(URL_KEY, baseUrl);
		intent.putExtra(SEND_FEEDBACK_KEY, sendFeedback);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	/**
	 * Takes effect only if called before loadAd, because loadAd copies the value into the Intent.
	 */
	void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}
	
	@Override
	public void setSendFeedback(boolean sendFeedback) {
		// Like setBaseUrl, this must precede loadAd on the launcher instance to reach the
		// Activity.
		this.sendFeedback = sendFeedback;
	}

	//
	//*****	Life-Cycle Methods
	//
	
	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		debug("onCreate", "AEAdWebView Activity being created...");
		
		// Must run before UrlBuilder: on the system-created instance, plc is null and baseUrl
		// holds only the default until the extras are read.
		extractIntentExtras();
		
		UrlBuilder urlBuilder = new UrlBuilder(this, baseUrl, plc);
		completeUrl = urlBuilder.buildUrl();
		
		debug("onCreate", "URL Builder returned <<" + completeUrl + ">>");
		
		// The WebView is created first because setContentView adds it to the layout. goFullScreen
		// runs before setContentView because window features must be requested before content is
		// set.
		webView = new WebView(this);
		goFullScreen();
		setContentView();
		webView.setBackgroundColor(Color.BLACK);
		
		// Client and settings are installed before loadUrl so that onPageStarted starts the load
		// timer and the injected script can run.
		configureWebView();
		configureWebSettings();
		webView.loadUrl(completeUrl);
	}
	
	@SuppressLint("NewApi")
	private void configureWebView() {
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new WebViewClient() {
			
			// Starts true and is never set back to true, so only the first page load can trigger
			// the script injection. It is volatile because timer threads and the UI thread both
			// read and write it.
			volatile boolean loadHtmlTimerRunning = true;
			volatile boolean playVideoTimerRunning = false;
			
			// Close the ad if the page does not finish loading in time
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				debug("onPageStarted", "Timer initializing");
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							debug("onPageStarted", "HTML Timer going to sleep...");
							Thread.sleep(LOAD_AD_TIMEOUT_MILIS);
							debug("onPageStarted", "HTML Timer woke up!");
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						if (loadHtmlTimerRunning) {
							loadHtmlTimerRunning = false;
							debug("onPageStarted", "HTML taking too long to load. Timeout mechanism closing ad.");
							adActivity.finish();
						}
						else
							debug("onPageStarted", "HTML timer already turned off by another thread. Do nothing.");
					}
				}).start();
			}
			
			@Override
			public void onPageFinished(WebView view, String url) {
				
				debug("onPageFinished", "Page has finished loading URL <<" + url + ">>");
					
				if (loadHtmlTimerRunning) {
					loadHtmlTimerRunning = false;
					debug("onPageFinished", "HTML timer still running. Page loaded before timer expired. Turning off timer...");
					
					// A javascript: URL runs the script in the already loaded page instead of
					// navigating away.
					webView.loadUrl(JS_URL);
					
					// Turn on the Play Timer
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								// The flag is raised inside the new thread, just before it sleeps.
								playVideoTimerRunning = true;
								debug("onPageStarted", "Video play timer going to sleep...");
								Thread.sleep(PLAY_AD_TIMEOUT_MILIS);
								debug("onPageStarted", "Video play timer woke up!");
							} catch (InterruptedException e) {
								debug("onPageStarted", "Video play timer was interrupted and woke up prematurely");
								e.printStackTrace();
							}
							// Still true after 8000 ms means no adPlaying marker arrived, so the
							// ad is closed.
							if (playVideoTimerRunning) {
								playVideoTimerRunning = false;
								debug("onPageStarted", "Video taking too long to play. Timeout mechanism closing ad.");
								adActivity.finish();
							}
							else
								debug("onPageStarted", "Timer already turned off by another thread. Do nothing.");
						}
						
					}).start();
					
				} else {
					debug("onPageFinished", "HTML timer seems to have already finished so do nothing");
				}
			}
			
			// Error while loading webView. Terminate and do not show close button
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// Clearing both flags makes any pending timer skip its own finish after closeAd.
				loadHtmlTimerRunning = false;
				playVideoTimerRunning = false;
				debug("onReceivedError", "The webView received an error and is terminating and turning off the timers");
				closeAd();
			}
			
			// User clicked on something,whether it's the ad link or it's redirecting out of the ad
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				
				debug("shouldOverrideUrlLoading", "URL change intercepted. New URL <<" + url + ">>");
				if (url.contains(AD_COMPLETE_URL)) {
					debug("shouldOverrideUrlLoading", "New URL contains <<" + AD_COMPLETE_URL + ">> so Activity is closing due to the ad ending");
					closeAd();
				} else if (url.contains(AD_CAP_REACHED_URL)) {
					debug("shouldOverrideUrlLoading", "New URL contains <<" + AD_CAP_REACHED_URL + ">> so Activity is closing due to frequency cap");
					closeAd();
				} else if (url.contains(PLAYLIST_COMPLETE_URL)) {
					debug("shouldOverrideUrlLoading", "New URL contains <<" + PLAYLIST_COMPLETE_URL + ">> so Activity is closing due to the playlist being over");
					closeAd();
				} else if (url.contains(AD_PLAYING_URL)) {
					debug("shouldOverrideUrlLoading", "New URL contains <<" + AD_PLAYING_URL + ">> which means the ad has begun playing.");
					// The close button appears only if adPlaying arrives while the play timer is
					// still running. The script also sends the marker only on the first onAdTime
					// call.
					if (playVideoTimerRunning) {
						playVideoTimerRunning = false;
						debug("shouldOverrideUrlLoading", "Video started playing before the timer ran out. Turn off the timer. Show close button.");
						buttonClose.setVisibility(View.VISIBLE);
					}
					else {
						debug("shouldOverrideUrlLoading", "The timer seems to have already expired so do nothing.");
					}
				} else if (url.contains(AD_X_CLICKED_URL)) {
					debug("shouldOverrideUrlLoading", "New URL contains <<" + AD_X_CLICKED_URL + ">> which means the user clicked the X. Close the ad.");
					closeAd();
				}
				else {
					debug("shouldOverrideUrlLoading", "Unrecognized URL, probably the ad link, opening new activity...");
					try {
						// Any other URL is opened by whatever app handles ACTION_VIEW. If none
						// does, the exception is logged, and the ad still finishes below.
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					} catch (ActivityNotFoundException e) {
						debug("shouldOverrideUrlLoading", "No app opens <<" + url + ">>");
					}
					debug("shouldOverrideUrlLoading", "Since the user clicked the ad, close it.");
					finish();
				}
				return true;
			}
		});
	}
	
	// NewApi is suppressed for the auto-play allowance, which is only available from API 17
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	private void configureWebSettings() {
		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// setMediaPlaybackRequiresUserGesture exists from API 17, so autoplay is allowed only on
		// those levels.
		if (SDK_INT >= 17) {
			webSettings.setMediaPlaybackRequiresUserGesture(false);
		}
	}

	/**
	 * Pausing the WebView first stops the player before the Activity finishes.
	 */
	private void closeAd() {
		debug("closeAd", "Closing ad activity...");
		webView.onPause();
		finish();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Use the webView.onPause() to ensure that the jwPlayer (inside the JavaScript) pauses as well
		debug("onPause", "Pausing jwplayer");
		webView.onPause();
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// The buffered log is sent on a background thread, since Android rejects network calls on
		// the main thread. It is URL-encoded as UTF-8 into the data query parameter, and any
		// failure is silently dropped.
		if (sendFeedback) {
			new Thread( new Runnable() {

				@Override
				public void run() {
					try {
						URL url = new URL(AER_SERV_FEEDBACK_BASE_URL + URLEncoder.encode(feedbackMessage.toString(), "UTF-8"));
						HttpURLConnection conn = (HttpURLConnection) url.openConnection();
						conn.getInputStream().close();
					} catch (Exception e) {}
				}
				
			}).start();	
		}
		
		// Pause then destroy releases the WebView; exceptions are ignored so teardown continues.
		try {
			webView.onPause();	
			webView.destroy();
		} catch (Exception e) {}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Skips resuming when no WebView has been created yet.
		if (webView != null) {
			debug("onResume", "Resuming jwplayer");
			webView.onResume();
		}
	}
	
	@Override
	public void onBackPressed() {
		// super is not called, so the back key does nothing; the ad ends only through the X
		// button, a marker URL, a timeout or an error.
		debug("onBackPressed", "Back button press intercepted!");
	}
	
	//
	//*****	Private Methods
	//
	
	private void debug(String method, String message) {
		// Each entry is a timestamp, class name, method and message separated by " : ", and ends
		// with " <<>> ". The kk pattern prints the hour as 1 to 24.
		feedbackMessage.append(new SimpleDateFormat("dd-MM-yyyy kk:mm:ss").format(new Date())).append(" : ").append(AEAdWebView.class.getCanonicalName()).append(" : ").append(method).append(" : ").append(message).append(" <<>> ");
		Log.d(AEAdWebView.class.getName(), method + " - " + message);
	}
	
	/**
	 * Each step sits in its own try so one failure does not skip the others.
	 */
	private void goFullScreen() {
		
		try { 
			requestWindowFeature(Window.FEATURE_NO_TITLE); //Remove the title bar.
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //Remove notification bar.
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			if (SDK_INT >= 9) {
				if (getActionBar() != null)
					this.getActionBar().hide();
			}
		} catch (Exception e) { // getActionBar() may be unavailable on older API levels
			e.printStackTrace();
		}
	}
	
	private void extractIntentExtras() {
		Intent intent = getIntent();
		// getStringExtra yields null when the extra is absent, and the boolean falls back to
		// false.
		plc = intent.getStringExtra(PLC_KEY);
		baseUrl = intent.getStringExtra(URL_KEY);
		sendFeedback = intent.getBooleanExtra(SEND_FEEDBACK_KEY, false);
	}
	
	/**
	 * The WebView is added before the button so the button is drawn on top at the top-right
	 * corner. The button stays GONE until the adPlaying marker shows it.
	 */
	private void setContentView() {
		FrameLayout frameLayout = new FrameLayout(this);
		buttonClose = new Button(this);
		buttonClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				debug("onClick", "User clicked the 'X' button. Redirect to " + AD_X_CLICKED_URL);
				// The click loads the X-clicked marker URL into the WebView instead of calling
				// finish directly.
				webView.loadUrl(AER_SERV_BASE_URL + AD_X_CLICKED_URL);
			}
		});
		FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT , FrameLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.gravity = Gravity.TOP | Gravity.RIGHT;
        buttonClose.setLayoutParams(buttonParams);
        buttonClose.setVisibility(View.GONE);
        buttonClose.setBackgroundColor(Color.DKGRAY);
        buttonClose.setText("X");
        buttonClose.setGravity(Gravity.CENTER);
        frameLayout.addView(webView);
        frameLayout.addView(buttonClose);
        setContentView(frameLayout);
	}
}
