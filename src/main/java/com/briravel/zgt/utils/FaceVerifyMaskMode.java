package com.briravel.zgt.utils;

/**
 * 人脸核验页面的遮罩样式，按 ordinal() 经 Intent 的 "maskMode" 传递
 */
public enum FaceVerifyMaskMode {
    NONE
}
