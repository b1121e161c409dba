// Stand-in for RxPermissions (not served by the registry here): headless fragment that runs one system permission request.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

public class RxPermissionsFragment extends Fragment {

    private static final int REQUEST_CODE = 42;

    interface ResultListener {
        void onResult(boolean allGranted);
    }

    private String[] mPermissions;
    private ResultListener mListener;
    private boolean mStarted;

    public RxPermissionsFragment() {
    }

    /**
     * Each call adds a new fragment that removes itself after its one result, unlike the library,
     * which keeps one tagged fragment in the activity and reuses it for every request.
     */
    static void request(Activity activity, String[] permissions, ResultListener listener) {
        RxPermissionsFragment fragment = new RxPermissionsFragment();
        fragment.mPermissions = permissions;
        fragment.mListener = listener;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mStarted) {
            return;
        }
        mStarted = true;
        if (mPermissions == null) {
            remove();
            return;
        }
        requestPermissions(mPermissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        remove();
        mListener.onResult(allGranted);
    }

    private void remove() {
        if (isAdded()) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
