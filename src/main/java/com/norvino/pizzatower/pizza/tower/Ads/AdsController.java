/*
 * Picks one ad network from the string in Root.adNetwork and forwards banner and interstitial
 * requests to it. The constructor builds all three network wrappers whatever the choice, and the
 * Unity one may start loading its interstitial there. Each network has its own isComplete
 * interface, so showInterstitial wraps the caller's callback in the matching type.
 */
package com.norvino.pizzatower.pizza.tower.Ads;

import android.content.Context;
import android.widget.RelativeLayout;

import com.norvino.pizzatower.pizza.tower.Root;

public class AdsController {
    Context context;
    Admob admob;
    Applovin applovin;
    Unity unity;

    public AdsController(Context context) {
        this.context = context;
        admob = new Admob(context);
        applovin = new Applovin(context);
        unity = new Unity(context);
    }

    /**
     * The names are matched case-sensitively; a value that matches none of the three shows no
     * banner.
     */
    public void showBanner(RelativeLayout adContainer) {
        if (Root.adNetwork.equals("admob")) {
            admob.showBanner(adContainer);
        } else if (Root.adNetwork.equals("applovin")) {
            applovin.showBanner(adContainer);
        } else if (Root.adNetwork.equals("unity")) {
            unity.showBanner(adContainer);
        }
    }

    /**
     * Each network's callback is adapted to this class's isComplete. If Root.adNetwork matches no
     * network, complete.finish() is called at once.
     */
    public void showInterstitial(isComplete complete) {
        if (Root.adNetwork.equals("admob")) {
            admob.showInterstitial(new Admob.isComplete() {
                @Override
                public void finish() {
                    complete.finish();
                }
            });
        } else if (Root.adNetwork.equals("applovin")) {
            applovin.showInterstitial(new Applovin.isComplete() {
                @Override
                public void finish() {
                    complete.finish();
                }
            });
        } else if (Root.adNetwork.equals("unity")) {
            unity.showInterstitial(new Unity.isComplete() {
                @Override
                public void finish() {
                    complete.finish();
                }
            });
        } else {
            complete.finish();
        }
    }

    /**
     * The caller's callback; finish() is the signal that the app can carry on after the
     * interstitial.
     */
    public interface isComplete {
        void finish();
    }
}
