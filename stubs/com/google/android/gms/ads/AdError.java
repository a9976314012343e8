// Stand-in for the AdMob SDK, which is not served here: an error handed to a callback.
package com.google.android.gms.ads;

/**
 * No code, message or domain, unlike the SDK's AdError.
 */
public class AdError {
}
