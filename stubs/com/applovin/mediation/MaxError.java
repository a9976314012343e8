// Stand-in for the AppLovin MAX SDK, which is not served here: an error handed to a listener.
package com.applovin.mediation;

/**
 * No methods, unlike the SDK's MaxError, which offers getCode and getMessage.
 */
public interface MaxError {
}
