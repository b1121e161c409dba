package com.elsavia.meetingsdk.widget;

public class ScrollCaptionView {
}
