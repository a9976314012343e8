// Stand-in for the AppLovin MAX SDK, which is not served here: an interstitial that loads for any
// non-empty ad unit id and, shown once loaded, reports displayed and then hidden. Results come later
// on the main looper, to the listener set by then.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private boolean loaded;

    /**
     * The activity is ignored here; the SDK uses it to present the ad.
     */
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = adUnitId != null && !adUnitId.isEmpty();
            if (loaded) {
                listener.onAdLoaded(new MaxAd() { });
            } else {
                listener.onAdLoadFailed(adUnitId, new MaxError() { });
            }
        });
    }

    /**
     * No screen appears: displayed and hidden arrive back to back in one posted task, where the
     * SDK reports hidden only after the user closes the ad.
     */
    public void showAd() {
        boolean ready = loaded;
        loaded = false;
        MaxAd ad = new MaxAd() { };
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!ready) {
                listener.onAdDisplayFailed(ad, new MaxError() { });
                return;
            }
            listener.onAdDisplayed(ad);
            listener.onAdHidden(ad);
        });
    }
}
