package com.briravel.zgt.utils;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

public class HtmlTagHandler implements Html.TagHandler {

    private String currentColor = "#fd5353";
    private int startIndex = 0;

    @Override
    public native void handleTag(boolean open, String tag, Editable output, XMLReader xmlReader);

}
