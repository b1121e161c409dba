/*
 * Shows images passed as string extras. When "type" is "multi", "data" is a JSON list of
 * OkUploadUtil.FileBean.DataBean shown in a ViewPager2 with a "current/total" counter; otherwise
 * "data" is one image path loaded into a PhotoView. initView reads the extras and closes the
 * screen if either is blank, and initData then builds the matching view.
 */
package com.briravel.zgt.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.utils.ScImageLoadUtil;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityPreviewBinding;
import com.briravel.zgt.ui.adapter.PreviewAdapter;
import com.briravel.zgt.utils.OkUploadUtil;

import java.util.ArrayList;
import java.util.List;

public class PreviewActivity extends ScBaseActivity {
    ActivityPreviewBinding binding;
    private String data;
    private String type;
    private Intent intent;
    private PreviewAdapter adapter;
    private List<OkUploadUtil.FileBean.DataBean> paths = new ArrayList<>();

    @Override
    protected View getInflater() {
        binding = ActivityPreviewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreviewActivity.this.finish();
            }
        });
        intent = getIntent();
        if (intent != null) {
            data = intent.getStringExtra("data");
            type = intent.getStringExtra("type");
        }
        if (ScStringUtil.isBlank(data) || ScStringUtil.isBlank(type)) {
            ScToastUtil.showCenterToast(PreviewActivity.this, "请稍后再试");
            finish();
            return;
        }
    }

    @Override
    protected void initData() {
        // If initView already called finish because an extra was blank, type may be null, so this
        // return keeps the code below from running.
        if (isFinishing()) {
            return;
        }
        if (type.equals("multi")) {
            binding.viewPager2.setVisibility(View.VISIBLE);
            binding.photoview.setVisibility(View.GONE);
            Gson gson = new Gson();
            // The parsed list replaces the initial empty list, and that same list is given to the
            // adapter and read by the page counter. Example: three items show "1/3" at first and
            // "3/3" on the last page.
            paths = gson.fromJson(data, new TypeToken<List<OkUploadUtil.FileBean.DataBean>>() {}.getType());
            adapter = new PreviewAdapter(paths);
            binding.viewPager2.setAdapter(adapter);
            adapter.setNewInstance(paths);
            binding.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    binding.number.setText((position + 1) + "/" + paths.size());
                }
            });

            binding.number.setText("1/" + paths.size());
        } else {
            binding.viewPager2.setVisibility(View.GONE);
            binding.photoview.setVisibility(View.VISIBLE);
            // Any value containing "http" is loaded as it is; any other value is treated as a
            // relative path and appended to a fixed host prefix. Failed loads show default_icon.
            if (data.contains("http")) {
                ScImageLoadUtil.create(this).
                        setPath(data)
                        .setError(R.mipmap.default_icon)
                        .load(binding.photoview);
            } else {
                ScImageLoadUtil.create(this).
                        setPath("https://zgtapp.zwfw.gxzf.gov.cn/" + data)
                        .setError(R.mipmap.default_icon)
                        .load(binding.photoview);
            }
        }
    }

    /**
     * Ignores the requested flags and always passes true, false.
     */
    @Override
    protected void setScreenState(Boolean isLandScreen, Boolean isFullScreen) {
        super.setScreenState(true, false);
    }
}
