package com.lz.ad.expand.util.view;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.widget.TextView;

public final class TextViewUtil {
    private TextViewUtil() {
    }

    /** Shows the text struck through, as a price that no longer applies. */
    public static void setSpannedText(TextView textView, String text) {
        SpannableString spanned = new SpannableString(text);
        spanned.setSpan(new StrikethroughSpan(), 0, spanned.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spanned);
    }
}
