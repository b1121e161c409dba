package com.briravel.zgt.ui.search.manager;

import android.content.Context;

import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

/**
 * FlexboxLayoutManager that lays out at most maxLine lines; items past the last line are not
 * shown. (FlexboxLayoutManager itself does not honour setMaxLine.)
 */
public class CustomFlexboxLayoutManager extends FlexboxLayoutManager {

    private final int maxLine;

    public CustomFlexboxLayoutManager(Context context, int maxLine) {
        super(context);
        this.maxLine = maxLine;
    }

    @Override
    public List<FlexLine> getFlexLinesInternal() {
        List<FlexLine> flexLines = super.getFlexLinesInternal();
        int size = flexLines.size();
        if (maxLine > 0 && size > maxLine) {
            flexLines.subList(maxLine, size).clear();
        }
        return flexLines;
    }
}
