/*
 * Drives Unity Ads banners and interstitials, initializing the SDK on demand with Root.unityGameId
 * and Root.testMode before the first load. showBanner and showInterstitial both check
 * UnityAds.isInitialized(); if it is false they initialize first and go on from the initialization
 * callback. Each showInterstitial call loads the placement again and hands the loaded ad to
 * show(), which releases the caller when playback completes or fails. The context must be an
 * Activity, both for showing ads and for building the banner view.
 */
package com.norvino.pizzatower.pizza.tower.Ads;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.norvino.pizzatower.pizza.tower.Root;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

public class Unity {
    Context context;

    public Unity(Context context) {
        this.context = context;
        // Asks for the interstitial only when Unity is the chosen network; this happens before any
        // initialize call in this class.
        if (Root.adNetwork.equals("unity")) {
            loadInter();
        }
    }

    /**
     * If initialization fails, no banner is loaded and nothing reports it.
     */
    public void showBanner(RelativeLayout adContainer) {
        if (UnityAds.isInitialized()) {
            loadBanner(adContainer);
        } else {
            UnityAds.initialize(context, Root.unityGameId, Root.testMode, new IUnityAdsInitializationListener() {
                @Override
                public void onInitializationComplete() {
                    loadBanner(adContainer);
                }

                @Override
                public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String message) {

                }
            });
        }
    }

    /**
     * The listener ignores both outcomes, so this only asks the SDK to load the placement;
     * showInterstitial runs its own load.
     */
    public void loadInter() {
        IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
            }
        };

        UnityAds.load(Root.unityInterstitial, loadListener);
    }

    /**
     * A failed initialization or load releases the caller at once; a loaded ad is passed on to
     * show().
     */
    public void showInterstitial(isComplete complete) {
        if (UnityAds.isInitialized()) {
            UnityAds.load(Root.unityInterstitial, new IUnityAdsLoadListener() {
                @Override
                public void onUnityAdsAdLoaded(String placementId) {
                    show(complete);
                }

                @Override
                public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError unityAdsLoadError, String message) {
                    complete.finish();
                }
            });
        } else {
            // Not yet initialized: initialize first, then run the same load as above from the
            // completion callback.
            UnityAds.initialize(context, Root.unityGameId, Root.testMode, new IUnityAdsInitializationListener() {
                @Override
                public void onInitializationComplete() {

                    UnityAds.load(Root.unityInterstitial, new IUnityAdsLoadListener() {
                        @Override
                        public void onUnityAdsAdLoaded(String placementId) {
                            show(complete);
                        }

                        @Override
                        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError unityAdsLoadError, String message) {
                            complete.finish();
                        }
                    });
                }

                @Override
                public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String message) {
                    complete.finish();
                }
            });
        }
    }

    public void show(isComplete complete) {
        // The caller is released on a show failure or on completion, whatever the completion
        // state.
        UnityAds.show((Activity) context, Root.unityInterstitial, new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError unityAdsShowError, String message) {
                complete.finish();
            }

            @Override
            public void onUnityAdsShowStart(String placementId) {

            }

            @Override
            public void onUnityAdsShowClick(String placementId) {

            }

            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                complete.finish();
            }
        });
    }

    public void loadBanner(RelativeLayout adContainer) {
        // Banner size is fixed at 320 by 50.
        BannerView bottomBanner = new BannerView((Activity)context, Root.unityBanner, new UnityBannerSize(320, 50));
        bottomBanner.setListener(new BannerView.Listener() {
            @Override
            public void onBannerLoaded(BannerView bannerView) {
                // The view joins the container only after it loads; a failed load leaves the
                // container unchanged.
                adContainer.addView(bannerView);
            }

            @Override
            public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
                super.onBannerFailedToLoad(bannerView, errorInfo);
            }

            @Override
            public void onBannerClick(BannerView bannerView) {
                super.onBannerClick(bannerView);
            }

            @Override
            public void onBannerLeftApplication(BannerView bannerView) {
                super.onBannerLeftApplication(bannerView);
            }
        });
        // Nothing shows until this load finishes and the listener above adds the view.
        bottomBanner.load();
    }
    public interface isComplete {
        void finish();
    }
}
