/*
 * Shows live captions in two scrolling views, one for the source text and one for the translation,
 * with a speaker name row and a separate tip panel. setSrcText and setDstText append the new text
 * to a kept per-language builder, while setDynamicSrcText and setDynamicDstText show that builder
 * plus the new text without keeping it, so the next call replaces that tail. Every update colours
 * the whole text with the final colour and the last highlighted characters with an in-progress
 * colour, then pushes back a 3000 ms timer. When the timer fires, clearCache nulls the builders
 * and hides the widget, and the next update recreates them through removeDelayClearCache. Kept
 * builders longer than 200 characters are cut to their last 100.
 */
package com.elsavia.meetingsdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsavia.common.constant.ConstantsCode;
import com.elsavia.common.constant.MeetingConstants;
import com.elsavia.common.constant.MeetingOperationStatus;
import com.elsavia.common.entity.GotoBuyEvent;
import com.elsavia.common.utils.DebugLog;
import com.elsavia.common.utils.UrlUtils;
import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.utils.ScreenUtil;
import com.elsavia.meetingsdk.utils.TagImportantUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 跟随屏幕方向的字幕组件，支持横竖屏
 */
public class CustomSubtitleView extends LinearLayout {
    private static final String TAG = "SubtitleView";

    private String speakerName = "";
    private LinearLayout mLayout_subtitle;//字幕背景

    private ScrollCaptionView mTvOriginal;//原文
    private RelativeLayout mLayout_empty;//提示布局
    private RelativeLayout mRlName;//说话人父布局
    private TextView mTv_message;//提示信息
    private TextView tvToBuy;//去购买
    private TextView mTvName;//说话人提示信息
    private TextView mTvImageHead;//说话人头像
    private ScrollCaptionView mTvTranslation;//译文
    /**
     * Final text colour for both views; this and the two colours below are parsed with
     * Color.parseColor on every update.
     */
    private String mTransferredColor;//转换成功文字颜色
    /**
     * In-progress colour for the tail of the source text.
     */
    private String mTransferringColor;//正在转换文字颜色
    /**
     * In-progress colour for the tail of the translation.
     */
    private String mTransTransferringColor;//正在转换译文颜色

    /**
     * Kept source text. setSrcText appends to it and deleteText trims it; clearCache sets it to
     * null and removeDelayClearCache creates it again.
     */
    private SpannableStringBuilder mOriStringBuilder;//原文存储
    /**
     * Scratch builder that setDynamicSrcText clears and refills on every call.
     */
    private SpannableStringBuilder mOriTempStringBuilder;//原文临时存储
    private SpannableStringBuilder mTranStringBuilder;//译文存储
    private SpannableStringBuilder mTranTempStringBuilder;//译文临时存储
    /**
     * Shared empty text used to blank both caption views.
     */
    private SpannableStringBuilder mEmptyString = new SpannableStringBuilder("");
    private Context mContext;
    /**
     * Pixel height of one line of 15sp text; it sizes both caption views and the subtitle box.
     */
    private float fFontHeight;

    public CustomSubtitleView(Context context) {
        this(context, null);
    }

    public CustomSubtitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * readSetting must run before initView, because initView reads mTransferredColor and needs the
     * builders to exist.
     */
    public CustomSubtitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        readSetting();
        initView();
    }

    /**
     * 设置字体大小
     *
     * @param textSize 字体大小
     */
    public void setTextSize(int textSize) {
        this.mTvOriginal.setTextSize(textSize);
        // The negative line spacing of 2.5dp tightens the lines of the source view only.
        this.mTvOriginal.setLineSpace(-ScreenUtil.dip2px(mContext, 2.5f));
        this.mTvTranslation.setTextSize(textSize);
    }

    /**
     * Cancels any pending clear so clearCache does not run after the owner has finished with the
     * view.
     */
    public void destroy() {
        removeCallbacks(mRunnable);
    }

    private void readSetting() {
        mTransferredColor = "#FFFFFF";
        mTransferringColor = "#E0A0DDFF";
        mTransTransferringColor = "#B3ffffff";
        mOriStringBuilder = new SpannableStringBuilder();
        mOriTempStringBuilder = new SpannableStringBuilder();
        mTranStringBuilder = new SpannableStringBuilder();
        mTranTempStringBuilder = new SpannableStringBuilder();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.ifly_custom_subtitle_layout_pri, this, true);
        mLayout_subtitle = findViewById(R.id.layout_custom_subtitle);
        // The widget starts hidden; setSpeakerName and setEmptyMessage are what make it visible.
        setVisibility(GONE);
        mLayout_empty = findViewById(R.id.layout_empty);
        mTv_message = findViewById(R.id.tv_message);
        mTvName = findViewById(R.id.tv_name);
        mTvOriginal = findViewById(R.id.icsl_scv_original);
        mTvTranslation = findViewById(R.id.icsl_scv_translation);
        mRlName = findViewById(R.id.rl_name);
        mTvImageHead = findViewById(R.id.tv_image_head);

        mTvOriginal.setTextColor(mTransferredColor);
        mTvTranslation.setTextColor(mTransferredColor);

        tvToBuy = findViewById(R.id.tv_to_buy);
        // A tap posts a GotoBuyEvent on the default EventBus, and whoever subscribes to that event
        // handles it.
        tvToBuy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new GotoBuyEvent());
            }
        });

        //原文
        float fFontWidth = ScreenUtil.sp2px(mContext, 15.0f);
        Log.e(TAG, "fFontWidth " + fFontWidth);
        Paint pFont = new Paint();
        pFont.setTextSize(fFontWidth);
        Paint.FontMetrics fm = pFont.getFontMetrics();
        // Rounds the ascent-to-descent distance up to whole pixels. For example, ascent −14.2 and
        // descent 3.9 give 18.1, which becomes 19.
        fFontHeight = (float) Math.ceil(fm.descent - fm.ascent);

        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) mTvOriginal.getLayoutParams();
        params1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Two text lines plus 2dp of slack. With a 19px line and 2dp equal to 4px, the height is
        // 38 + 4 = 42.
        params1.height = (int) (fFontHeight * 2 + ScreenUtil.dip2px(mContext, 2));
        mTvOriginal.setLayoutParams(params1);

        //译文
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) mTvTranslation.getLayoutParams();
        params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Two lines plus 1dp. The line height is cast to int before the margin is added, so the
        // fraction is dropped first.
        params2.height = ((int) (fFontHeight * 2)) + ScreenUtil.dip2px(mContext, 1);
        mTvTranslation.setLayoutParams(params2);

        //字幕布局
        LayoutParams params3 = (LayoutParams) mLayout_subtitle.getLayoutParams();
        params3.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Five line heights give room for both two-line caption views and the margin between them.
        params3.height = (int) (fFontHeight * 5);
        mLayout_subtitle.setLayoutParams(params3);

        //设置原文大小默认
        setTextSize(15);
        // The name size is 26 raw pixels and is not scaled by screen density.
        mTvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, 26);

    }

    public String getMessage() {
        return mTv_message.getText().toString();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so touches always reach the child views.
        return false;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * 设置说话人名字
     *
     * @param name     说话人名字
     * @param parLayId 头像背景资源
     */
    private void setSpeakerName(String name, final int parLayId) {
        // While SHOW_SUBTITLE is off, the whole method does nothing and visibility stays as it is.
        if (!MeetingOperationStatus.SHOW_SUBTITLE) {
            return;
        }
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
        // The name is written only while the name row is not visible. After the first name is
        // shown, later speakers do not replace it until removeCache or clearCache set the row to
        // INVISIBLE.
        if (mRlName.getVisibility() != VISIBLE && !speakerName.equals(name) && !TextUtils.isEmpty(name)) {
            // Names are cut to their first 3 characters; the avatar shows the first character of
            // the trimmed name, or nothing for a blank one.
            if (name.length() > 3) {
                name = name.substring(0, 3);
            }
            mRlName.setVisibility(VISIBLE);
            mTvName.setText(name);
            mTvImageHead.setText(name.trim().isEmpty() ? "" : name.trim().substring(0, 1));
            mTvImageHead.setBackgroundResource(parLayId);
        }
    }

    public void setTranslationVisible(boolean visible) {
        DebugLog.e(TAG, "setTranslationVisible " + visible);
        mTvTranslation.setVisibility(visible ? VISIBLE : GONE);
        // With the translation shown, the source view drops its vertical centring and sits 7dp
        // below the top. With it hidden, the source view is centred in the box with no margin.
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) mTvOriginal.getLayoutParams();
        if (visible) {
            params1.removeRule(RelativeLayout.CENTER_VERTICAL);
            params1.setMargins(0, ScreenUtil.dip2px(mContext, 7), 0, 0);
        } else {
            params1.setMargins(0, 0, 0, 0);
            params1.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        mTvOriginal.setLayoutParams(params1);

    }

    /**
     * Counts the trims made by deleteText since the last clearCache; it is only logged, at 5.
     */
    int deleteTextcount = 0;

    /**
     * 设置原文字幕
     *
     * @param name    说话人
     * @param parId   头像
     * @param CurText 原文
     */
    public void setSrcText(String name, int parId, CharSequence CurText) {
        //原文

        DebugLog.i("ry-CustomSubtitleView", CurText.toString());
        // Empty text returns before any state changes, so the timer and visibility stay untouched.
        if (TextUtils.isEmpty(CurText)) {
            return;
        }
        //缓存已被清空时重新创建
        removeDelayClearCache();

        //设置说话人
        setSpeakerName(name, parId);

        //缓存为空时去掉开头的标点
        CharSequence text = null;
        // Leading punctuation is removed only when nothing is kept yet, so a new caption does not
        // open with a punctuation mark.
        if(TextUtils.isEmpty(mOriStringBuilder))
            text = TagImportantUtil.filterPunctuationStart(CurText.toString());
        else
            text = CurText;
        // append changes mOriStringBuilder itself, which keeps the text. s1 is a separate copy, so
        // the colour spans go onto the displayed text and not into the kept builder.
        SpannableStringBuilder s1 = new SpannableStringBuilder(mOriStringBuilder.append(text));

        //全部文字为转换成功颜色，最后十个字为正在转换颜色
        s1.setSpan(new ForegroundColorSpan(Color.parseColor(mTransferredColor)), 0, s1.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        String lastStr = TagImportantUtil.getLastHighLightChars(s1.toString(), 10);
        // lastIndexOf finds where the highlighted tail starts. The second span, from there to the
        // end, overrides the first span in that range. If lastStr is empty, the index equals the
        // length and the tail span covers nothing.
        int lastIndex1 = s1.toString().lastIndexOf(lastStr);
        s1.setSpan(new ForegroundColorSpan(Color.parseColor(mTransferringColor)), lastIndex1, s1.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        DebugLog.i("ry-CustomSubtitleView", "   mOriStringBuilder:" + mOriStringBuilder.toString() + "   text:" + text);
        // deleteText runs only after this display, so the full text is shown once and the next
        // update starts from the trimmed builder.
        mTvOriginal.setText(s1);

        //删除字符串内存
        deleteText(mOriStringBuilder);

        //延迟清空内存
        delayClearCache();
    }


    /**
     * 设置原文字幕
     */
    public void setDynamicSrcText(String name, int parId, CharSequence CurText) {
        // Unlike setSrcText, this method leaves mOriStringBuilder unchanged and never trims it.
        if (TextUtils.isEmpty(CurText)) {
            return;
        }
        //缓存已被清空时重新创建
        removeDelayClearCache();

        //设置说话人
        setSpeakerName(name, parId);
        DebugLog.e("@wuboSetDynamicSrcText", "   mOriStringBuilder:" + mOriStringBuilder.toString());
        CharSequence text = null;
        if(TextUtils.isEmpty(mOriStringBuilder))
            text = TagImportantUtil.filterPunctuationStart(CurText.toString());
        else
            text = CurText;

        mOriTempStringBuilder.clear();
        // The temp builder is rebuilt as kept text plus new text. Because nothing is added to
        // mOriStringBuilder, a second dynamic call replaces this text instead of adding to it.
        SpannableStringBuilder s1 = new SpannableStringBuilder(mOriTempStringBuilder.append(mOriStringBuilder).append(text));
        // 全部文字为转换成功颜色，最后十个字为正在转换颜色
        s1.setSpan(new ForegroundColorSpan(Color.parseColor(mTransferredColor)), 0, s1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        String lastStr = TagImportantUtil.getLastHighLightChars(s1.toString(), 10);
        int lastIndex1 = s1.toString().lastIndexOf(lastStr);
        s1.setSpan(new ForegroundColorSpan(Color.parseColor(mTransferringColor)), lastIndex1, s1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvOriginal.setText(s1);

        //延迟
        delayClearCache();
    }

    /**
     * 设置翻译字幕
     */
    public void setDstText(CharSequence CurText) {
        if (TextUtils.isEmpty(CurText)) {
            return;
        }

        //缓存已被清空时重新创建
        removeDelayClearCache();

        //缓存为空时去掉开头的标点
        CharSequence text = null;
        if(TextUtils.isEmpty(mTranStringBuilder))
            text = TagImportantUtil.filterPunctuationStart(CurText.toString());
        else
            text = CurText;
        // Keeps the text in mTranStringBuilder exactly as setSrcText does for the source.
        SpannableStringBuilder s2 = new SpannableStringBuilder(mTranStringBuilder.append(text));
        //全部文字为转换成功颜色，最后十个字为正在转换译文颜色
        s2.setSpan(new ForegroundColorSpan(Color.parseColor(mTransferredColor)), 0, s2.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        String lastStr = TagImportantUtil.getLastHighLightChars(s2.toString(), 10);
        int lastIndex2 = s2.toString().lastIndexOf(lastStr);
        // The translation tail uses its own in-progress colour, not the source one.
        s2.setSpan(new ForegroundColorSpan(Color.parseColor(mTransTransferringColor)), lastIndex2, s2.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvTranslation.setText(s2);

        //删除字符串内存
        deleteText(mTranStringBuilder);
        //延迟清空内存
        delayClearCache();
    }

    /**
     * 设置翻译文字
     */
    public void setDynamicDstText(CharSequence CurText) {

        if (TextUtils.isEmpty(CurText)) {
            return;
        }
        //缓存已被清空时重新创建
        removeDelayClearCache();
        //缓存为空时去掉开头的标点
        CharSequence text = null;
        if(TextUtils.isEmpty(mTranStringBuilder))
            text = TagImportantUtil.filterPunctuationStart(CurText.toString());
        else
            text = CurText;
        mTranTempStringBuilder.clear();
        // Same replace-not-keep behaviour as setDynamicSrcText, using the translation builders.
        SpannableStringBuilder s2 = new SpannableStringBuilder(mTranTempStringBuilder.append(mTranStringBuilder).append(text));

        s2.setSpan(new ForegroundColorSpan(Color.parseColor(mTransferredColor)), 0, s2.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        String lastStr = TagImportantUtil.getLastHighLightChars(s2.toString(), 10);
        int lastIndex2 = s2.toString().lastIndexOf(lastStr);
        s2.setSpan(new ForegroundColorSpan(Color.parseColor(mTransTransferringColor)), lastIndex2, s2.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvTranslation.setText(s2);
        //延迟清空内存
        delayClearCache();
    }

    /**
     * 删除字符内存，超过200字时只保留最后100字
     */
    private void deleteText(SpannableStringBuilder mOriStringBuilder) {
        // The parameter hides the field of the same name, so the method trims whichever builder is
        // passed in.
        if (mOriStringBuilder == null) {
            return;
        }
        int length = mOriStringBuilder.length();
        if (length > 200) {
            DebugLog.d("deleteText", "大于200--" + length);
            // Keeps the last 100 characters. For example, a length of 230 deletes 130 from the
            // front and leaves 100.
            int deleteLenth = length - 100;
            int xsEngth = mOriStringBuilder.delete(0, deleteLenth).length();
            DebugLog.d("deleteText", "删除100---" + xsEngth);

            deleteTextcount++;
            if (deleteTextcount == 5) {
                DebugLog.d("deleteText", "clearCache()");
            }
        }
    }


    /**
     * 缓存已被清空时重新创建
     */
    public void removeDelayClearCache() {
        // clearCache nulls all four builders together, so checking the first one is enough before
        // recreating all four.
        if (mOriStringBuilder == null) {
            mOriStringBuilder = new SpannableStringBuilder();
            mOriTempStringBuilder = new SpannableStringBuilder();
            mTranStringBuilder = new SpannableStringBuilder();
            mTranTempStringBuilder = new SpannableStringBuilder();
        }
    }

    /**
     * 移除缓存
     */
    public void removeCache() {
        // Unlike clearCache, this keeps the builders, does not cancel the timer, and leaves the
        // widget itself visible. INVISIBLE keeps the name row's space in the layout.
        if (mOriStringBuilder != null) {
            mOriStringBuilder.clear();
            mOriTempStringBuilder.clear();
            mTranStringBuilder.clear();
            mTranTempStringBuilder.clear();
        }
        mTvOriginal.setText(mEmptyString);
        mTvTranslation.setText(mEmptyString);
        mRlName.setVisibility(INVISIBLE);
    }

    /**
     * 移除译文缓存
     */
    public void removeTranslate() {
        // Called first so the builders exist even if clearCache has already nulled them.
        removeDelayClearCache();
        mTranStringBuilder.clear();
        mTranTempStringBuilder.clear();
        mTvTranslation.setText(mEmptyString);
    }

    /**
     * 设置清空屏幕延迟
     */
    public void delayClearCache() {
        // Removing before posting leaves only one pending clear, and each update pushes the
        // deadline back. For example, updates at 0 ms and 2000 ms lead to a clear at 5000 ms.
        removeCallbacks(mRunnable);
        postDelayed(mRunnable, 3000);
    }

    /**
     * 清空缓存
     */
    private void clearCache() {
        // The runnable arrives through postDelayed on the view's thread. The lock is on the view
        // itself.
        synchronized (this) {
            if (mOriStringBuilder != null) {
                mOriStringBuilder.clear();
                mOriTempStringBuilder.clear();
                mTranStringBuilder.clear();
                mTranTempStringBuilder.clear();
            }
            // A null builder marks the cache as cleared; removeDelayClearCache checks for it.
            mOriStringBuilder = null;
            mOriTempStringBuilder = null;
            mTranStringBuilder = null;
            mTranTempStringBuilder = null;

            mTvOriginal.setText(mEmptyString);
            mTvTranslation.setText(mEmptyString);
            mRlName.setVisibility(INVISIBLE);
            // Hides the whole widget, including any tip panel.
            setVisibility(View.GONE);
            deleteTextcount = 0;
        }
    }

    /**
     * 字幕布局是否透明
     */
    public boolean isAlphaTrans() {
        // Assumes the subtitle box has a background drawable; an alpha of 0 means it is fully
        // transparent.
        return mLayout_subtitle.getBackground().getAlpha() == 0;
    }

    /**
     * 显示提示信息
     *
     * @param msg 提示信息
     */
    public void setEmptyMessage(String msg) {
        removeCache();
        // Cancelling the timer keeps clearCache from hiding the tip three seconds after earlier
        // text.
        removeCallbacks(mRunnable);
        mLayout_empty.setVisibility(View.VISIBLE);
        mLayout_subtitle.setVisibility(View.GONE);
        mTv_message.setText(msg);
        setVisibility(View.VISIBLE);
        // Forces the box background fully opaque while the tip is shown.
        mLayout_subtitle.getBackground().setAlpha(255);
        DebugLog.e(TAG, MeetingConstants.DEVICE_TYPE + "--" + ConstantsCode.isPresenter(MeetingOperationStatus.ROLE));
        // The buy button appears only when the message equals the free-user string, UrlUtils.isTj
        // is true and the role is presenter.
        if (mContext.getString(R.string.toast_free_user).equals(msg) && UrlUtils.isTj && ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)) {
            tvToBuy.setVisibility(View.VISIBLE);
        } else {
            tvToBuy.setVisibility(View.GONE);
        }
    }

    /**
     * 关闭提示信息
     */
    public void closeEmptyTips() {
        mLayout_empty.setVisibility(View.GONE);
        mLayout_subtitle.setVisibility(View.VISIBLE);
        // The subtitle panel is restored, but the widget stays hidden until setSpeakerName shows
        // it again.
        setVisibility(View.GONE);
    }

    public void setScreenHorizontal(boolean horizontalScreen) {
        // Landscape gets 60dp of horizontal padding and portrait gets 8dp; vertical padding stays
        // 0.
        int padding = horizontalScreen ? ScreenUtil.dip2px(mContext, 60.0f)
                : ScreenUtil.dip2px(mContext, 8.0f);
        mLayout_subtitle.setPadding(padding, 0, padding, 0);
    }

    /**
     * 清除内存
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            clearCache();
        }
    };
}
