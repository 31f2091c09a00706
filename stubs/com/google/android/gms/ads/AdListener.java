// Stand-in for Google's AdMob AdListener, which is not served here. The screens only clear it.
package com.google.android.gms.ads;

public abstract class AdListener {
}
