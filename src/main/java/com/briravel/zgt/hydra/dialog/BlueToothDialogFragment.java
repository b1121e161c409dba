/*
 * Shows a centered dialog listing nearby Bluetooth devices found by a scan through BlueToothUtil,
 * and hands the device the user taps to a BlueToothSelectListener. Callers build it with create(),
 * set the listener with setBlueToothSelectListener, then call show(), which uses the stored
 * FragmentManager. The device list is shared state: initData creates it and starts the scan, and
 * the scan callback adds each new named device and pushes the whole list to the adapter. Picking a
 * device or tapping close both unregister the scan and dismiss the dialog.
 */
package com.briravel.zgt.hydra.dialog;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selrotra.app.support.jdbluetooth.listener.ScanBlueToothListener;
import com.selrotra.app.support.jdbluetooth.utils.BlueToothUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.iflytek.scmpframebase.customview.dialog.fragment.BaseViewDialogFragment;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.DialogBlueToothBinding;
import com.briravel.zgt.hydra.adapter.BlueToothAdapter;

import java.util.ArrayList;
import java.util.List;

public class BlueToothDialogFragment extends BaseViewDialogFragment implements View.OnClickListener {

    /**
     * Bundle key the dim amount is read back from in onCreate when the fragment is re-created.
     */
    private static final String KEY_DIM = "bottom_dim";
    private static final String KEY_HEIGHT = "bottom_height";
    private static final String KEY_CANCEL_OUTSIDE = "bottom_cancel_outside";
    /**
     * Both fields start from the base class defaults when the object is constructed.
     */
    private String mTag = super.getFragmentTag();
    private float mDimAmount = super.getDimAmount();
    DialogBlueToothBinding binding;
    private FragmentManager mFragmentManager;
    private BlueToothSelectListener blueToothSelectListener;
    private BlueToothAdapter blueToothAdapter;
    /**
     * Devices found so far, in discovery order; the adapter shows this list after each setList
     * call.
     */
    private List<BluetoothDevice> list;

    /**
     * Stores the manager so the no-argument show() can use it later.
     */
    public static BlueToothDialogFragment create(FragmentManager fragmentManager) {
        BlueToothDialogFragment blueToothDialogFragment = new BlueToothDialogFragment();
        blueToothDialogFragment.setFragmentManager(fragmentManager);
        return blueToothDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLocal(BaseViewDialogFragment.Local.CENTER);
        super.onCreate(savedInstanceState);
        // Only a re-created fragment restores the dim amount; a fresh one keeps the default or the
        // value passed to setDimAmount.
        if (savedInstanceState != null) {
            mDimAmount = savedInstanceState.getFloat(KEY_DIM);
        }
    }

    @Override
    public View getLayoutRes() {
        // The binding fields used in initView and onClick are set here; they are null before this
        // runs.
        binding = DialogBlueToothBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        binding.close.setOnClickListener(this);
        // The adapter starts with whatever list reference exists now; later scan results reach it
        // through setList in getDevice.
        blueToothAdapter = new BlueToothAdapter(list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(blueToothAdapter);
        // blueToothSelectListener is called without a null check, so it must be set before any row
        // is tapped; the scan is then unregistered before the dialog closes.
        blueToothAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                blueToothSelectListener.onSelectResult((BluetoothDevice) adapter.getData().get(position));
                BlueToothUtil.getInstance().unRegisterEmptyScan(getContext());
                dismissDialog();
            }
        });

    }

    @Override
    protected void initData() {
        // A new empty list is made each time initData runs, then the scan starts filling it.
        list = new ArrayList<>();
        getDevice();
    }

    public BlueToothDialogFragment setDimAmount(float dimAmount) {
        mDimAmount = dimAmount;
        return this;
    }

    public BlueToothDialogFragment setFragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
        return this;
    }

    public BlueToothDialogFragment setBlueToothSelectListener(BlueToothSelectListener blueToothSelectListener) {
        this.blueToothSelectListener = blueToothSelectListener;
        return this;
    }

    public BlueToothDialogFragment show() {
        show(mFragmentManager);
        return this;
    }
    /**
     * Calls the base class dismissDialog from a static context, so that method is static there.
     */
    public static void dismissDialogFragment(){
        dismissDialog();
    }

    /**
     * Returns false to the base class cancel hook, unlike the other dialogs here, which return
     * true.
     */
    @Override
    protected boolean isCancel() {
        return false;
    }


    @Override
    public void onClick(View v) {
        // Closing dismisses the dialog and also unregisters the scan so discovery results stop
        // arriving.
        if (v.getId() == R.id.close) {
            dismissDialog();
            BlueToothUtil.getInstance().unRegisterEmptyScan(getContext());
        }
    }

    private void getDevice() {
        // The listener gets one onSearched call per reported device and onReSearch when the
        // utility asks for a new scan.
        BlueToothUtil.getInstance().scanEmptyDevice(getContext(), new ScanBlueToothListener() {
            @Override
            public void onSearched(BluetoothDevice device) {
                ScLogUtil.i("蓝牙设备:" + device.getName() + "===" + device.getAddress() + "===" + device.getBluetoothClass().getDeviceClass());
                // Unnamed devices and repeats are skipped; BluetoothDevice.equals compares
                // hardware addresses, so a device reported twice adds only one row.
                if (device.getName() != null && !list.contains(device)) {
                    list.add(device);
                    // The whole list is handed to the adapter again after each addition.
                    blueToothAdapter.setList(list);
                }
            }

            @Override
            public void onReSearch() {
                // Restarts scanning with the same context.
                BlueToothUtil.getInstance().reScan(getContext());
            }
        });
    }

    /**
     * 选中结果
     */
    public interface BlueToothSelectListener {
        void onSelectResult(BluetoothDevice bluetoothDevice);
    }
}
