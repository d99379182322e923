// Stand-in for the AppLovin ad SDK: an interstitial that shows nothing. loadAd() makes it ready;
// showAd() reports it displayed, then hidden, and spends it. destroy() ends all callbacks, which
// run on the main thread.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MaxAd ad = new MaxAd() {};
    private MaxAdListener listener;
    private boolean ready;
    private boolean destroyed;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (destroyed) {
            return;
        }
        ready = true;
        mainHandler.post(() -> listener.onAdLoaded(ad));
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        ready = false;
        mainHandler.post(() -> {
            listener.onAdDisplayed(ad);
            listener.onAdHidden(ad);
        });
    }

    public void destroy() {
        destroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
    }
}
