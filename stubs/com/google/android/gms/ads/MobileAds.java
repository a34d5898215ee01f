// Stand-in for the Google Mobile Ads SDK, an ad service not served here: registering a WebView
// only logs it.
package com.google.android.gms.ads;

import android.util.Log;
import android.webkit.WebView;

public class MobileAds {
    public static void registerWebView(WebView webView) {
        Log.i("MobileAds", "registerWebView: " + webView);
    }
}
