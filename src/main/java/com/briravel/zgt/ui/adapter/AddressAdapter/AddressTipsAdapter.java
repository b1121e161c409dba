/*
 * Renders a horizontal chain of UserOrgBean organization names. Each item shows its name with a
 * right arrow, except the last, which hides the arrow and shows its name in a gray, non-underlined
 * span. Tapping any item passes its current position to onListItemClick. The "last" test compares
 * the item's index in the adapter data with mList, so setMyData must be given a list of the same
 * length as the adapter's data.
 */
package com.briravel.zgt.ui.adapter.AddressAdapter;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.UserOrgBean;
import com.briravel.zgt.utils.OnClickNoRepeatListener;

import java.util.List;

public class AddressTipsAdapter extends BaseQuickAdapter<UserOrgBean, BaseViewHolder> {

    private Activity activity;
    /**
     * List used only to find the last index; setMyData replaces it, but the list of bound rows is
     * not changed.
     */
    private List<UserOrgBean> mList;

    /**
     * Must be set before taps; the row handler calls it without a null check.
     */
    private onItemClickListener onItemClickListener;


    public AddressTipsAdapter(Activity activity, List<UserOrgBean> data) {
        super(R.layout.adapter_address_tips, data);
        this.mList = data;
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, UserOrgBean item) {
        // Plain text by default; this also clears a span left on a recycled holder by a previous
        // last item.
        helper.setText(R.id.txt_work, item.getOrgName());
        // Reset to visible first because a recycled holder may have had the arrow hidden as the
        // last item.
        helper.getView(R.id.img_right).setVisibility(View.VISIBLE);
        // With three items, mList.size() - 1 = 2, so only the item that getItemPosition finds at
        // index 2 takes this branch.
        if (mList.size() - 1 == getItemPosition(item)) {
            helper.getView(R.id.img_right).setVisibility(View.INVISIBLE);
            SpannableString spannableStringBuilder = new SpannableString(item.getOrgName());
            // Gives the whole name color_666666 with no underline. Its onClick is empty, so
            // tapping the text itself does nothing extra.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    //设置文字的颜色
                    ds.setColor(activity.getResources().getColor(R.color.color_666666));
                    //去掉下划线
                    ds.setUnderlineText(false);


                }

                @Override
                public void onClick(View widget) {

                }
            };
            spannableStringBuilder.setSpan(clickableSpan, 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            helper.setText(R.id.txt_work, spannableStringBuilder);
        }

        helper.getView(R.id.item).setOnClickListener(new OnClickNoRepeatListener() {
            @Override
            public void onClickNoRepeat(View v) {
                onItemClickListener.onListItemClick(helper.getAdapterPosition());
            }
        });
    }


    public void setOnItemClickBtnListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Rebinds every row so the new last item is recalculated.
     */
    public void setMyData(List<UserOrgBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public interface onItemClickListener {

        void onListItemClick(int position);

    }


}
