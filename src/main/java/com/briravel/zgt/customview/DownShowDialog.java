/*
 * A full-screen list sheet built through a fluent chain: onCreate makes the instance, and the set*
 * methods fill title, tip, items, cancel label, listener and outside-tap behaviour, each returning
 * the same window. Items live in mList, which is also the adapter's data, so a tapped position
 * maps straight to the string passed to ClickListener.itemClick. Item and cancel taps report to
 * the listener and close only when a listener is set, while a tap on outDialog closes the sheet
 * directly.
 */
package com.briravel.zgt.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.utils.GrayModeUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.ui.adapter.DownShowAdapter;

import java.util.ArrayList;
import java.util.List;

public class DownShowDialog extends PopupWindow {
    private RecyclerView downRecycler;
    private TextView cancel, titleTv, titleTipTv;
    private List<String> mList;
    private DownShowAdapter adapter;
    private Context context;
    private ClickListener clickListener;
    private boolean cancelable = true;
    /**
     * outDialog is the area around the list; its clickability is what setCancelable switches.
     */
    private View outDialog, mMenuView;

    /**
     * Private so instances come from onCreate; views are inflated and wired here, so every setter
     * can touch them immediately.
     */
    private DownShowDialog(Context context) {
        super(context);
        mMenuView = LayoutInflater.from(context).inflate(
                R.layout.dialog_down_show, null);
        // 设置SelectPicPopupWindow的View
        this.setContentView(mMenuView);
        GrayModeUtil.applyToView(mMenuView);
        this.context = context;
        initView(mMenuView);
    }

    public static DownShowDialog onCreate(Context context) {
        return new DownShowDialog(context);
    }

    /**
     * 设置标题
     *
     * @param name
     * @return
     */
    public DownShowDialog setTitle(String name) {
        // A blank name leaves the title view as the layout defines it.
        if (StringUtils.isNotBlank(name)) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(name);
        }
        return this;
    }

    /**
     * 设置标题说明
     *
     * @param name
     * @return
     */
    public DownShowDialog setTitleTip(String name) {
        // A blank tip leaves the tip view as the layout defines it.
        if (StringUtils.isNotBlank(name)) {
            titleTipTv.setVisibility(View.VISIBLE);
            titleTipTv.setText(name);
        }
        return this;
    }

    /**
     * 设置数据
     *
     * @param list
     * @return
     */
    public DownShowDialog setList(List<String> list) {
        // Null or empty input is ignored and the previous items stay; otherwise mList is cleared,
        // refilled with a copy of the items and handed to the adapter.
        if (list == null || list.size() == 0) {
        } else {
            if (mList != null) {
                mList.clear();
            } else {
                mList = new ArrayList<>();
            }
            mList.addAll(list);
            adapter.setNewData(mList);
        }
        return this;
    }

    /**
     * 设置取消按钮显示
     *
     * @param name
     * @return
     */
    public DownShowDialog setCancelButton(String name) {
        // A blank label keeps the cancel text from the layout.
        if (StringUtils.isNotBlank(name)) {
            cancel.setText(name);
        }
        return this;
    }

    /**
     * 设置监听
     *
     * @param clickListener
     * @return
     */
    public DownShowDialog setClickListener(ClickListener clickListener) {
        // Without a listener, item and cancel taps do nothing, not even close the window.
        this.clickListener = clickListener;
        return this;
    }

    /**
     * 设置点击外部是否消失
     *
     * @return
     */
    public DownShowDialog setCancelable(boolean cancelable) {
        // Turning clickability off stops outDialog from handling taps, so outside taps no longer
        // close the sheet; this must follow construction because setOnClickListener in initView
        // makes the view clickable.
        this.cancelable = cancelable;
        if (cancelable) {
            outDialog.setClickable(true);
        } else {
            outDialog.setClickable(false);
        }
        return this;
    }

    /**
     * Runs inside the constructor after context is assigned, which the LinearLayoutManager below
     * needs.
     */
    private void initView(View mMenuView) {
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));

        titleTv = mMenuView.findViewById(R.id.title_tv);
        titleTipTv = mMenuView.findViewById(R.id.title_tip_tv);
        downRecycler = mMenuView.findViewById(R.id.down_recycler);
        cancel = mMenuView.findViewById(R.id.cancel);
        outDialog = mMenuView.findViewById(R.id.out_dialog);

        // The adapter receives this same list instance, which setList later clears and refills.
        mList = new ArrayList<>();
        adapter = new DownShowAdapter(mList);

        downRecycler.setLayoutManager(new LinearLayoutManager(context));
        downRecycler.setAdapter(adapter);

        outDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes mList, which holds the adapter's data, so the reported string
                // is the tapped row's text.
                if (clickListener != null) {
                    clickListener.itemClick(position, mList.get(position));
                    dismiss();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.cancelClick(v);
                    dismiss();
                }
            }
        });
    }

    /**
     * Callbacks for a tapped row, with its position and text, and for the cancel button.
     */
    public interface ClickListener {
        void itemClick(int position, String s);

        void cancelClick(View view);
    }

}
