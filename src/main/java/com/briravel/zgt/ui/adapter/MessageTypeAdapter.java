/*
 * Shows one category's messages as cards whose HTML body collapses to three lines and expands
 * through an arrow, with a long-press popup that copies the headline or the plain-text body.
 * Expansion state lives on each item's arrow flag: the arrow click listener writes it and convert
 * reads it back, so recycled rows restore it. Each row's touch listener stores touch-down
 * coordinates in shared fields, and its long-click listener reads them. A long press therefore
 * counts only when it started inside the card, and the popup appears near the finger.
 * copyToClipboard and parseToPlainText carry out the popup's two actions.
 */
package com.briravel.zgt.ui.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Html;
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

public class MessageTypeAdapter extends BaseQuickAdapter<MessageFormsBean.MessagePushLogVoEntity, BaseViewHolder> {

    private int openedNum = -1;
    /**
     * Kept from the constructor argument and indexed by adapter position in the arrow listener.
     */
    private List<MessageFormsBean.MessagePushLogVoEntity> list;
    /**
     * Screen coordinates of the latest ACTION_DOWN on any row, shared across all rows. The touch
     * listener writes them before the same row's long-click listener reads them.
     */
    private float lastRawX, lastRawY;
    /**
     * True when that touch-down fell within the card's on-screen bounds rather than elsewhere in
     * the row.
     */
    private boolean lastTouchInCard;

    public MessageTypeAdapter(List<MessageFormsBean.MessagePushLogVoEntity> data) {
        super(R.layout.item_message_other, data);
        this.list = data;
        // Registers arrow as a child-click view, so the base adapter routes its taps to the
        // listener below with the row position.
        addChildClickViewIds(R.id.arrow);
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (view.getId() == R.id.arrow) {
                    // Toggles between 3 and 100 lines and records the new state on the item, so
                    // the next bind of this row restores it. The icon is loaded with the disk
                    // cache off.
                    if (list.get(position).isArrow()) {
                        ((TextView) adapter.getViewByPosition(position, R.id.content_tv)).setMaxLines(3);
                        list.get(position).setArrow(false);
                        ScImageLoadUtil.create(getContext()).setPath(R.mipmap.msg_down).setDiskCacheStrategy(DiskCacheStrategy.NONE).load((ImageView) adapter.getViewByPosition(position, R.id.arrow));
                    } else {
                        ((TextView) adapter.getViewByPosition(position, R.id.content_tv)).setMaxLines(100);
                        list.get(position).setArrow(true);
                        ScImageLoadUtil.create(getContext()).setPath(R.mipmap.msg_up).setDiskCacheStrategy(DiskCacheStrategy.NONE).load((ImageView) adapter.getViewByPosition(position, R.id.arrow));
                    }
                }
            }
        });
    }


    @Override
    protected void convert(BaseViewHolder helper, MessageFormsBean.MessagePushLogVoEntity item) {
        // Stores the item's adapter index on the item on each bind.
        item.setPosition(getItemPosition(item));
        TextView textView = helper.getView(R.id.content_tv);
        View cardLayout = helper.getView(R.id.message_card_layout);

        // Listeners are reattached on every bind, so the lambdas capture this row's card and item.
        // Returning false lets the touch go on to long-click and scroll handling.
        helper.itemView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                int[] loc = new int[2];
                cardLayout.getLocationOnScreen(loc);
                int left = loc[0];
                int top = loc[1];
                int right = left + cardLayout.getWidth();
                int bottom = top + cardLayout.getHeight();
                // Bounds are inclusive. With a card at left 40 and width 600, any rawX from 40 to
                // 640 counts as inside.
                lastTouchInCard = lastRawX >= left && lastRawX <= right
                        && lastRawY >= top && lastRawY <= bottom;
            }
            return false;
        });

        helper.itemView.setOnLongClickListener(v -> {
            // Returning false for a press outside the card leaves the long click unconsumed.
            if (!lastTouchInCard) return false;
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
        // The details link shows for isShowDetails "1" or "2" and is hidden for anything else,
        // null included.
        if ("1".equals(item.getIsShowDetails()) || "2".equals(item.getIsShowDetails())) {
            helper.getView(R.id.view_details_layout).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.view_details_layout).setVisibility(View.GONE);
        }
        if (StringUtils.isNotBlank(item.getContext())) {
            // The body is rendered as HTML with the legacy single-argument fromHtml.
            textView.setText(Html.fromHtml(item.getContext()));
        } else {
            textView.setText("");
        }
        // The line limit and arrow icon come from the item's flag, so a row expanded earlier stays
        // expanded after recycling.
        textView.setMaxLines(item.isArrow() ? 100 : 3);
        ScImageLoadUtil.create(getContext()).setPath(item.isArrow() ? R.mipmap.msg_up : R.mipmap.msg_down).setDiskCacheStrategy(DiskCacheStrategy.NONE).load((ImageView) helper.getView(R.id.arrow));
        // Posted so the TextView has a layout. The arrow shows if the item is expanded or the
        // last line is ellipsized, meaning the content exceeds the current line limit.
        textView.post(new Runnable() {
            @Override
            public void run() {
                int count = textView.getLayout().getEllipsisCount(textView.getLineCount() - 1);
                // A collapsed item whose text fits within three lines hides the arrow entirely.
                if (count != 0 || item.isArrow()) {
                    helper.setVisible(R.id.arrow, true);
                } else {
                    helper.setGone(R.id.arrow, true);
                }
            }
        });


    }

    private void showCopyPopup(View anchor, MessageFormsBean.MessagePushLogVoEntity item,
                               float rawX, float rawY) {
        // Inflated with a null parent because the PopupWindow supplies its own container.
        View popContentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_message_copy, null);
        // The final true makes the popup focusable, so together with outside touchability a tap
        // elsewhere dismisses it.
        final PopupWindow popupWindow = new PopupWindow(popContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        TextView copyTitle = popContentView.findViewById(R.id.tv_copy_title);
        TextView copyContent = popContentView.findViewById(R.id.tv_copy_content);

        copyTitle.setOnClickListener(v -> {
            // Copies the headline as it is. A blank headline shows the no-content toast instead.
            copyToClipboard("title", item.getMessageHeadline());
            popupWindow.dismiss();
        });

        copyContent.setOnClickListener(v -> {
            copyToClipboard("content", parseToPlainText(item.getContext()));
            popupWindow.dismiss();
        });

        // Measured unconstrained before showing, so its width and height are known for
        // positioning.
        popContentView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popW = popContentView.getMeasuredWidth();
        int popH = popContentView.getMeasuredHeight();

        int[] windowLoc = new int[2];
        anchor.getRootView().getLocationOnScreen(windowLoc);
        int screenWidth = anchor.getRootView().getWidth();
        // The popup is centred on the touch point, then kept 12 px inside the root view's edges.
        // For example, with a 300-px popup, a touch at x 100 and the window at 0, x = 100 - 150 =
        // -50, which clamps to 12.
        int x = (int) (rawX - popW / 2f);
        if (x < windowLoc[0] + 12) x = windowLoc[0] + 12;
        else if (x + popW > windowLoc[0] + screenWidth - 12) {
            x = windowLoc[0] + screenWidth - popW - 12;
        }
        // Placed above the finger with a dp_8 gap. If that would rise above the window top, it is
        // pinned to the top edge.
        int y = (int) (rawY - popH - anchor.getResources().getDimension(R.dimen.dp_8));
        if (y < windowLoc[1]) y = windowLoc[1];

        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    private void copyToClipboard(String label, String text) {
        // Blank text is rejected before the clipboard is touched, so the current clip is not
        // replaced with an empty one.
        if (StringUtils.isBlank(text)) {
            ScToastUtil.showCenterToast(getContext(), "暂无可复制内容");
            return;
        }
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // getSystemService can return null. In that case a toast reports the failure instead of
        // the code throwing.
        if (cm == null) {
            ScToastUtil.showCenterToast(getContext(), "复制失败");
            return;
        }
        // The label names the clip for the system; only the text is pasted.
        cm.setPrimaryClip(ClipData.newPlainText(label, text));
        ScToastUtil.showCenterToast(getContext(), "已复制到粘贴板");
    }

    private String parseToPlainText(String htmlContext) {
        if (StringUtils.isBlank(htmlContext)) return "";
        // Literal two-character backslash-n sequences become <br> before parsing, so they turn
        // into real line breaks instead of staying as text.
        String text = htmlContext.replace("\\n", "<br>");
        android.text.Spanned spanned = Html.fromHtml(text);
        // trim drops leading and trailing whitespace, including newlines that paragraph tags
        // produce.
        return spanned.toString().trim();
    }
}
