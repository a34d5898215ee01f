/*
 * Robolectric tests of AdAWebViewSupport: the auth id kept in preferences and set as a cookie, the
 * JavaScript interface added on registration, and the advertising id pushed to the page as a
 * javascript: URL. The stubbed AdvertisingIdClient reads that id from the advertising.id system
 * property, so tests set it and the After hook clears it.
 */
package io.ixvalor.adawebviewsupport

import android.os.Looper
import android.webkit.CookieManager
import android.webkit.WebView
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class AdAWebViewSupportTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Every load must run on the main looper; a load from another thread fails here before
     * super.loadUrl, so lastLoadedUrl keeps its old value.
     */
    private val webView = object : WebView(context) {
        override fun loadUrl(url: String) {
            assertTrue(Looper.getMainLooper().isCurrentThread)
            super.loadUrl(url)
        }
    }
    private val baseUrl = "https://example.com/"

    /**
     * The lookup and cast throw if no interface of that name was added.
     */
    private fun pageInterface() =
        shadowOf(webView).getJavascriptInterface("AdAWebViewSupport") as AdAWebViewSupportInterface

    @After
    fun clearAdvertisingId() {
        System.clearProperty("advertising.id")
    }

    @Test
    fun createAuthIdKeepsOneUppercaseIdAndSetsItsCookieOnEveryCall() {
        val id = AdAWebViewSupport(webView, baseUrl, context).createAuthId()
        // Round-tripping through UUID proves the id is a UUID in uppercase form.
        assertEquals(UUID.fromString(id).toString().uppercase(), id)
        // Clearing cookies means the next check passes only if the second call sets the cookie
        // again.
        CookieManager.getInstance().removeAllCookies(null)

        assertEquals(id, AdAWebViewSupport(WebView(context), baseUrl, context).createAuthId())
        assertEquals("authId=$id", CookieManager.getInstance().getCookie(baseUrl))
        assertEquals(id, context.getSharedPreferences("gamwebtest", 0).getString("authId", null))
    }

    @Test
    fun finishRegistrationHandsThePageTheInterfaceWithJavaScriptOn() {
        AdAWebViewSupport(webView, baseUrl, context).finishRegistration()

        pageInterface()
        assertTrue(webView.settings.javaScriptEnabled)
        assertTrue(webView.settings.useWideViewPort)
    }

    @Test
    fun advertisingIdIsPushedToThePageAndAgainOnItsCall() {
        System.setProperty("advertising.id", "ad-id-1")
        AdAWebViewSupport(webView, baseUrl, context).finishRegistration()
        val push = "javascript:GujAd.cmd.push(function(){ GujAd.getClient().setIDFA('ad-id-1'); });"
        // The push does not arrive during finishRegistration, so main-looper tasks are run for up
        // to 10 seconds until it appears.
        val deadline = System.currentTimeMillis() + 10_000
        while (shadowOf(webView).lastLoadedUrl != push && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
        assertEquals(push, shadowOf(webView).lastLoadedUrl)
        assertFalse(EventBus.getDefault().isRegistered(pageInterface()))

        // The page is reset so the next check passes only if sendIDFA loads the push again.
        webView.loadUrl("about:blank")
        // The page calls from a worker thread; the load is posted, so the looper must idle before
        // checking.
        thread { pageInterface().sendIDFA() }.join()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(push, shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun withoutAnAdvertisingIdThePageGetsNothing() {
        AdAWebViewSupport(webView, baseUrl, context).finishRegistration()
        AdAAndroidIdRetriever.getAndroidId(context)

        pageInterface().sendIDFA()
        // With the property unset, nothing is loaded.
        assertNull(shadowOf(webView).lastLoadedUrl)
    }
}
