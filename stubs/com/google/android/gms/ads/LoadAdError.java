// Stand-in for the AdMob SDK, which is not served here: the error of a failed load.
package com.google.android.gms.ads;

/**
 * No getResponseInfo, unlike the SDK's LoadAdError.
 */
public class LoadAdError extends AdError {
}
