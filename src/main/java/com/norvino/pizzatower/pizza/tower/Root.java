/*
 * Inflates the root layout, builds one AdsController over this activity and asks it for an
 * interstitial, then adds a banner to the ad container only from that request's finish callback.
 * The ad settings are public static and mutable, so every activity and controller reads the same
 * single copy.
 */
package com.norvino.pizzatower.pizza.tower;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.norvino.pizzatower.pizza.tower.Ads.AdsController;

/**
 * The app's launcher and the ad settings that Ads/ reads. At start it shows an interstitial and,
 * once that releases it, the banner in the ad container.
 */
public class Root extends AppCompatActivity {
    /** "admob", "applovin" or "unity", matched exactly. */
    public static String adNetwork = "admob";
    // Google's published test ad units.
    public static String admobBanner = "ca-app-pub-3940256099942544/6300978111";
    public static String admobInterstitial = "ca-app-pub-3940256099942544/1033173712";
    public static String applovinBanner = "applovin-banner";
    public static String applovinInterstitial = "applovin-interstitial";
    public static String unityGameId = "unity-game";
    public static String unityBanner = "Banner_Android";
    public static String unityInterstitial = "Interstitial_Android";
    public static boolean testMode = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.root);
        RelativeLayout adContainer = findViewById(R.id.ad_container);
        AdsController adsController = new AdsController(this);
        // The banner request sits inside finish, so it waits until the controller releases the
        // caller; the tests see AdMob release only after the main looper runs, but an unknown
        // network release at once.
        adsController.showInterstitial(new AdsController.isComplete() {
            @Override
            public void finish() {
                adsController.showBanner(adContainer);
            }
        });
    }
}
