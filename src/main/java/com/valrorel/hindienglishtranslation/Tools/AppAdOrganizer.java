/*
 * A lazily built, process-wide singleton that hands every caller the same AdMob and Audience
 * Network interstitial objects. Each getter creates its ad on first call and reads the ad id from
 * AppTimeHandler.appStructureBase, so that field must be non-null by then. Later calls return the
 * cached ad and do not use the context passed in. loadAdMobAd uses the cached AdMob ad, so
 * getAdMobInstance must have run before it.
 */
package com.valrorel.hindienglishtranslation.Tools;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Keeps one AdMob and one Audience Network interstitial for the whole app, whichever screen asks,
 * with the ad ids of the app config.
 */
public class AppAdOrganizer {
    private static AppAdOrganizer instance;
    private InterstitialAd adMobAd;
    private com.facebook.ads.InterstitialAd fbAd;

    public static synchronized AppAdOrganizer getInstance() {
        if (instance == null) {
            instance = new AppAdOrganizer();
        }
        return instance;
    }

    public InterstitialAd getAdMobInstance(Context context) {
        if (adMobAd == null) {
            // The application context lets the cached ad outlive any single activity without
            // holding on to it.
            adMobAd = new InterstitialAd(context.getApplicationContext());
            adMobAd.setAdUnitId(AppTimeHandler.appStructureBase.getInter_id());
        }
        return adMobAd;
    }

    public void loadAdMobAd() {
        adMobAd.loadAd(new AdRequest.Builder().build());
    }

    public com.facebook.ads.InterstitialAd getFbAdInstance(Context context) {
        if (fbAd == null) {
            fbAd = new com.facebook.ads.InterstitialAd(context.getApplicationContext(),
                    AppTimeHandler.appStructureBase.getFb_inter_id());
        }
        return fbAd;
    }
}
