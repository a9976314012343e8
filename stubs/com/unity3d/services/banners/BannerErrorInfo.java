// Stand-in for the Unity Ads SDK, which is not served here: why a banner failed to load.
package com.unity3d.services.banners;

/**
 * Carries no error code or message, unlike the SDK's BannerErrorInfo.
 */
public class BannerErrorInfo {
}
