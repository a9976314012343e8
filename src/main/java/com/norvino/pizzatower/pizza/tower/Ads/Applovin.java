/*
 * Wraps AppLovin MAX banner and interstitial ads. Each banner call builds a new view, which joins
 * the container at a fixed height from resources once it loads. The interstitial runs in two
 * stages that share the interstitialAd and retryAttempt fields. First, showInterstitial installs a
 * load listener that retries failed loads after growing delays. Then show() swaps in a listener
 * that releases the caller when the ad is hidden or fails. The caller's isComplete.finish() is the
 * signal to carry on after the interstitial.
 */
package com.norvino.pizzatower.pizza.tower.Ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.norvino.pizzatower.pizza.tower.R;
import com.norvino.pizzatower.pizza.tower.Root;

import java.util.concurrent.TimeUnit;

public class Applovin {
    private MaxAdView adView;
    Context context;

    public Applovin(Context context) {
        this.context = context;
    }

    /**
     * The banner is added to the container only after it loads, so a failed load adds nothing.
     */
    public void showBanner(final RelativeLayout adContainer) {
        // A fresh local view is made on each call, so each call that loads adds one more banner
        // view to the container.
        MaxAdView adView = new MaxAdView(Root.applovinBanner, this.context);

        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(final MaxAd maxAd) {
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                // Width fills the container, and height is the banner_height dimension converted
                // to pixels.
                int height = context.getResources().getDimensionPixelSize(R.dimen.banner_height);
                adView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
                adView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                adContainer.addView(adView);
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
            }

            @Override
            public void onAdClicked(final MaxAd ad) {
            }

            @Override
            public void onAdExpanded(final MaxAd ad) {
            }

            @Override
            public void onAdCollapsed(final MaxAd ad) {
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {
            }

            @Override
            public void onAdHidden(final MaxAd ad) {
            }
        });


        adView.loadAd();

    }

    private MaxInterstitialAd interstitialAd;
    /**
     * Counts failed loads in a row and sets the retry delay; it is shared across calls and reset
     * to zero by any successful load.
     */
    private int retryAttempt;

    /**
     * Creates a new MaxInterstitialAd on each call. This listener drives loading. The first
     * successful load hands over to show(), which replaces this listener, unless a failed load has
     * already released the caller: a later retry then only loads.
     */
    public void showInterstitial(isComplete complete) {
        // The cast needs the context to be an Activity. Each call overwrites the field, and the
        // retry runnable and listeners read the field, not the instance made here.
        interstitialAd = new MaxInterstitialAd(Root.applovinInterstitial, (Activity) context);

        interstitialAd.setListener(new MaxAdListener() {
            // Flag held per listener, so a failed load calls complete.finish() at most once, and a
            // later successful retry only loads, not shows.
            private boolean released;

            @Override
            public void onAdLoaded(final MaxAd maxAd) {
                retryAttempt = 0;
                if (!released) {
                    show(complete);
                }
            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {
            }

            @Override
            public void onAdHidden(final MaxAd ad) {
                // After a hide, starts loading the next ad.
                interstitialAd.loadAd();

            }

            @Override
            public void onAdClicked(final MaxAd ad) {
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                // The caller is released right away, once. The retry below happens in the background.
                if (!released) {
                    released = true;
                    complete.finish();
                }
                retryAttempt++;
                // Delay is 2^min(6, attempts) seconds: 2 s after the first failure, then 4 s, 8 s,
                // and so on, capped at 64 s from the sixth failure on.
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

                // The no-argument Handler posts to the looper of the thread running this callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        interstitialAd.loadAd();
                    }
                }, delayMillis);
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                // A failed display starts a new load and leaves the caller waiting.
                interstitialAd.loadAd();

            }
        });

        interstitialAd.loadAd();

    }

    /**
     * showAd is called before the new listener is set. From then on, hide and any failure call
     * complete.finish().
     */
    public void show(isComplete complete) {
        interstitialAd.showAd();
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(final MaxAd maxAd) {

            }

            @Override
            public void onAdDisplayed(final MaxAd ad) {
            }

            @Override
            public void onAdHidden(final MaxAd ad) {
                // Hiding the ad is the normal end of the interstitial and lets the caller carry
                // on.
                complete.finish();

            }

            @Override
            public void onAdClicked(final MaxAd ad) {
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                // A load failure after the swap also releases the caller.
                complete.finish();
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
                complete.finish();
            }
        });

    }

    public interface isComplete {
        void finish();
    }

}
