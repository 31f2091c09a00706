// Stand-in for Google's AdMob mediation adapter class, which is not served here. Only its
// class object is used, as the key of the network extras in an AdRequest.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
