package star.app.manandwomanweddingphotosuit.activity;

import android.util.Log;

import com.facebook.ads.q_2;

class AdEventListener implements q_2.AdListener {
    AdEventListener(EditActivity activity) {
    }

    @Override
    public void onError(String message) {
        Log.d("AdEventListener", message);
    }
}
