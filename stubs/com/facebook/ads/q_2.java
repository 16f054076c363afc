/* A plain stand-in for the ad service's ad, not rebuilt here: with no ad network, loading reports no ad. */
package com.facebook.ads;

import android.content.Context;

public class q_2 {
    public interface AdListener {
        void onError(String message);
    }

    private AdListener listener;

    public q_2(Context context, String placementId) {
    }

    public void a(AdListener listener) {
        this.listener = listener;
    }

    public void b() {
        listener.onError("No ad available");
    }
}
