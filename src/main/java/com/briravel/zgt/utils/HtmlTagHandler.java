/*
 * Html.TagHandler that colours the text between em_custom tags with a fixed colour.
 */
package com.briravel.zgt.utils;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.XMLReader;

public class HtmlTagHandler implements Html.TagHandler {

    private String currentColor = "#fd5353";
    /**
     * Output position where the last em_custom opened; one value only, so an inner opening tag
     * replaces an outer one's start.
     */
    private int startIndex = 0;

    /**
     * Colours the text inside em_custom tags with currentColor; other tags are left to Html.
     */
    @Override
    public void handleTag(boolean open, String tag, Editable output, XMLReader xmlReader) {
        if (!"em_custom".equalsIgnoreCase(tag)) {
            return;
        }
        if (open) {
            startIndex = output.length();
        } else {
            // An empty pair adds no span; "ab<em_custom>cd</em_custom>" spans positions 2 to 4,
            // colouring "cd".
            int endIndex = output.length();
            if (endIndex > startIndex) {
                output.setSpan(new ForegroundColorSpan(Color.parseColor(currentColor)), startIndex, endIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

}
