// Stand-in for Google Mobile Ads (not served): the ad callbacks the app overrides; no ad ever calls them.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }
}
