/*
 * Shows a full-screen, dimmed popup listing the given strings in a RecyclerView and forwards each
 * tap, as its position and string, to an ItemClickCallback. The cancel text dismisses the popup,
 * and showInBottom places it at the bottom of the screen.
 */
package com.iflytek.oshall.biometric.wst.customview.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.iflytek.oshall.biometric.wst.R;
import com.iflytek.oshall.biometric.wst.databinding.DialogCertifyMoreBinding;
import com.iflytek.oshall.biometric.wst.ui.adapter.CertifyMoreAdapter;

import java.util.Arrays;

public class CertifyMoreWindow extends PopupWindow {

    public Context context;
    public String[] items;
    public ItemClickCallback callback;

    public DialogCertifyMoreBinding binding;
    public CertifyMoreAdapter adapter;

    public CertifyMoreWindow(Context context, String[] items, ItemClickCallback callback) {
        super(context);
        this.context = context;
        // Must be non-null: Arrays.asList wraps this array for the adapter, and the click handler
        // reads the same array by position.
        this.items = items;
        this.callback = callback;
        initView();

    }

    public final void initView() {
        binding = DialogCertifyMoreBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        // Together with the translucent background, both MATCH_PARENT sizes make the popup cover
        // and dim the whole screen.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);//点击空白处关闭
        setOutsideTouchable(true);//点击其它区域关闭
        setAnimationStyle(R.style.PopupwindowAnimationStyle);
        setBackgroundDrawable(new ColorDrawable(0x80000000));//设置背景颜色，有透明度的

        binding.moreRecycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CertifyMoreAdapter(Arrays.asList(items));

        binding.moreRecycler.setAdapter(adapter);

        binding.cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                if (null != callback) {
                    // The position indexes items directly, which holds only while the adapter's
                    // list matches the array. Tapping an item does not dismiss the popup; the
                    // callback must do that if needed.
                    callback.onItemClick(position, items[position]);
                }
            }
        });
    }

    public void showInBottom() {
        // The root view only supplies the window token; with zero offsets and full height, the
        // popup fills the screen from the bottom edge.
        showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
    }


    public interface ItemClickCallback {
        void onItemClick(int position, String item);
    }

}
