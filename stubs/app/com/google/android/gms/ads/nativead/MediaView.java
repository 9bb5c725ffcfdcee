/*
 * Stand-in for the Google Mobile Ads SDK (AdMob), an ad service that cannot be reached here. Loads
 * succeed with a plain ad (see MobileAds for the test switch that makes them fail); a full-screen
 * ad shows a plain placeholder the user closes.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.MediaContent;

/** Shows the main image of a native ad. */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(MediaContent content) {
        removeAllViews();
        ImageView image = new ImageView(getContext());
        image.setImageDrawable(content.getMainImage());
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
