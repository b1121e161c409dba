/*
 * A clickable text span whose only effect is visual: it colors the spanned text and optionally
 * underlines it, and its click handler does nothing.
 */
package com.jalvimex.chaken.incall.utils;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class AgreementClickSpan extends ClickableSpan {

    private Context context;
    private int colorId;
    private boolean isUnderline;

    public AgreementClickSpan(Context context, int colorId, boolean isUnderline) {
        this.context = context;
        this.colorId = colorId;
        this.isUnderline = isUnderline;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // colorId goes straight to setColor, so it must already be a packed ARGB color value, not
        // a resource ID.
        ds.setColor(colorId);
        ds.setUnderlineText(isUnderline);
    }

    @Override
    public void onClick(@NonNull View widget) {
    }
}
