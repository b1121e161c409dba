/*
 * Opens the PictureSelector image gallery from an Activity or a Fragment and starts it for a
 * result under the caller's request code. Both entry points build the model from their host and
 * run it through config, so a setting changed there applies to both.
 */
package com.briravel.zgt.utils;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * 打开相册选图（PictureSelector），结果回到调用方的 onActivityResult，
 * 用 PictureSelector.obtainMultipleResult(data) 读取。
 */
public class PictureSelectorUtil {

    private PictureSelectorUtil() {
    }

    /**
     * Holds no state; each call returns a new instance.
     */
    public static PictureSelectorUtil create() {
        return new PictureSelectorUtil();
    }

    /**
     * @param maxSelectNum 最多可选张数（为 1 时单选）
     * @param minSelectNum 最少选择张数
     * @param isCompress   是否压缩
     * @param requestCode  返回 onActivityResult 的请求码
     */
    public void initPictureSelector(Activity activity, int maxSelectNum, int minSelectNum, boolean isCompress, int requestCode) {
        config(PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()),
                maxSelectNum, minSelectNum, isCompress).forResult(requestCode);
    }

    public void initPictureSelector(Fragment fragment, int maxSelectNum, int minSelectNum, boolean isCompress, int requestCode) {
        config(PictureSelector.create(fragment).openGallery(PictureMimeType.ofImage()),
                maxSelectNum, minSelectNum, isCompress).forResult(requestCode);
    }

    /**
     * A maxSelectNum above 1 selects multiple mode and anything else single, e.g. 1 gives single
     * and 9 gives multiple. The grid shows 4 images per row, the camera entry is hidden, and
     * images load through GlideEngine.
     */
    private PictureSelectionModel config(PictureSelectionModel model, int maxSelectNum, int minSelectNum, boolean isCompress) {
        return model.imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(maxSelectNum > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(minSelectNum)
                .imageSpanCount(4)
                .isCamera(false)
                .isCompress(isCompress);
    }
}
