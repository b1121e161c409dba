package com.elsavia.meetingsdk.widget.listener;

public class RecyclerViewOnTouchListener {
}
