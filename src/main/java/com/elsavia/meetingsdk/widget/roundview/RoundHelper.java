package com.elsavia.meetingsdk.widget.roundview;

public class RoundHelper {
}
