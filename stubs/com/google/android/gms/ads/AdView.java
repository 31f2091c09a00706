// Stand-in for Google's AdMob AdView, which is not served here and is not rebuilt: no ad is
// fetched. It takes the screen's ad request and shows a plain placeholder naming the requested
// content rating where the ad would be.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        Bundle extras = request.getNetworkExtrasBundle(AdMobAdapter.class);
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad (rating " + (extras == null ? "any" : extras.getString("max_ad_content_rating")) + ")");
        removeAllViews();
        addView(placeholder);
    }

    public void setAdListener(AdListener listener) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        removeAllViews();
    }
}
