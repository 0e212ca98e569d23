package com.google.ads;

/**
 * Stands in for the legacy AdMob SDK's ad type, which can't be had here: what AdListener's
 * methods are told about (InterstitialAd and AdView).
 */
public interface Ad {
}
