package com.lantavel.activity;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * One interstitial ad for the app. A screen that waits on it gets its callback once: when the
 * shown ad is closed, or at once when no ad is loaded.
 */
public class AdmobInterstitial {
    private static AdmobInterstitial instance;
    private InterstitialAd interstitialAd;
    private AdmobCallback callback;

    public interface AdmobCallback {
        void callbackCall();
    }

    public static AdmobInterstitial getInstance() {
        if (instance == null) {
            instance = new AdmobInterstitial();
        }
        return instance;
    }

    public void loadAdmobInterstitial(Activity activity) {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                if (callback != null) {
                    AdmobCallback waiting = callback;
                    callback = null;
                    waiting.callbackCall();
                }
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void displayAdmobInterstitial(Context context, AdmobCallback admobCallback) {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            callback = admobCallback;
            interstitialAd.show();
        } else {
            admobCallback.callbackCall();
        }
    }
}
