package com.elsavia.meetingsdk.view.page;

public class PagerSnapHelper {
}
