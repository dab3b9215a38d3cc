// Stand-in for the IronSource SDK (not served): nothing is initialised and no interstitial is ever ready.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;

import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {
    /** No advertising id is known here, so the app falls back to its own user id. */
    public static String getAdvertiserId(Context context) {
        return null;
    }

    public static void setUserId(String userId) {
    }

    public static void init(Activity activity, String appKey) {
    }

    /**
     * This is always false, so the listener is never called.
     */
    public static boolean isInterstitialReady() {
        return false;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
