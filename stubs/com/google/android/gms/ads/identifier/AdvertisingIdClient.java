// Stand-in for Google Play services' advertising id client, an ad service not served here. The
// device's id comes from outside: the JVM system property "advertising.id", null where it is unset.
package com.google.android.gms.ads.identifier;

import android.content.Context;

public class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context context) {
        return new Info(System.getProperty("advertising.id"));
    }

    public static class Info {
        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
