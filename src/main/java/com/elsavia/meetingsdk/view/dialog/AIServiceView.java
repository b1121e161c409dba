package com.elsavia.meetingsdk.view.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsavia.common.constant.ConstantsCode;
import com.elsavia.common.constant.Keys;
import com.elsavia.common.constant.MeetingOperationStatus;
import com.elsavia.common.utils.DebugLog;
import com.elsavia.common.utils.SpUtils;
import com.elsavia.common.utils.ToastUtils;
import com.elsavia.common.view.SwitchButton;
import com.elsavia.meetingsdk.R;
import com.elsavia.meetingsdk.utils.ResourceUtil;
import com.elsavia.meetingsdk.utils.ScreenUtil;

/**
 * Panel of transcription, subtitle and translation switches. It reports user toggles to
 * AiServiceClickListener and mirrors the switch state in the language controls.
 */
public class AIServiceView extends LinearLayout implements SwitchButton.OnStateChangedListener, View.OnClickListener {


    public AIServiceView(Context context) {
        this(context, null);
    }

    public AIServiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AIServiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.ifly_view_ai_service, this);
        mContext = context;
        setOrientation(VERTICAL);

        initView(this);
    }

    private Context mContext;
    private SwitchButton vas_sb_Transcription;

    private SwitchButton vas_sb_translate;
    private SwitchButton vas_sb_subtitle;

    private View vas_rl_transcription;
    private View vas_v_transcription;

    private RelativeLayout vas_rl_translate;
    private View vas_v_translate;
    private View vas_rl_subtitle;
    private View vas_v_subtitle;
    private View vas_rl_fulltext;
    private RelativeLayout vas_rl_change_lan;
    private TextView vas_tv_cancel;
    private AiServiceClickListener aiServiceClickListener;
    private RelativeLayout rlChangeLan;
    private View viewLine;
    private View viewLine1;

    private TextView tvTitle;
    private boolean isLandscape;
    private ConfirmDialog transcriptionTrunOffDialog;

    private boolean isReConnecting;
    private boolean transcriptionEnabled;

    private TextView tvSrc;
    private TextView tvDst;

    private int translationX;
    private static final int ANIMATOR_DURATION = 150;
    private ImageView ivChangeLang;

    private void initView(AIServiceView aiServiceView) {
        vas_rl_transcription = aiServiceView.findViewById(R.id.vas_rl_transcription);
        vas_v_transcription = aiServiceView.findViewById(R.id.vas_v_transcription);

        vas_rl_subtitle = aiServiceView.findViewById(R.id.vas_rl_subtitle);
        vas_v_subtitle = aiServiceView.findViewById(R.id.vas_v_subtitle);

        vas_rl_fulltext = aiServiceView.findViewById(R.id.vas_rl_fulltext);
        vas_rl_fulltext.setOnClickListener(this);
        vas_sb_Transcription = (SwitchButton) aiServiceView.findViewById(R.id.vas_sb_transcription);
        vas_sb_Transcription.setOnStateChangedListener(this);
        vas_sb_subtitle = (SwitchButton) aiServiceView.findViewById(R.id.vas_sb_subtitle);
        vas_sb_subtitle.setOnStateChangedListener(this);
        vas_tv_cancel = (TextView) aiServiceView.findViewById(R.id.vas_tv_cancel);
        vas_tv_cancel.setOnClickListener(this);
        viewLine = aiServiceView.findViewById(R.id.view_line);
        tvTitle = (TextView) aiServiceView.findViewById(R.id.tv_title);
        vas_rl_change_lan = (RelativeLayout) aiServiceView.findViewById(R.id.vas_rl_change_lan);


        vas_rl_translate = (RelativeLayout) aiServiceView.findViewById(R.id.vas_rl_translate);
        vas_v_translate = aiServiceView.findViewById(R.id.vas_v_translate);
        vas_sb_translate = (SwitchButton) aiServiceView.findViewById(R.id.vas_sb_translate);
        vas_sb_translate.setOnStateChangedListener(this);
        rlChangeLan = (RelativeLayout) aiServiceView.findViewById(R.id.rl_change_lan);
        rlChangeLan.setOnClickListener(this);
        viewLine1 = aiServiceView.findViewById(R.id.view_line_1);

        tvSrc = aiServiceView.findViewById(R.id.tv_src);
        tvDst = aiServiceView.findViewById(R.id.tv_dst);

        // A 71dp slide distance in pixels, used to swap the source and target labels visually
        // without changing their text.
        translationX = ScreenUtil.dip2px(mContext, 71.0F);

        ivChangeLang = aiServiceView.findViewById(R.id.iv_change_lang);

        // Saves a default source language the first time. Only English as the source swaps the
        // labels; any other stored value keeps the layout's default label text.
        if (TextUtils.isEmpty(SpUtils.getString(Keys.SRC_LANG, ""))) {
            SpUtils.putString(Keys.SRC_LANG, ResourceUtil.getString(mContext, R.string.lang_cn));
        }

        if (ResourceUtil.getString(mContext, R.string.lang_en).equals(SpUtils.getString(Keys.SRC_LANG, ""))) {
            tvSrc.setText(ResourceUtil.getString(mContext, R.string.lang_en));
            tvDst.setText(ResourceUtil.getString(mContext, R.string.lang_cn));
        }

    }


    public void showSubView(boolean transcription, boolean subtitle, boolean fulltext) {
        // Only these three rows are null-checked before every row and divider is updated.
        if (null == vas_rl_transcription || null == vas_rl_subtitle || null == vas_rl_fulltext) {
            return;
        }
        vas_rl_transcription.setVisibility(transcription ? VISIBLE : GONE);
        // The translate row and its divider follow the transcription flag. viewLine1 shows only
        // when both the subtitle and transcription rows do, and vas_v_subtitle follows fulltext.
        vas_rl_translate.setVisibility(transcription ? VISIBLE : GONE);
        vas_rl_subtitle.setVisibility(subtitle ? VISIBLE : GONE);
        vas_v_transcription.setVisibility(transcription ? VISIBLE : GONE);
        vas_v_translate.setVisibility(transcription ? VISIBLE : GONE);
        viewLine1.setVisibility(subtitle && transcription ? VISIBLE : GONE);
        vas_rl_fulltext.setVisibility(fulltext ? VISIBLE : GONE);
        vas_v_subtitle.setVisibility(fulltext ? VISIBLE : GONE);
    }

    public void setTranscriptionEnabled(boolean transcriptionEnabled) {
        this.transcriptionEnabled = transcriptionEnabled;

        // This only turns the switch off and dims the language controls locally; no listener is
        // notified.
        if (!transcriptionEnabled && vas_sb_Transcription.isOpened()) {
            setTranscriptionStatus(false);
        }
    }

    public void setTranscriptionStatus(boolean status) {
        vas_sb_Transcription.setOpened(status);

        // The transcription state also drives the language controls. "#664E5B75" is the same
        // colour with alpha 0x66, about 40% opacity, so it reads as disabled.
        if (status) {
            ivChangeLang.setImageResource(R.mipmap.ifly_icon_change_lan_pri);
            tvSrc.setTextColor(Color.parseColor("#4E5B75"));
            tvDst.setTextColor(Color.parseColor("#4E5B75"));
        } else {
            ivChangeLang.setImageResource(R.mipmap.ifly_icon_change_lan_disable_pri);
            tvSrc.setTextColor(Color.parseColor("#664E5B75"));
            tvDst.setTextColor(Color.parseColor("#664E5B75"));
        }
    }

    public boolean getTranscriptionStatus() {
        return vas_sb_Transcription.isOpened();
    }

    public void setTranslateStatus(boolean status) {
        vas_sb_translate.setOpened(status);
    }

    public boolean getTranslateStatus() {
        return vas_sb_translate.isOpened();
    }

    public void setSubtitleStatus(boolean status) {
        vas_sb_subtitle.setOpened(status);
    }

    public boolean getSubtitleStatus() {
        return vas_sb_subtitle.isOpened();
    }

    @Override
    public void toggleToOn(View view) {
        if (isReConnecting) {
            ToastUtils.showShort(mContext,getContext().getString(R.string.ifly_msg_connecting_wait));
            return;
        }

        int id = view.getId();
        if (id == R.id.vas_sb_transcription) {
            if (null != aiServiceClickListener) {
                aiServiceClickListener.transcriptionListener(view, true, true);

                // transcriptionEnabled is read after the callback, so a callback that calls
                // setTranscriptionEnabled(false) keeps the switch off and skips enabling
                // subtitles.
                if (!transcriptionEnabled) {
                    return;
                }

                setTranscriptionStatus(true);
            }

            // Turning transcription on also forces subtitles on, and subtitleListener(true) is
            // reported even when subtitles were already open.
            if (!vas_sb_subtitle.isOpened()) {
                vas_sb_subtitle.setOpened(true);
            }

            if (null != aiServiceClickListener) {
                aiServiceClickListener.subtitleListener(vas_sb_subtitle, true);
            }
        } else if (id == R.id.vas_sb_subtitle) {
            // Only for the presenter: turning subtitles on while transcription is off but allowed
            // also starts transcription, with isShowCloseMicTip false.
            if (ConstantsCode.isPresenter(MeetingOperationStatus.ROLE)&&!vas_sb_Transcription.isOpened()&&transcriptionEnabled&& null != aiServiceClickListener){
                aiServiceClickListener.transcriptionListener(vas_sb_Transcription, true,false);
                setTranscriptionStatus(true);
            }
            if (null != aiServiceClickListener) {
                aiServiceClickListener.subtitleListener(view, true);
                ((SwitchButton) view).setOpened(true);
            }
        } else if (id == R.id.vas_sb_translate) {
            // Translation depends on transcription. If transcription is off it is requested first,
            // and the method returns without touching translation when transcription is not
            // enabled.
            if (!vas_sb_Transcription.isOpened()) {
                if (null != aiServiceClickListener) {
                    aiServiceClickListener.transcriptionListener(vas_sb_Transcription, true, false);
                }

                if (!transcriptionEnabled) {
                    return;
                }

                setTranscriptionStatus(true);

                // Subtitles are reported only when they are actually switched on here, unlike the
                // transcription branch, which always reports them.
                if (!vas_sb_subtitle.isOpened()) {
                    vas_sb_subtitle.setOpened(true);
                    if (null != aiServiceClickListener) {
                        aiServiceClickListener.subtitleListener(vas_sb_subtitle, true);
                    }
                }
            }

            if (null != aiServiceClickListener) {
                // A direct translate toggle passes "2", while the cascade in confirmClick passes
                // "1"; the listener receives whichever value the call site passes.
                aiServiceClickListener.translateListener(view, true, "2");
                ((SwitchButton) view).setOpened(true);
            }
        }
    }

    @Override
    public void toggleToOff(View view) {
        // While reconnecting, every toggle is rejected with a toast before any listener is called.
        if (isReConnecting) {
            ToastUtils.showShort(mContext, getContext().getString(R.string.ifly_msg_connecting_wait));
            return;
        }

        int id = view.getId();
        if (id == R.id.vas_sb_transcription) {
            // The confirm dialog is built once and reused. Its callbacks read the fields at click
            // time, so they always see the current switches and listener.
            if (transcriptionTrunOffDialog == null) {
                transcriptionTrunOffDialog = new ConfirmDialog(mContext);
                transcriptionTrunOffDialog.setInfo("关闭实时转写", "翻译和字幕将一并关闭", null, null, null);
                transcriptionTrunOffDialog.setConfirmBtnTextColor("#FA5151");
                transcriptionTrunOffDialog.setConfirmDialogClickListener(new ConfirmDialog.ConfirmDialogClickListener() {
                    @Override
                    public void cancelClick(View view) {
                        if (null != transcriptionTrunOffDialog && transcriptionTrunOffDialog.isShowing()) {
                            transcriptionTrunOffDialog.dismiss();
                        }
                    }

                    @Override
                    public void confirmClick(View view) {
                        // Turning transcription off cascades in this order: transcription, then
                        // translation (type "1") if open, then subtitles. subtitleListener(false)
                        // is sent even when subtitles were already closed.
                        if (null != aiServiceClickListener) {
                            aiServiceClickListener.transcriptionListener(view, false, true);
                            setTranscriptionStatus(false);
                        }

                        if (vas_sb_translate.isOpened()) {
                            vas_sb_translate.setOpened(false);
                            if (null != aiServiceClickListener) {
                                aiServiceClickListener.translateListener(vas_sb_translate, false, "1");
                            }
                        }

                        if (vas_sb_subtitle.isOpened()) {
                            vas_sb_subtitle.setOpened(false);

                        }

                        if (null != aiServiceClickListener) {
                            aiServiceClickListener.subtitleListener(vas_sb_subtitle, false);
                        }

                        if (null != transcriptionTrunOffDialog && transcriptionTrunOffDialog.isShowing()) {
                            transcriptionTrunOffDialog.dismiss();
                        }
                    }
                });
            }

            transcriptionTrunOffDialog.myShow(mContext);
        } else if (id == R.id.vas_sb_subtitle) {
            if (null != aiServiceClickListener) {
                aiServiceClickListener.subtitleListener(view, false);
                ((SwitchButton) view).setOpened(false);
            }
        } else if (id == R.id.vas_sb_translate) {
            if (null != aiServiceClickListener) {
                aiServiceClickListener.translateListener(view, false, "2");
                ((SwitchButton) view).setOpened(false);
            }
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.vas_rl_fulltext) {
            if (null != aiServiceClickListener) {
                aiServiceClickListener.fullSubTitleClick(view);
            }
        } else if (id == R.id.vas_tv_cancel) {
            if (null != aiServiceClickListener) {
                aiServiceClickListener.cancelClick(view);
            }
        } else if (id == R.id.rl_change_lan) {
            // Only the language change is blocked while reconnecting; full-text and cancel clicks
            // still go through.
            if (isReConnecting) {
                ToastUtils.showShort(mContext, getContext().getString(R.string.ifly_msg_connecting_wait));
                return;
            }

            if (null != aiServiceClickListener) {
                aiServiceClickListener.onChangeLang();
            }
        }
    }

    public void setAiServiceClickListener(AiServiceClickListener aiServiceClickListener) {
        this.aiServiceClickListener = aiServiceClickListener;
    }

    public interface AiServiceClickListener {
        void transcriptionListener(View view, boolean status, boolean isShowCloseMicTip);

        void subtitleListener(View view, boolean status);

        void translateListener(View view, boolean status, String translateType);

        void fullSubTitleClick(View view);

        void cancelClick(View view);

        void onChangeLang();
    }

    public void setConnectState(boolean isReConnecting) {
        this.isReConnecting = isReConnecting;
    }

    /**
     * Landscape only hides the title, cancel button and divider. Passing false later does not make
     * them visible again.
     */
    public void setLandscape(boolean landscape) {
        isLandscape = landscape;
        if (landscape) {
            viewLine.setVisibility(GONE);
            vas_tv_cancel.setVisibility(GONE);
            tvTitle.setVisibility(GONE);
        }
    }

    public void setChangeLan(String lang) {
        // A null or empty language leaves the labels where they are.
        if (TextUtils.isEmpty(lang)) {
            return;
        }

        DebugLog.e("setChangeLan", tvSrc.getText() + "--" + lang);
        // Animations set absolute offsets, so repeated calls are harmless. A language equal to the
        // source label puts both labels back at 0; any other language slides them past each other
        // by translationX.
        if (tvSrc.getText().toString().equals(lang)) {
            ObjectAnimator.ofFloat(tvSrc, "translationX", 0).setDuration(ANIMATOR_DURATION).start();
            ObjectAnimator.ofFloat(tvDst, "translationX", 0).setDuration(ANIMATOR_DURATION).start();

        } else {
            ObjectAnimator.ofFloat(tvDst, "translationX", -translationX).setDuration(ANIMATOR_DURATION).start();
            ObjectAnimator.ofFloat(tvSrc, "translationX", translationX).setDuration(ANIMATOR_DURATION).start();

        }
    }
}
