// Stand-in for the Facebook Audience Network ads library: a plain view that shows no ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * Requests nothing here, unlike the library, whose loadAd fetches an ad.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
