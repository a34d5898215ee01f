/*
 * Looks up the device advertising ID off the main thread and posts it once on the default event
 * bus; on any failure nothing is posted, so subscribers never hear back.
 */
package io.ixvalor.adawebviewsupport

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

object AdAAndroidIdRetriever {
    fun execute(  context: Context)  {

        // The lookup blocks, so it runs on the IO dispatcher.
        CoroutineScope(Dispatchers.IO).launch {
            getAndroidId(context)
        }
    }

    fun getAndroidId(context: Context)  {
        try{
            val idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            EventBus.getDefault().post(AdAAndroidIdEvent(idInfo.id))
        }catch (e : Exception) {
            // advertising id unavailable; nothing is posted
        }
    }
}
