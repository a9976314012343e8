// Stand-in for the AppLovin MAX SDK, which is not served here: an ad handed to a listener.
package com.applovin.mediation;

/**
 * Declares no methods, unlike the SDK's MaxAd, which has getAdUnitId.
 */
public interface MaxAd {
}
