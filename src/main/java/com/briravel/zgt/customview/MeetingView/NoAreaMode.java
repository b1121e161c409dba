/*
 * Plain holder that pairs an area's display text with its index.
 */
package com.briravel.zgt.customview.MeetingView;

public class NoAreaMode {
    /**
     * area的 名称
     */
    public String text;
    /**
     * area的位置
     */
    public Integer index;

}
