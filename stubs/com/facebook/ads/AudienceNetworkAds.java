// Stand-in for the Facebook Audience Network ads library: it serves no ads.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Does nothing here, unlike the library, which starts the Audience Network SDK.
     */
    public static void initialize(Context context) {
    }
}
