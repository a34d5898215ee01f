/*
 * Prepares a WebView for ads: construction starts the ID lookup, createAuthId keeps one persisted
 * ID mirrored into a cookie, and finishRegistration exposes the bridge and registers the view.
 */
package io.ixvalor.adawebviewsupport

import android.content.Context
import android.content.SharedPreferences
import android.webkit.CookieManager
import android.webkit.WebView
import com.google.android.gms.ads.MobileAds
import java.util.Locale
import java.util.UUID

class AdAWebViewSupport(private val webView: WebView, private val baseUrl : String, context : Context) {
    private var sharedPreferences: SharedPreferences
    /**
     * This initializer runs before init, so the bridge subscribes before the lookup can post.
     */
    private val javaScriptInterface: AdAWebViewSupportInterface = AdAWebViewSupportInterface(webView)

    init {
        sharedPreferences= context.getSharedPreferences("gamwebtest",Context.MODE_PRIVATE)
        AdAAndroidIdRetriever.execute(context)
    }

    fun createAuthId(): String {
        var authId = sharedPreferences.getString("authId", null)
        // The first call stores a new uppercase UUID, and later calls reuse it.
        if (authId == null) {
            authId = UUID.randomUUID().toString()
            authId = authId.uppercase(Locale.ROOT)
            sharedPreferences.edit()?.putString("authId", authId)?.apply()
        }

        val cookieManager = CookieManager.getInstance()
        cookieManager.setCookie(baseUrl, "authId=$authId")

        return authId

    }

    fun finishRegistration() {
        webView.addJavascriptInterface(javaScriptInterface,"AdAWebViewSupport")
        webView.settings.javaScriptEnabled=true
        webView.settings.useWideViewPort =true

        MobileAds.registerWebView(webView)

    }
}
