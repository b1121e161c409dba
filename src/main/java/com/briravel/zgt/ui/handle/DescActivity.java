package com.briravel.zgt.ui.handle;

import android.content.Intent;
import android.view.View;

import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityDescBinding;

/**
 * Full-page text editor for a description. The "content" extra is the starting text and the
 * optional "title" extra replaces the default title "描述". "完成" returns the edited text as the
 * "content" extra with RESULT_OK; back closes without a result.
 */
public class DescActivity extends ScBaseActivity implements View.OnClickListener {

    ActivityDescBinding binding;

    @Override
    protected View getInflater() {
        binding = ActivityDescBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        binding.appBack.setOnClickListener(this);
        binding.done.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        binding.appTitleName.setText(ScStringUtil.isNotBlank(title) ? title : "描述");
        String content = intent.getStringExtra("content");
        if (content != null) {
            binding.content.setText(content);
            binding.content.setSelection(binding.content.getText().length());
        }
    }

    @Override
    protected void setScreenState(Boolean isFullScreen, Boolean isSetStatusBarText) {
        super.setScreenState(true, true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.app_back) {
            finish();
        } else if (id == R.id.done) {
            Intent data = new Intent();
            data.putExtra("content", binding.content.getText().toString());
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
