package com.evriria.androidsdk;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

// Builds the ad URL: the base URL with the placement id added as the query parameter plc.
public class UrlBuilder {

	private final String baseUrl;
	private final String plc;

	public UrlBuilder(final Context context, final String baseUrl, final String plc) {
		this.baseUrl = baseUrl;
		this.plc = plc;
	}

	public String buildUrl() {
		try {
			return baseUrl + (baseUrl.contains("?") ? "&" : "?") + "plc=" + URLEncoder.encode(plc, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
