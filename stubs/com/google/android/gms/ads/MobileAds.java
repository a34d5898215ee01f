// Stand-in for the Google Mobile Ads SDK, an ad service not served here: registering a WebView
// does nothing.
package com.google.android.gms.ads;

import android.webkit.WebView;

public class MobileAds {
    public static void registerWebView(WebView webView) {
    }
}
