package com.elsavia.meetingsdk.widget.roundview;

public interface RoundMethodInterface {
}
