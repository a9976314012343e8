// Stand-in for the AdMob SDK, which is not served here: a banner that, once loaded, takes the size
// of its AdSize and shows one solid colour. An empty ad unit id does not load.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Nothing is reported on success or on failure, since this stub has no setAdListener; the SDK
     * tells such a listener either way.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty() || adSize == null) {
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            // Sizes itself by rewriting its layout params and fills with one colour, where the SDK
            // renders the ad's content inside the view.
            ViewGroup.LayoutParams params = getLayoutParams() != null ? getLayoutParams() : new ViewGroup.LayoutParams(0, 0);
            params.width = Math.round(adSize.width * density);
            params.height = Math.round(adSize.height * density);
            setLayoutParams(params);
            setBackgroundColor(0xFF1565C0);
        });
    }
}
