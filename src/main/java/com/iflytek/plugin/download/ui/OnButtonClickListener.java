package com.iflytek.plugin.download.ui;

/**
 * Row buttons of DownloadAdapter, by row position.
 */
public interface OnButtonClickListener {

    void onItemStartClick(int position);

    void onItemPauseClick(int position);

    void onItemCancelClick(int position);
}
