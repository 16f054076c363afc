/* A plain stand-in for the ad service's ad, not rebuilt here: with no ad network, loading reports no ad. */
package com.facebook.ads;

import android.content.Context;

public class q_2 {
    /** Hears how loading went. */
    public interface AdListener {
        void onError(String message);
    }

    private final String placementId;
    private AdListener listener;

    public q_2(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void a(AdListener listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void b() {
        listener.onError("No ad available for placement " + placementId);
    }
}
