/*
 * Binds transcript entries (speaker, original text and translation) into a RecyclerView list that
 * ends with one footer row. Each bind builds spannables for the entry. The still-changing tail of
 * an unfinished entry gets an in-progress colour. A 3-second Handler timer then sets a shared flag
 * and forces a full rebind, so those tails take the settled colour. Search matches get background
 * spans, and the currently focused match gets another span added after them. The attendee filter,
 * search text and focused match are plain fields that callers set, and they take effect on the
 * next bind.
 */
package com.elsavia.meetingsdk.conference.adapter;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.common.constant.MeetingOperationStatus;
import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.entity.AlreadyMatcherText;
import com.elsavia.meetingsdk.entity.VoiceTextBean;
import com.elsavia.meetingsdk.utils.DateUtil;
import com.elsavia.meetingsdk.utils.TagImportantUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoTextAdapter extends RecyclerView.Adapter<VideoTextAdapter.ViewHolder> {

    /**
     * Held by reference and never copied; getItemCount adds one to its size for the footer.
     */
    private List<VoiceTextBean> voiceTextList;
    private Handler handler;
    /**
     * Set true by mRunnable when the timer fires, and reset to false by destroyThread and when the
     * last data row binds; while true, unfinished tails take the settled colour and the timer is
     * not restarted.
     */
    private boolean isClearHigtLight; //高亮时个性化3s后全部变成白色开关
    /**
     * An empty list shows every entry; otherwise only entries whose account id is in the list are
     * shown.
     */
    private List<String> showAttendeeUserId;

    /**
     * Only its emptiness is checked here; the match offsets come from each bean's
     * getAlreadyMatcherTexts().
     */
    private String mSearchText;

    /**
     * The footer takes the last position, and every other position is a transcript entry.
     */
    private static final int NORMAL_TYPE = 1;
    private static final int FOOT_TYPE = 0;


    /**
     * Parsed with Color.parseColor on every bind: settled text, in-progress original tail, and
     * in-progress translation tail.
     */
    private String mTransferredColor;
    private String mTransferringColor;
    private String mTransTransferringColor;
    /**
     * Only the row whose position equals its getPosition() receives the extra focus span.
     */
    private AlreadyMatcherText mAlreadyMatcherText;


    public VideoTextAdapter(List<VoiceTextBean> list) {
        voiceTextList = list;
        readSetting();
        showAttendeeUserId = new ArrayList<>();
        // Handler(Callback) binds to the Looper of the constructing thread, so the adapter has to
        // be built on a thread that has one; any message it receives triggers a full rebind.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                notifyDataSetChanged();
                return true;
            }
        });
        isClearHigtLight = false;
    }

    private void readSetting() {
        mTransferredColor = "#FFFFFF";
        mTransferringColor = "#E0A0DDFF";
        mTransTransferringColor = "#B3ffffff";
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View view;
        if (viewType == NORMAL_TYPE) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ifly_voice_text_item, viewGroup, false);
            return new ViewHolder(view, viewType);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ifly_layout_voice_text_foot_view, null);
            return new ViewHolder(view, viewType);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        int itemType = getItemViewType(position);

        if (itemType == NORMAL_TYPE) {

            VoiceTextBean voiceTextBean = voiceTextList.get(position);
            String name = voiceTextBean.getName();
            String oris = voiceTextBean.getOris();
            String trans = voiceTextBean.getTrans();
            viewHolder.nameTv.setText(name);
            // A blank name gives an empty avatar text.
            viewHolder.imageHead.setText(name.trim().isEmpty() ? "" : name.trim().substring(0, 1));
            viewHolder.imageHead.setBackgroundResource(voiceTextBean.getResId());
            viewHolder.transLl.setVisibility(View.VISIBLE);
            viewHolder.transTv.setVisibility(voiceTextBean.isShowTrans ? View.GONE : View.VISIBLE);
            // The shown time is the entry's first-speak time measured from the meeting start
            // constant, formatted by DateUtil.
            viewHolder.speakerTime.setText(DateUtil.timeParse2(voiceTextBean.getFirstSpeakTime() - MeetingOperationStatus.MEETING_START_TIME));
            boolean isVoice = false;
            // An empty filter shows everyone; otherwise the row stays hidden unless its account id
            // equals one of the filter ids.
            if (showAttendeeUserId.size() == 0) {
                isVoice = true;
            } else { //只显示选中与会人的字幕
                for (int i = 0; i < showAttendeeUserId.size(); i++) {
                    if (voiceTextBean.getAccountId().equals(showAttendeeUserId.get(i))) {
                        isVoice = true;
                        break;
                    }
                }
            }
            SpannableString spanOriString = null;
            SpannableString spanTransString = null;
            // Colour spans are applied before search spans; hidden rows keep both spannables null
            // and end up with empty text.
            if (isVoice) {
                if (!TextUtils.isEmpty(oris)) {
                    spanOriString = new SpannableString(oris);
                    setUpdate(spanOriString, voiceTextBean, viewHolder.originTv, voiceTextBean.isShowTrans);
                    setSearchSpannable(true, voiceTextBean, oris, spanOriString);
                }
                if (!TextUtils.isEmpty(trans)) {
                    spanTransString = new SpannableString(trans);
                    setUpdateTrans(spanTransString, voiceTextBean, viewHolder.transTv);
                    setSearchSpannable(false, voiceTextBean, trans, spanTransString);
                }
            }
            // Clearing the flag when the last data row binds means rows bound earlier in that pass
            // used the settled colours, and later binds start from the in-progress state again.
            if (position == voiceTextList.size() - 1) {
                isClearHigtLight = false;
            }
            if (isVoice) {
                viewHolder.rlImage.setVisibility(View.VISIBLE);
                viewHolder.layout_content.setVisibility(View.VISIBLE);
            } else {
                viewHolder.rlImage.setVisibility(View.GONE);
                viewHolder.layout_content.setVisibility(View.GONE);
            }
            // The focused match is added after the search spans when it equals one of this bean's
            // matches; its isOri side picks which string receives it.
            if (mAlreadyMatcherText != null && mAlreadyMatcherText.getPosition() == position) {
                if ((voiceTextBean.getAlreadyMatcherTexts() != null) && (voiceTextBean.getAlreadyMatcherTexts().size() != 0)) {
                    for (int i = 0; i < voiceTextBean.getAlreadyMatcherTexts().size(); i++) {
                        if (mAlreadyMatcherText.equals(voiceTextBean.getAlreadyMatcherTexts().get(i))) {
                            if (mAlreadyMatcherText.isOri() && spanOriString != null) {
                                spanOriString.setSpan(new BackgroundColorSpan(Color.parseColor("#FFA400")), mAlreadyMatcherText.getStart(), mAlreadyMatcherText.getEnd(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            }

                            if (!mAlreadyMatcherText.isOri() && spanTransString != null) {

                                spanTransString.setSpan(new BackgroundColorSpan(Color.parseColor("#FFA400")), mAlreadyMatcherText.getStart(), mAlreadyMatcherText.getEnd(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            }

                        }
                    }
                }

            }
            // Rows with no text, or rows hidden by the filter, get empty text, so a recycled view
            // never keeps another entry's spans.
            if (spanOriString != null) {
                viewHolder.originTv.setText(spanOriString);
            } else {
                viewHolder.originTv.setText("");
            }
            if (spanTransString != null) {
                viewHolder.transTv.setText(spanTransString);
            } else {
                viewHolder.transTv.setText("");
            }
        }
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setShowAttendeeUserId(List<String> showAttendeeUserId) {
        this.showAttendeeUserId = showAttendeeUserId;
    }

    /**
     * Nothing is redrawn here; the span appears on the next bind of that position.
     */
    public void searchHighlight(AlreadyMatcherText alreadyMatcherText) {

        mAlreadyMatcherText = alreadyMatcherText;

    }


    /***
     * 与会人都显示
     */
    public void showAllAttendeeText() {
        // Clears in place, so a list passed to setShowAttendeeUserId is also emptied for its
        // owner.
        showAttendeeUserId.clear();
    }

    //     带搜索高亮
    private boolean setSearchSpannable(boolean isOri, VoiceTextBean voiceTextBean, String content, SpannableString spanString) {
        // Returns true when there is no search text or when matches were painted, and false when a
        // search is active but this bean has no matches.
        if (!TextUtils.isEmpty(mSearchText)) {
            if (voiceTextBean.getAlreadyMatcherTexts().size() != 0) {
                matcherSearchText(isOri, voiceTextBean, spanString);
                return true;
            }
        }
        if (TextUtils.isEmpty(mSearchText)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Adds a background span over every stored match on the requested side: original matches when
     * isOri is true, translation matches otherwise. Offsets are used as stored, so setSpan throws
     * if they fall outside spanString.
     */
    private void matcherSearchText(boolean isOri, VoiceTextBean voiceTextBean, SpannableString spanString) {
        List<AlreadyMatcherText> matcherTexts = voiceTextBean.getAlreadyMatcherTexts();


        for (int i = 0; i < matcherTexts.size(); i++) {
            if (isOri && matcherTexts.get(i).isOri()) {
                int start = matcherTexts.get(i).getStart();
                int end = matcherTexts.get(i).getEnd();
                spanString.setSpan(new BackgroundColorSpan(Color.parseColor("#1E64FF")), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            if (!isOri && !matcherTexts.get(i).isOri()) {
                int start = matcherTexts.get(i).getStart();
                int end = matcherTexts.get(i).getEnd();
                spanString.setSpan(new BackgroundColorSpan(Color.parseColor("#1E64FF")), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
    }


    /**
     * Only the emptiness of this value turns search painting on or off, and only from the next
     * bind.
     */
    public void setSearchText(String mSearchText) {
        this.mSearchText = mSearchText;
    }


    /**
     * Colours the original text of one entry. For an unfinished entry, the tail from a boundary
     * index to the end gets the in-progress colour, or the settled colour once the timer flag is
     * set. The bean's saved fields carry that boundary between binds. Synchronized on the adapter.
     */
    private synchronized void setUpdate(SpannableString spanString, VoiceTextBean bean, TextView view, boolean isShowTrans) {
        if (view == null) return;
        int total = bean.getOris().length();
        if (!bean.isEnd) { //未结束
            //最后10个字
            String lastHighLightChar = TagImportantUtil.getLastHighLightChars(bean.getOris(), 10);
            int notHigtLightOrisLenth;
            // The saved boundary is reused while the text has grown by at most 10 units, measured
            // with TagImportantUtil.getLength, since it was saved. For example, a saved count of
            // 30 and a current length of 38 give 8, so it is reused; at 42 the difference is 12,
            // and the boundary becomes the last occurrence of the getLastHighLightChars string.
            if (bean.getNotHigtLightOrisLenth() != -1 && TagImportantUtil.getLength(spanString.toString()) - bean.getNotHigtLightOrisLenthChars() <= 10) {
                notHigtLightOrisLenth = bean.getNotHigtLightOrisLenth();
            } else {
                notHigtLightOrisLenth = bean.getOris().lastIndexOf(lastHighLightChar);
            }

            if (!bean.isEnd && total > 0) { //（大于0才有处理意义）

                // Keeps the span range ordered in case the text is now shorter than when the
                // boundary was saved.
                if (notHigtLightOrisLenth > total) {
                    notHigtLightOrisLenth = total;
                }

                if (!isClearHigtLight) { //没有达到3s
                    spanString.setSpan(new ForegroundColorSpan(Color.parseColor(mTransferringColor)), notHigtLightOrisLenth, total, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else { //达到3s
                    spanString.setSpan(new ForegroundColorSpan(Color.parseColor(mTransferredColor)), notHigtLightOrisLenth, total, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // 已转写
                }

            }
        }
        //转写结束或未结束大于3s状态，全部变黑或白色
        if (bean.isEnd) { //结束
            spanString.setSpan(new ForegroundColorSpan(Color.parseColor(mTransferredColor)), 0, total, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            // After more than 3000 ms since the bean's stored time, the whole text is settled and
            // the boundary moves to the end. Later binds within 10 units of growth then colour
            // only the new text as in-progress.
            if (System.currentTimeMillis() - bean.getNowSystemTime() > 3000) { //未结束大于3s
                spanString.setSpan(new ForegroundColorSpan(Color.parseColor(mTransferredColor)), 0, total, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                bean.setNotHigtLightOrisLenth(total); //3s后原始文字全部变白色
                bean.setNotHigtLightOrisLenthChars(TagImportantUtil.getLength(bean.getOris()));
            }
        }

        // The original text restarts the 3-second timer only when isShowTrans is set; while the
        // flag is set the timer is not restarted, so the settled pass is not undone.
        if (isShowTrans) {
            if (isClearHigtLight) {
                return;
            }
            // Removing the pending runnable before posting keeps a single timer, so each bind
            // pushes the flip back by a full 3 seconds.
            destroyThread();
            delayClearCache();
        }
    }


    /**
     * Same colouring as setUpdate, applied to the translation with its own saved boundary fields
     * and in-progress colour; it restarts the timer regardless of isShowTrans.
     */
    private synchronized void setUpdateTrans(SpannableString spanString, VoiceTextBean bean, TextView view) {
        if (view == null) return;
        int total = bean.getTrans().length();
        if (!bean.isEnd) { //未结束
            //最后10个字
            String lastHighLightChar = TagImportantUtil.getLastHighLightChars(bean.getTrans(), 10);
            int notHigtLightTransLenth;
            if (bean.getNotHigtLightTransLenth() != -1 && TagImportantUtil.getLength(spanString.toString()) - bean.getNotHigtLightTransLenthChars() <= 10) {
                notHigtLightTransLenth = bean.getNotHigtLightTransLenth();
            } else {
                notHigtLightTransLenth = bean.getTrans().lastIndexOf(lastHighLightChar);
            }

            if (!bean.isEnd && total > 0) { //（大于0才有处理意义）
                if (notHigtLightTransLenth > total) {
                    notHigtLightTransLenth = total;
                }
                if (!isClearHigtLight) { //没有达到3s
                    spanString.setSpan(new ForegroundColorSpan(Color.parseColor(mTransTransferringColor)), notHigtLightTransLenth, total, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else { //达到3s
                    spanString.setSpan(new ForegroundColorSpan(Color.parseColor(mTransferredColor)), notHigtLightTransLenth, total, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // 已转写
                }
            }
        }
        //转写结束或未结束大于3s状态，全部变黑或白色
        if (bean.isEnd) { //结束
            spanString.setSpan(new ForegroundColorSpan(Color.parseColor(mTransferredColor)), 0, total, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            if (System.currentTimeMillis() - bean.getNowSystemTime() > 3000) { //未结束大于3s
                spanString.setSpan(new ForegroundColorSpan(Color.parseColor(mTransferredColor)), 0, total, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                bean.setNotHigtLightTransLenth(total);
                bean.setNotHigtLightTransLenthChars(TagImportantUtil.getLength(bean.getTrans()));
            }
        }

        if (isClearHigtLight) {
            return;
        }
        destroyThread();
        delayClearCache();
    }

    /**
     * Runs once 3 seconds pass without a bind restarting it; the flag makes the next bind pass
     * colour tails as settled, and the message makes the handler call notifyDataSetChanged.
     */
    private Runnable mRunnable = new Runnable() { //3s后全部都变白色
        @Override
        public void run() {
            isClearHigtLight = true;
            Log.d("VideoTextAdapter", "getItemCount():" + getItemCount());
            handler.sendEmptyMessage(123);
        }
    };

    private void delayClearCache() {
        handler.postDelayed(mRunnable, 3000);
    }


    /**
     * Clears the flag as well as the pending runnable, so a restart always begins from the
     * in-progress colours.
     */
    private void destroyThread() {
        isClearHigtLight = false;
        handler.removeCallbacks(mRunnable);
    }


    @Override
    public int getItemCount() {
        // One extra row is added for the footer, so 3 entries give a count of 4.
        return voiceTextList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 entries, position 3 is the footer and positions 0 to 2 are entries.
        if (position == getItemCount() - 1) {
            return FOOT_TYPE;
        }
        return NORMAL_TYPE;


    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView imageHead;
        TextView nameTv; //名字
        TextView originTv; //原文
        TextView transTv; //翻译
        LinearLayout transLl;
        LinearLayout layout_content;
        RelativeLayout rlImage;
        TextView speakerTime;

        /**
         * Footer holders leave every view field null; only NORMAL_TYPE rows read those fields in
         * onBindViewHolder.
         */
        public ViewHolder(@NonNull View itemView, int type) {
            super(itemView);

            if (type == NORMAL_TYPE) {
                imageHead = itemView.findViewById(R.id.image_head);
                nameTv = itemView.findViewById(R.id.voice_speaker_name);
                originTv = itemView.findViewById(R.id.voice_oris_tv);
                transTv = itemView.findViewById(R.id.voice_trans_tv);
                transLl = itemView.findViewById(R.id.voice_trans_ll);
                layout_content = itemView.findViewById(R.id.layout_content);
                rlImage = itemView.findViewById(R.id.rl_image);
                speakerTime = itemView.findViewById(R.id.tv_voice_speaker_time);
            }
        }
    }

}
