// Stand-in for the Unity Ads SDK, which is not served here: a banner that loads once the SDK is
// initialized and its placement id is not empty, then takes its size and shows one solid colour.
// Results come later on the main looper.
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.ads.UnityAds;

/**
 * Extends View, while the SDK's BannerView extends RelativeLayout and hosts the ad's content.
 */
public class BannerView extends View {
    private final String placementId;
    private final UnityBannerSize size;
    private Listener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        this.size = size;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void load() {
        boolean ready = UnityAds.isInitialized() && placementId != null && !placementId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!ready) {
                listener.onBannerFailedToLoad(this, new BannerErrorInfo());
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            setLayoutParams(new ViewGroup.LayoutParams(Math.round(size.width * density), Math.round(size.height * density)));
            // It paints a solid colour instead of rendering ad content as the SDK does.
            setBackgroundColor(0xFF2E7D32);
            listener.onBannerLoaded(this);
        });
    }

    public static class Listener {
        public void onBannerLoaded(BannerView bannerView) {
        }

        public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
        }

        public void onBannerClick(BannerView bannerView) {
        }

        public void onBannerLeftApplication(BannerView bannerView) {
        }
    }
}
