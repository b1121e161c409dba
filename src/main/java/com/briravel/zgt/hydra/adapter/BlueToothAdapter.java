/*
 * Binds a list of Bluetooth devices to rows inflated from adapter_blue_tooth, showing each
 * device's name in the view with id name.
 */
package com.briravel.zgt.hydra.adapter;

import android.bluetooth.BluetoothDevice;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.briravel.zgt.R;

import java.util.List;

public class BlueToothAdapter extends BaseQuickAdapter<BluetoothDevice, BaseViewHolder> {
	public BlueToothAdapter(List<BluetoothDevice> data){
		super(R.layout.adapter_blue_tooth, data);
	}
	@Override
	protected void convert(BaseViewHolder helper, BluetoothDevice item) {
		helper.setText(R.id.name,item.getName());
	}
}
