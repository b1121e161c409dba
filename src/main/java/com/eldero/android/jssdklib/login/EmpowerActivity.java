/*
 * Shows a consent screen and reports the user's choice back through the activity result. initView
 * looks up the views and builds the agreement text, whose two clickable ranges open web pages.
 * Tapping the check image flips the agreed flag. The confirm button succeeds only while agreed is
 * true: it stores "1" under the key passed in the "url" extra, returns RESULT "OK" and closes. The
 * back arrow returns RESULT "CANCEL". LoginPlugin branches on that RESULT extra.
 */
package com.eldero.android.jssdklib.login;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.R;
import com.eldero.android.jssdklib.intent.WebviewActivity;

public class EmpowerActivity extends BaseActivity {

    private TextView empower_com;
    private ImageView title_back;
    private ImageView agree_iv;
    private Button agree_btn;
    private TextView agree_txt;
    private RelativeLayout agree_selector;

    private TextView user_agreement;
    /**
     * Starts false, so the confirm button refuses until the check image has been tapped once; each
     * tap flips it and swaps the drawable in the same branch, which keeps the picture and the flag
     * in step.
     */
    private boolean agreed = false;

    @Override
    protected int getContentViewId() {
        // BaseActivity inflates this layout, so it must contain every id that initView looks up.
        return R.layout.empower_activity;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        agree_btn = findViewById(R.id.agree_btn);
        empower_com = findViewById(R.id.empower_com);
        title_back = findViewById(R.id.title_back);
        agree_iv = findViewById(R.id.agree_iv);
        agree_txt = findViewById(R.id.agree_txt);
        // initgetUserTip writes into agree_txt, so it has to run after the findViewById calls
        // above; called earlier it would hit a null view.
        initgetUserTip();
        // The provider line is filled only when the "com" extra is non-empty; for example "X"
        // gives "本服务由X提供".
        if (!StringUtils.isEmpty(intent.getStringExtra("com"))) {
            empower_com.setText("本服务由" + intent.getStringExtra("com") + "提供");
        }
        empower_com.setVisibility(View.GONE);
        agree_iv.setOnClickListener(v -> {
            if (agreed) {
                agree_iv.setImageResource(R.drawable.gx_empower);
                agreed = false;
            } else {
                agree_iv.setImageResource(R.drawable.gx_empower_press);
                agreed = true;
            }
        });

        agree_btn.setOnClickListener(v -> {
            if (agreed) {
                // The consent is remembered in the default preferences with value "1", keyed by
                // whatever the caller passed as "url".
                SPUtils.init().putString(intent.getStringExtra("url"), "1");
                Intent result = new Intent();
                result.putExtra("RESULT", "OK");
                setResult(RESULT_OK, result);
                finish();
            } else {
                // Without agreement the screen stays open, only a toast appears and no result is
                // set.
                ToastUtils.showShort("请先阅读并同意用户协议！");
            }
        });

        // The back arrow reports "CANCEL" in the RESULT extra, which is what the caller tests.
        title_back.setOnClickListener(v -> {
            Intent result = new Intent();
            result.putExtra("RESULT", "CANCEL");
            setResult(RESULT_OK, result);
            finish();
            setResult(RESULT_CANCELED, result);
        });

    }

    private void initgetUserTip() {
        agree_txt.setMovementMethod(LinkMovementMethod.getInstance());//必须设置否则点击不响应
        // The span offsets below are character indices into this string resource, so changing its
        // wording means moving both ranges.
        SpannableString spannableString = new SpannableString(getResources().getString(R.string.login_ys_tip_txt));
        // The first span opens the service agreement page in WebviewActivity; setSpan's end index
        // is exclusive, so 7 to 15 covers characters 7 through 14.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //单击响应，携带需要的参数跳转
                WebviewActivity.intentActivity(EmpowerActivity.this, "https://portal.example/jmopen1/webapp/html5/yhfwxy/index.html", "示例平台用户服务协议", "", "");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The super call keeps the default link styling, and the colour and underline are
                // then overridden after it.
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.agree_text));//设置链接颜色
                ds.setUnderlineText(false);//是否设置下划线
            }
        }, 7, 15, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//第7到15个字符可点击
        // The second span, 16 to 24, opens the privacy policy page and is styled the same way as
        // the first.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //单击响应，携带需要的参数跳转
                WebviewActivity.intentActivity(EmpowerActivity.this, "https://portal.example/jmopen1/webapp/html5/yhysxy/index.html", "示例平台用户隐私政策", "", "");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.agree_text));//设置链接颜色
                ds.setUnderlineText(false);//是否设置下划线
            }
        }, 16, 24, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        agree_txt.setText(spannableString);   //设置后才会有效果

    }

    @Override
    protected void initData() {

    }

    /**
     * Messages sent here are dropped; this screen shows its toasts directly through ToastUtils.
     */
    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void setPresenter() {

    }
}
