/*
 * A FrameLayout that inflates a layout holding a CameraView and exposes it through three calls:
 * initCamera, which sets the front camera, the video and snapshot limits and the activity
 * lifecycle, and open and close for manual control.
 */
package com.briravel.zgt.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Facing;
import com.briravel.zgt.R;
import com.briravel.zgt.hydra.ScWebActivity;

public class CameraHeaderView extends FrameLayout {

    private Context mContext;
    private View mMenuView;
    private CameraView vCameraViewKit;

    public CameraHeaderView(Context context) {
        super(context);
        mContext = context;
        // Inflating with a null root drops the layout_ attributes on the layout's root view before
        // it is added here.
        mMenuView = LayoutInflater.from(mContext).inflate(R.layout.view_camera_header, null);
        vCameraViewKit = mMenuView.findViewById(R.id.vCameraViewKit);
        this.addView(mMenuView);
    }

    public void initCamera(ScWebActivity activity){
        // 180 * 1000 ms caps recordings at three minutes, and snapshots are limited to 800 by 800
        // pixels.
        vCameraViewKit.setVideoMaxDuration(180 * 1000);// 录制视频最长时间
        vCameraViewKit.setSnapshotMaxHeight(800);// 限制快照照片大小
        vCameraViewKit.setSnapshotMaxWidth(800);
        vCameraViewKit.setFacing(Facing.FRONT);
        // Binding to the activity lets the CameraView follow that activity's lifecycle, so this
        // should be called before open.
        vCameraViewKit.setLifecycleOwner(activity);
    }

    public void open(){
        vCameraViewKit.open();
    }

    public void close(){
        vCameraViewKit.close();
    }




}
