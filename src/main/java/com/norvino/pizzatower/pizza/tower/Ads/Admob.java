/*
 * Loads and shows AdMob ads: an anchored adaptive banner sized to the screen width, and an
 * interstitial that is loaded and shown in one call. The stored Context must be an Activity,
 * because both the banner sizing and the interstitial show cast it. The caller of showInterstitial
 * gets isComplete.finish() when the ad is dismissed, fails to show, or fails to load, so it can
 * carry on in each of those cases.
 */
package com.norvino.pizzatower.pizza.tower.Ads;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.norvino.pizzatower.pizza.tower.Root;

public class Admob {

    Context context;

    public Admob(Context context) {
        this.context = context;
    }

    /**
     * The view joins the container first, then gets its size and its ad request; the unit id comes
     * from Root.admobBanner.
     */
    public void showBanner(RelativeLayout adContainerView) {
        AdView adView = new AdView(this.context);
        adView.setAdUnitId(Root.admobBanner);
        adContainerView.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The size has to be set before loadAd, and it is worked out from the display width in dp.
        adView.setAdSize(getAdSize());
        adView.loadAd(adRequest);
    }
    
    /**
     * Holds the interstitial last loaded by showInterstitial; a failed load sets it back to null.
     */
    InterstitialAd mInterstitialAd;

    private AdSize getAdSize() {
        Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp, e.g. 1080 px at density 2.75 gives 392.7, which the cast
        // truncates to 392.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this.context, adWidth);
    }

    public void showInterstitial(isComplete complete) {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context,Root.admobInterstitial, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                // The ad is shown as soon as it loads, and the content callback is attached right
                // after show is requested.
                mInterstitialAd.show((Activity) context);
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        complete.finish();
                        super.onAdDismissedFullScreenContent();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@androidx.annotation.NonNull AdError adError) {
                        complete.finish();
                        super.onAdFailedToShowFullScreenContent(adError);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@androidx.annotation.NonNull LoadAdError loadAdError) {
                // A failed load releases the caller at once; nothing retries.
                mInterstitialAd = null;
                complete.finish();
            }
        });
    }


    public interface isComplete {
        void finish();
    }

}
