package com.elsavia.common.entity;

/**
 * One subtitle segment (see TransUtils.getHearMessage); type 1 replaces the previous text of the segment.
 */
public class HearMscResponseEntity {
    public String sn;
    public String aid;
    public String did;
    public String fromNam;
    public String content;
    public String tranText;
    public int type;
    public long start;
    public long end;
    public int replaceLength;
    public String zoomUserId;
    public String lang;
    public int position;
    public int nextSegment;
    public long timestamp;
}
