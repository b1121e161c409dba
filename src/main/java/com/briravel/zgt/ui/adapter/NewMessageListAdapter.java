/*
 * Binds pushed messages into cards showing time, headline, an optional details area and an HTML
 * body. Each body is collapsed to 3 lines or expanded to 100. The expanded state lives on each
 * item's arrow flag, so the arrow click handler and convert stay in step: the click flips the flag
 * and resizes the visible views directly, and convert reapplies the flag whenever a recycled
 * holder is rebound. A per-row touch listener records where the last press went down into adapter
 * fields. The long-click listener reads those fields to open a popup, placed near the finger, for
 * copying the headline or the plain-text body.
 */
package com.briravel.zgt.ui.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Html;
import android.text.Layout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.iflytek.mobilex.utils.StringUtils;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.entity.MessageFormsBean;

import java.util.List;

/**
 * @Description : 消息list适配器
 */
public class NewMessageListAdapter extends BaseQuickAdapter<MessageFormsBean.MessagePushLogVoEntity, BaseViewHolder> {

    private int openedNum = -1;
    /**
     * Same list object passed to the superclass, so reading it by position gives the item whose
     * arrow was clicked.
     */
    private List<MessageFormsBean.MessagePushLogVoEntity> list;

    /**
     * Screen coordinates of the most recent ACTION_DOWN on any row. One set is shared by every
     * row, because the long click that reads them always follows the down event of the same
     * gesture.
     */
    private float lastRawX;
    private float lastRawY;
    /**
     * True only when that down event landed inside the message card; the long-click listener
     * checks it before opening the copy popup.
     */
    private boolean lastTouchInCard;


    public NewMessageListAdapter(List<MessageFormsBean.MessagePushLogVoEntity> data) {
        super(R.layout.item_message_other_new, data);
        this.list = data;


        // Registering the arrow as a child click view is what routes its taps to the listener
        // below.
        addChildClickViewIds(R.id.arrow);
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.arrow) {
                    // An expanded item collapses to 3 lines with the down icon; a collapsed one
                    // expands and shows the up icon. The flag is updated as well, so the next
                    // convert keeps the new state.
                    if (list.get(position).isArrow()) {
                        TextView tvContent = ((TextView) adapter.getViewByPosition(position, R.id.content_tv));
                        tvContent.setMaxLines(3);
                        list.get(position).setArrow(false);
                        ScImageLoadUtil.create(getContext())
                                .setPath(R.mipmap.msg_down)
                                .setDiskCacheStrategy(DiskCacheStrategy.NONE)
                                .load(((ImageView) adapter.getViewByPosition(position, R.id.arrow)));
                    } else {
                        TextView tvContent = ((TextView) adapter.getViewByPosition(position, R.id.content_tv));
                        // 100 lines is the cap used for "expanded"; a body longer than that is
                        // still cut off.
                        tvContent.setMaxLines(100);
                        list.get(position).setArrow(true);
                        ScImageLoadUtil.create(getContext())
                                .setPath(R.mipmap.msg_up)
                                .setDiskCacheStrategy(DiskCacheStrategy.NONE)
                                .load(((ImageView) adapter.getViewByPosition(position, R.id.arrow)));
                    }
                }
            }
        });
    }


    @Override
    protected void convert(BaseViewHolder helper, MessageFormsBean.MessagePushLogVoEntity item) {
        // Stores the item's index in the adapter data on the item itself.
        item.setPosition(getItemPosition(item));
        TextView textView = ((TextView) helper.getView(R.id.content_tv));
        View cardLayout = helper.getView(R.id.message_card_layout);
        // Recycled holders keep the previous row's line limit, so the saved state is applied on
        // every bind.
        textView.setMaxLines(item.isArrow() ? 100 : 3);
        ScImageLoadUtil.create(getContext())
                .setPath(item.isArrow() ? R.mipmap.msg_up : R.mipmap.msg_down)
                .setDiskCacheStrategy(DiskCacheStrategy.NONE)
                .load((ImageView) helper.getView(R.id.arrow));

        // Returning false leaves the event unconsumed, so the long-click detection and other
        // handling still run.
        helper.itemView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();

                // Only trigger popup when touching content card area.
                int[] location = new int[2];
                // Raw touch coordinates are screen coordinates, so the card bounds are taken on
                // screen too. Example: a card at left 40 and width 600 spans 40 to 640; a press at
                // raw x 30 is outside, and the long press is ignored.
                cardLayout.getLocationOnScreen(location);
                int left = location[0];
                int top = location[1];
                int right = left + cardLayout.getWidth();
                int bottom = top + cardLayout.getHeight();
                lastTouchInCard = lastRawX >= left && lastRawX <= right
                        && lastRawY >= top && lastRawY <= bottom;
            }
            return false;
        });

        helper.itemView.setOnLongClickListener(v -> {
            // Returning false leaves the long press unconsumed when it started outside the card.
            if (!lastTouchInCard) {
                return false;
            }
            showCopyPopup(v, item, lastRawX, lastRawY);
            return true;
        });

        if (StringUtils.isNotBlank(item.getSendTime())) {
            helper.setText(R.id.time_tv, item.getSendTime());
        } else {
            helper.setText(R.id.time_tv, "");
        }
        if (StringUtils.isNotBlank(item.getMessageHeadline())) {
            helper.setText(R.id.title_tv, item.getMessageHeadline());
        } else {
            helper.setText(R.id.title_tv, "");
        }
        // The details area is shown only when the flag is "1" or "2"; any other value, including
        // null, hides it.
        if ("1".equals(item.getIsShowDetails()) || "2".equals(item.getIsShowDetails())) {
            helper.getView(R.id.view_details_layout).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.view_details_layout).setVisibility(View.GONE);
        }
        if (StringUtils.isNotBlank(item.getContext())) {
            // Two-character backslash-n sequences in the text become <br> before HTML parsing,
            // since HTML rendering does not turn them into line breaks.
            textView.setText(Html.fromHtml(item.getContext().replace("\\n", "<br>")));
        } else {
            textView.setText("");
        }

        // Posted so it runs after layout, when getLayout() and the line count exist. An ellipsis
        // on the last visible line means the text is cut off, so the expand arrow is shown; an
        // expanded item keeps its arrow so it can be collapsed.
        textView.post(new Runnable() {
            @Override
            public void run() {
                Layout layout = textView.getLayout();
                // The ellipsis count of the last visible line is checked, because a line limit
                // only truncates at the end.
                int ellipsisCount = layout.getEllipsisCount(textView.getLineCount() - 1);
                // setGone with true hides the arrow for a body that fits in full.
                if (ellipsisCount != 0 || item.isArrow()) {
                    //如果包含... 就是半行
                    helper.setVisible(R.id.arrow, true);
                } else {
                    //不包含 就是整行
                    helper.setGone(R.id.arrow, true);
                }
            }
        });
    }

    /**
     * Popup is focusable and closes on a touch outside it; each copy action dismisses it after
     * copying.
     */
    private void showCopyPopup(View anchorView, MessageFormsBean.MessagePushLogVoEntity item, float rawX, float rawY) {
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.pop_message_copy, null);
        PopupWindow popupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
        );
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        TextView tvCopyTitle = popupView.findViewById(R.id.tv_copy_title);
        TextView tvCopyContent = popupView.findViewById(R.id.tv_copy_content);

        tvCopyTitle.setOnClickListener(v -> {
            copyToClipboard("title", item.getMessageHeadline());
            popupWindow.dismiss();
        });
        tvCopyContent.setOnClickListener(v -> {
            copyToClipboard("content", parseToPlainText(item.getContext()));
            popupWindow.dismiss();
        });

        // Measured with unspecified specs to get its natural size before it is shown, so it can be
        // positioned.
        popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupWidth = popupView.getMeasuredWidth();
        int popupHeight = popupView.getMeasuredHeight();

        int[] decorLocation = new int[2];
        anchorView.getRootView().getLocationOnScreen(decorLocation);

        int screenWidth = anchorView.getRootView().getWidth();
        int margin = 12;
        // Centred on the touch x, then kept 12 px inside the root view. Example: root at 0, width
        // 1080, popup 300. A touch at 100 gives -50, raised to 12; a touch at 1000 gives 850,
        // whose right edge 1150 passes 1068, so x becomes 768.
        int showX = (int) (rawX - popupWidth / 2f);
        if (showX < decorLocation[0] + margin) {
            showX = decorLocation[0] + margin;
        } else if (showX + popupWidth > decorLocation[0] + screenWidth - margin) {
            showX = decorLocation[0] + screenWidth - popupWidth - margin;
        }

        // Placed above the finger by the popup height plus an extra dp_8 gap, and never above the
        // top of the root view.
        int showY = (int) (rawY - popupHeight - anchorView.getResources().getDimension(R.dimen.dp_8));
        if (showY < decorLocation[1]) {
            showY = decorLocation[1];
        }

        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, showX, showY);
    }

    /**
     * Blank text shows a toast and leaves the clipboard unchanged. With no clipboard service it
     * shows a failure toast; otherwise it stores a plain-text clip under the label and confirms.
     */
    private void copyToClipboard(String label, String text) {
        if (StringUtils.isBlank(text)) {
            ScToastUtil.showCenterToast(getContext(), "暂无可复制内容");
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            ScToastUtil.showCenterToast(getContext(), "复制失败");
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        ScToastUtil.showCenterToast(getContext(), "已复制到粘贴板");
    }

    /**
     * Applies the same backslash-n to <br> conversion and HTML parsing as the card, then trims, so
     * the copied text matches what is shown, without markup.
     */
    private String parseToPlainText(String html) {
        if (StringUtils.isBlank(html)) {
            return "";
        }
        return Html.fromHtml(html.replace("\\n", "<br>")).toString().trim();
    }


}
