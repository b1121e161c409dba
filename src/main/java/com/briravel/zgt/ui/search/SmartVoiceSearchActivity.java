/*
 * Runs a hold-to-talk voice search screen. Pressing the voice button asks for the record-audio
 * permission. Once it is granted, a SpeechRecognizer is created, configured by setIatParam and
 * started by doStartIat; releasing the button stops listening. Each recognizer result goes to
 * printResult, which joins the pieces in arrival order into speechresult. On the last result, a
 * non-empty text of at most 50 characters is returned to the caller as the "voice" extra with
 * RESULT_OK, and the screen finishes. The touch handler, doStartIat and onDestroy share mIat, and
 * onDestroy cancels and destroys it.
 */
package com.briravel.zgt.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.utils.ScClickCountUtil;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScLogUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.iflytek.scmpframebase.utils.permission.PermissionCallBack;
import com.iflytek.scmpframebase.utils.permission.PermissionHandler;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivitySmartvoicesearchBinding;
import com.briravel.zgt.utils.JsonParserUtil;
import com.briravel.zgt.utils.NetStateUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 讯飞语音搜索
 */
public class SmartVoiceSearchActivity extends ScBaseActivity implements View.OnClickListener {

    /**
     * Assigned in getInflater and then read by initView, initData, the recognizer listener and
     * onDestroy, so it must be set before any of those run.
     */
    private ActivitySmartvoicesearchBinding binding;
    private SpeechRecognizer mIat;// 语音听写对象
    private int ret = 0;// 函数调用返回值
    /**
     * A LinkedHashMap keeps insertion order, so joining the values follows the order in which
     * results arrived. Results are keyed by their "sn" field, so a repeated sn replaces its
     * earlier text instead of adding to it.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();// 用HashMap存储听写结果
    /**
     * Joined text of all results in the current session. doStartIat resets it to "" and the final
     * result checks it for length and emptiness.
     */
    private String speechresult = "";

    @Override
    protected View getInflater() {
        binding = ActivitySmartvoicesearchBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // Only the delete icon goes through onClick; the voice button is driven by the touch
        // listener in initData.
        binding.iconDel.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The idle ball image shows at first, and the same image is restored on release or when
        // the permission request throws.
        ScImageLoadUtil.create(getActivity())
                .setPath(R.mipmap.voice_ball)
                .load(binding.btnVoice);
        // A touch listener is used rather than a click listener so that press and release can be
        // handled apart: down starts recognition, up stops it.
        binding.btnVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_DOWN and ACTION_UP are handled; other actions such as ACTION_MOVE
                // leave the image and the recognizer as they are.
                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN: {
                        //按下语音键
                        ScImageLoadUtil.create(getActivity())
                                .setPath(R.mipmap.voice_ball_listen)
                                .load(binding.btnVoice);
                        // 授权成功再执行识别逻辑
                        try {
                            // Recognition is not started here but in the permission success
                            // callback; if the request throws, only the idle image is restored.
                            getAudioPermission();
                        } catch (Exception e) {
                            ScImageLoadUtil.create(getActivity())
                                    .setPath(R.mipmap.voice_ball)
                                    .load(binding.btnVoice);
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        //松开语音键
                        ScImageLoadUtil.create(getActivity())
                                .setPath(R.mipmap.voice_ball)
                                .load(binding.btnVoice);
                        // mIat stays null until the permission has been granted once, so a release
                        // before that only resets the image.
                        if (mIat != null && mIat.isListening()) {
                            mIat.stopListening();
                        }
                        break;
                    }
                }
                // Returning true consumes the gesture, so this listener also receives the
                // ACTION_UP that stops listening.
                return true;
            }
        });
    }

    //初始化监听器
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            // Zero means the SDK started and nothing is shown; any other code is displayed in a
            // toast.
            if (code != 0) {
                ScToastUtil.showToast(SmartVoiceSearchActivity.this.getActivity(),
                        "初始化失败,错误码：" + code);
            }
        }
    };

    //设置引擎参数
    public void setIatParam(SpeechRecognizer mIat) {
        // 清空参数
        mIat.setParameter("params", null);
        mIat.setParameter("cloud_grammar", null);
        mIat.setParameter("subject", null);
        // 设置返回结果的数据格式
        mIat.setParameter("result_type", "json");
        //设置引擎类型
        mIat.setParameter("engine_type", "cloud");
        // 设置语音输入语言，zh_cn为简体中文
        mIat.setParameter("language", "zh_cn");
        // 设置语音输入的方言
        mIat.setParameter("accent", "mandarin");
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_bos", "4000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入，自动停止录音
        mIat.setParameter("vad_eos", "1000");
        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter("asr_ptt", "0");
        // 设置音频保存路径，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mIat.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/iflytek/wavaudio.pcm");
    }

    //识别监听器
    private RecognizerListener recognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {//开始听写
            ScLogUtil.d("voice", "开始说话");
            // This prompt stays until onEndOfSpeech, onError or the final result puts back the
            // "按住说话" prompt.
            binding.txt.setText("倾听中...");
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // An empty result string counts as silence: a toast appears and the prompt is reset,
            // but the isLast branch below still runs.
            if (!results.getResultString().equals("")) {
                printResult(results);
            } else {
                ScToastUtil.showCenterToast(getActivity(), "你好像没有说话哦");
                binding.txt.setText("按住说话");
            }
            if (isLast) {//最后一段结果
                // The length check comes before the empty check. For example, a 51-character
                // joined text only shows the limit toast and returns, so the screen stays open and
                // nothing is returned.
                if (speechresult.length() > 50) {
                    ScToastUtil.showCenterToast(getActivity(), "语音搜索最多支持50个字");
                    return;
                }
                ScLogUtil.d("voice", speechresult);
                binding.txt.setText("按住说话");
                if ("".equals(speechresult)) {
                    ScToastUtil.showCenterToast(getActivity(), "你好像没有说话哦");
                    return;
                }
                // The recognised text goes back to the caller under the "voice" key, and the
                // activity then closes.
                Intent intent = new Intent();
                intent.putExtra("voice", speechresult);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }

        @Override
        public void onError(SpeechError error) {
            // Errors only reset the prompt; speechresult keeps any partial text until the next
            // doStartIat clears it.
            binding.txt.setText("按住说话");
        }

        @Override
        public void onEndOfSpeech() {//停止听写
            binding.txt.setText("按住说话");
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };

    //拼接听写结果
    private void printResult(RecognizerResult results) {
        // JsonParserUtil extracts the words, and the same result string is parsed again here only
        // to read its "sn" field.
        String text = JsonParserUtil.parseIatResult(results.getResultString());
        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // optString gives "" when "sn" is absent. If parsing fails, sn stays null, which
            // LinkedHashMap accepts as a key.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Example: a result with sn "1" and text "A", then one with sn "2" and text "B", give
        // "AB"; a later result with sn "1" and text "C" gives "CB".
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        // The whole text is rebuilt from every stored piece on each result rather than appended,
        // so replaced pieces are reflected.
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        speechresult = resultBuffer.toString();
    }

    //检查录音权限
    //动态申请权限
    private void getAudioPermission() {
        // Asks for RECORD_AUDIO through the PermissionHandler singleton; the recognizer is set up
        // only in onSuccess.
        PermissionHandler.getInstance()
                .setPermissionType(PermissionHandler.RECORD_AUDIO)
                .setPermissionListener(new PermissionCallBack() {
                    // Each grant creates a new recognizer with mInitListener and replaces mIat,
                    // then applies the parameters before starting. setIatParam must run before
                    // doStartIat so the session uses them.
                    @Override
                    public void onSuccess() {
                        // 初始化识别对象
                        mIat = SpeechRecognizer.createRecognizer(SmartVoiceSearchActivity.this.getActivity(), mInitListener);
                        // 设置引擎参数
                        setIatParam(mIat);
                        // 开始识别
                        doStartIat();
                    }

                    // A denial does nothing here; the image changed on press is put back when the
                    // finger is lifted.
                    @Override
                    public void onFiled() {

                    }
                })
                .request(getActivity());
    }

    private void doStartIat() {
        // Without a network connection only a toast is shown, and listening never starts.
        if (NetStateUtil.isNetworkConnected(getActivity())) {
            // Any session still running is stopped before the results are cleared, so its output
            // does not mix with the new session.
            if (mIat.isListening()) {
                mIat.stopListening();
            }
            // Clearing here keeps text from an earlier press from being prefixed to the new
            // result.
            mIatResults.clear();
            speechresult = "";
            // A return value of 0 is treated as success; any other value is shown as the error
            // code.
            ret = mIat.startListening(recognizerListener);
            if (ret != 0) {
                ScToastUtil.showCenterToast(getActivity(), "听写失败,错误码：" + ret);
            }
        } else {
            ScToastUtil.showCenterToast(getActivity(), "网络未连接，请先连接网络！");
        }
    }

    @Override
    public void onClick(View view) {
        // Closing acts only when ScClickCountUtil.isClickAllowed() returns true.
        if (ScClickCountUtil.isClickAllowed()) {
            if (view.getId() == R.id.icon_del) {
                finish();
            }
        }
    }

    @Override
    protected void setScreenState(Boolean fullScreen, Boolean lightMode) {
        // The arguments are ignored; this screen always asks the base class for full screen with
        // lightMode false.
        super.setScreenState(true, false);
    }

    @Override
    protected void onDestroy() {
        // Puts the prompt back to its idle text before the recognizer is released.
        binding.txt.setText("按住说话");
        // The recognizer is cancelled if it is still listening, and then destroyed.
        if (mIat != null) {
            if (mIat.isListening()) {
                mIat.cancel();
            }
            mIat.destroy();
        }
        super.onDestroy();
    }
}
