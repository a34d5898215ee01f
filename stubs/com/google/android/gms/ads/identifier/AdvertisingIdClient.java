// Stand-in for Google Play services' advertising id client, an ad service not served here. The
// device's id comes from outside: the JVM system property "advertising.id", null where it is unset.
package com.google.android.gms.ads.identifier;

import android.content.Context;

public class AdvertisingIdClient {
    /**
     * Play services throws IllegalStateException when this is called on the main thread; this stub
     * never checks the thread.
     */
    public static Info getAdvertisingIdInfo(Context context) {
        return new Info();
    }

    public static class Info {
        /**
         * Real Info exposes the id through getId().
         */
        public final String id = System.getProperty("advertising.id");
    }
}
