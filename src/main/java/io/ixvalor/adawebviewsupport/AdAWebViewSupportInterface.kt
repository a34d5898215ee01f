/*
 * Passes the advertising ID to page JavaScript: it keeps the first ID event, then pushes the ID to
 * the page, and the page may also call sendIDFA later.
 */
package io.ixvalor.adawebviewsupport

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AdAWebViewSupportInterface(webview: WebView) {
    private val webView: WebView
    @Volatile private var androidId :String = ""

    init {
        webView = webview
        EventBus.getDefault().register(this)

    }

    @JavascriptInterface
    fun sendIDFA() {
        if (androidId != "")
            // loadUrl is posted to the main thread because calls arrive on bridge or event-bus
            // threads.
            Handler(Looper.getMainLooper()).post { webView.loadUrl("javascript:GujAd.cmd.push(function(){ GujAd.getClient().setIDFA('${androidId}'); });") }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onAndroidIdEvent(event : AdAAndroidIdEvent) {
        androidId = event.androidId
        // Only the first event is handled.
        EventBus.getDefault().unregister(this)
        sendIDFA()
    }

}
