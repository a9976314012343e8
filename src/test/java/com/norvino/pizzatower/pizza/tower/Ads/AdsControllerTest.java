/*
 * Robolectric tests that drive AdsController through the stub ad SDKs, one network value at a
 * time, by starting Root as the launcher would and then idling the main looper so the stubs'
 * posted results arrive. Tests change Root's static settings to force failures; saved copies them
 * when each test instance is built and restoreRoot writes them back after every test.
 * uninitializeUnity clears the stub's static initialized flag before each test so one test's Unity
 * start does not carry into the next. released counts calls of the shared release callback.
 */
package com.norvino.pizzatower.pizza.tower.Ads;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.ads.AdView;
import com.norvino.pizzatower.pizza.tower.R;
import com.norvino.pizzatower.pizza.tower.Root;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdsControllerTest {
    /**
     * JUnit builds a fresh instance for every test, so this holds the settings as they were before
     * that test changed any.
     */
    private final String[] saved = {Root.adNetwork, Root.admobInterstitial, Root.applovinBanner,
            Root.applovinInterstitial, Root.unityGameId, Root.unityInterstitial};
    private int released;
    /**
     * Each run adds one, so an assertion on released counts exactly how many times a controller
     * let its caller go.
     */
    private final AdsController.isComplete release = () -> released++;

    @Before
    public void uninitializeUnity() {
        ReflectionHelpers.setStaticField(UnityAds.class, "initialized", false);
    }

    @After
    public void restoreRoot() {
        Root.adNetwork = saved[0];
        Root.admobInterstitial = saved[1];
        Root.applovinBanner = saved[2];
        Root.applovinInterstitial = saved[3];
        Root.unityGameId = saved[4];
        Root.unityInterstitial = saved[5];
    }

    /**
     * The network is set before setup because Root's onCreate starts the ads at once; idling then
     * lets its interstitial release and the banner be added before the test looks.
     */
    private static Root start(String network) {
        Root.adNetwork = network;
        Root root = Robolectric.buildActivity(Root.class).setup().get();
        idleMainLooper();
        return root;
    }

    private static RelativeLayout container(Root root) {
        return root.findViewById(R.id.ad_container);
    }

    @Test
    public void startShowsInterstitialThenAdmobBanner() {
        // Root's interstitial was released during start, so its banner is the only child by now.
        RelativeLayout container = container(start("admob"));
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
    }

    @Test
    @Config(qualifiers = "w392dp-h800dp-440dpi")
    public void admobBannerIsAddedAtOnceAsWideAsTheScreenInDp() {
        // These qualifiers give a density of 440 / 160 = 2.75, so dp sizes below turn into exact
        // pixel counts.
        Root root = start("admob");
        RelativeLayout container = container(root);
        new AdsController(root).showBanner(container);
        // The AdMob view is in the container right after showBanner, before any idling, unlike the
        // AppLovin banner, which waits for its load.
        assertEquals(2, container.getChildCount());
        idleMainLooper();
        ViewGroup.LayoutParams params = container.getChildAt(1).getLayoutParams();
        // The stub sizes the view as AdSize width times density: 392 × 2.75 = 1078 px wide and 50
        // × 2.75 = 137.5, rounded to 138 px high, which shows the controller asked for the screen
        // width in dp.
        assertEquals(Math.round(392 * 2.75f), params.width);
        assertEquals(Math.round(50 * 2.75f), params.height);
    }

    @Test
    public void admobInterstitialReleasesCallerOnceWhenDismissedOrWhenLoadFails() {
        AdsController ads = new AdsController(start("admob"));
        ads.showInterstitial(release);
        // Load, show and dismissal all come through posted tasks, so nothing is released until the
        // looper runs.
        assertEquals(0, released);
        idleMainLooper();
        assertEquals(1, released);
        // An empty unit id makes the stub load fail, and that failure must release the caller too.
        Root.admobInterstitial = "";
        ads.showInterstitial(release);
        idleMainLooper();
        assertEquals(2, released);
    }

    @Test
    public void applovinBannerIsAddedOnlyOnceLoadedFullWidthAndWhite() {
        Root root = start("applovin");
        RelativeLayout container = container(root);
        // Root's banner is already present because start idled past the stub's posted load.
        View banner = container.getChildAt(0);
        assertTrue(banner instanceof MaxAdView);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, banner.getLayoutParams().width);
        assertEquals(root.getResources().getDimensionPixelSize(R.dimen.banner_height), banner.getLayoutParams().height);
        assertEquals(Color.WHITE, ((ColorDrawable) banner.getBackground()).getColor());

        AdsController ads = new AdsController(root);
        ads.showBanner(container);
        // Unlike AdMob, the new banner is not added until its load succeeds on the looper.
        assertEquals(1, container.getChildCount());
        idleMainLooper();
        assertEquals(2, container.getChildCount());
        // An empty id makes the stub load fail, so the count stays at 2.
        Root.applovinBanner = "";
        ads.showBanner(container);
        idleMainLooper();
        assertEquals(2, container.getChildCount());
    }

    @Test
    public void applovinInterstitialReleasesOnceWhenHiddenOrLoadFailsAndOnlyLoadsOnCappedBackoffRetries() {
        AdsController ads = new AdsController(start("applovin"));
        ads.showInterstitial(release);
        idleMainLooper();
        assertEquals(1, released);

        Root.applovinInterstitial = "";
        ads.showInterstitial(release);
        idleMainLooper();
        assertEquals(2, released);
        // After the failed load the controller schedules retries whose delay doubles and stops at
        // 64 s: 2, 4, 8, 16, 32, 64, 64. Each step checks that the next task is due exactly that
        // far ahead and then advances the clock by it.
        for (long seconds : new long[] {2, 4, 8, 16, 32, 64, 64}) {
            assertEquals(SystemClock.uptimeMillis() + seconds * 1000,
                    shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
            idleMainLooper(seconds, SECONDS);
        }
        // A retry that loads once the caller was released shows nothing and releases nothing.
        ReflectionHelpers.setField(ReflectionHelpers.getField(ads.applovin, "interstitialAd"), "adUnitId", saved[3]);
        idleMainLooper(64, SECONDS);
        assertEquals(2, released);
    }

    @Test
    public void unityBannerIs320x50OnlyOnceInitialized() {
        // With no game id the stub initialize fails, and no banner is ever added.
        Root.unityGameId = "";
        assertEquals(0, container(start("unity")).getChildCount());

        Root.unityGameId = saved[4];
        Root root = start("unity");
        assertTrue(UnityAds.isInitialized());
        View banner = container(root).getChildAt(0);
        assertTrue(banner instanceof BannerView);
        float density = root.getResources().getDisplayMetrics().density;
        // The banner is 320 × 50 dp, scaled by the test device's density.
        assertEquals(Math.round(320 * density), banner.getLayoutParams().width);
        assertEquals(Math.round(50 * density), banner.getLayoutParams().height);
    }

    @Test
    public void unityInterstitialReleasesCallerOnCompletionAndOnEachFailure() {
        // The first call runs against a failed initialize and must still release the caller.
        Root.unityGameId = "";
        AdsController ads = new AdsController(start("unity"));
        ads.showInterstitial(release);
        idleMainLooper();
        assertEquals(1, released);

        Root.unityGameId = saved[4];
        // With the game id back, the same controller still releases exactly once more.
        ads.showInterstitial(release);
        idleMainLooper();
        assertEquals(2, released);

        // An empty placement makes the stub load fail, which releases a third time.
        Root.unityInterstitial = "";
        ads.showInterstitial(release);
        idleMainLooper();
        assertEquals(3, released);
    }

    @Test
    public void newUnityControllerPreloadsTheInterstitial() {
        Root root = start("unity");
        new AdsController(root);
        idleMainLooper();
        boolean[] completed = {false};
        // The stub show completes only for a placement that was loaded and not yet shown, so
        // completion proves the new controller loaded it.
        UnityAds.show(root, Root.unityInterstitial, new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            }

            @Override
            public void onUnityAdsShowStart(String placementId) {
            }

            @Override
            public void onUnityAdsShowClick(String placementId) {
            }

            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                completed[0] = true;
            }
        });
        idleMainLooper();
        assertTrue(completed[0]);
    }

    @Test
    public void unknownNetworkShowsNoBannerAndReleasesAtOnce() {
        // Matching is exact, so "Admob" is an unknown network: no banner, and the release below
        // happens without any idling.
        Root root = start("Admob");
        assertEquals(0, container(root).getChildCount());
        new AdsController(root).showInterstitial(release);
        assertEquals(1, released);
    }
}
