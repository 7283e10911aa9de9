// Stand-in for Google Play services ads, which need Google Play services on a device: only the
// members this app calls. It shows a plain placeholder banner with its ad unit id.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    private String mAdUnitId;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xffffe082);
        setTextColor(Color.BLACK);
    }

    public void setAdSize(AdSize adSize) {
        setMinHeight(Math.round(adSize.getHeight() * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        setText("Ad " + mAdUnitId);
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
