/*
 * Logs each ad error's message under the tag AdEventListener; the editor passed in isn't kept and
 * other callbacks are inherited.
 */
package star.app.manandwomanweddingphotosuit.activity;

import android.util.Log;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

class AdEventListener extends AbstractAdListener {
    AdEventListener(EditActivity activity) {
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Log.d("AdEventListener", error.getErrorMessage());
    }
}
