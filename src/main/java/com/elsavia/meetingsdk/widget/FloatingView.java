package com.elsavia.meetingsdk.widget;

public class FloatingView {
}
