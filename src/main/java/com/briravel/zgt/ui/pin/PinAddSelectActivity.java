/*
 * Lets the user edit between two and five option texts in a swipe-to-delete list, then returns
 * them as a JSON string in the "optionsBeanList" result extra. initData fills optionsBeanList from
 * an incoming JSON extra, or seeds two placeholder entries, and hands it to PinAddSelectAdapter.
 * Add, delete and done each rebuild optionsBeanList from the EditTexts currently attached to the
 * RecyclerView before they change it, so text the user typed survives the adapter refresh that
 * follows. The add button is hidden when the list reaches five entries and shown again after a
 * deletion leaves fewer than five.
 */
package com.briravel.zgt.ui.pin;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.scmpframebase.baseui.ScBaseActivity;
import com.iflytek.scmpframebase.utils.ScStringUtil;
import com.iflytek.scmpframebase.utils.ScToastUtil;
import com.briravel.zgt.R;
import com.briravel.zgt.databinding.ActivityPinAddSelectBinding;
import com.briravel.zgt.entity.PinSaveBean;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PinAddSelectActivity extends ScBaseActivity implements View.OnClickListener, Handler.Callback {
    private Handler handler;
    ActivityPinAddSelectBinding binding;
    private PinAddSelectAdapter pinAddSelectAdapter;
    private Intent intent;
    /**
     * Working copy of the options. addItem, validateForm and the delete listener each replace it
     * with a new list built from the row views, and the adapter is re-pointed at the new list
     * through notifyDataSetChanged(List).
     */
    private List<PinSaveBean.OptionsBean> optionsBeanList = new ArrayList<>();

    @Override
    protected View getInflater() {
        binding = ActivityPinAddSelectBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // The handler uses this activity as its callback, but handleMessage returns false without
        // acting on any message.
        handler = new Handler(this);
        binding.appBack.setOnClickListener(this);
        binding.done.setOnClickListener(this);
        binding.add.setOnClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    @Override
    protected void initData() {
        // When a caller passes back the JSON this screen produced earlier, the earlier options are
        // restored; the TypeToken supplies the generic List type that Gson cannot recover at
        // runtime.
        if (getIntent().getStringExtra("optionsBeanList") != null) {
            Gson gson = new Gson();
            Type listType = new TypeToken<List<PinSaveBean.OptionsBean>>() {
            }.getType();
            optionsBeanList = gson.fromJson(getIntent().getStringExtra("optionsBeanList"), listType);
        } else {
            // Seeds the placeholder prefix plus 1 and 2; because these texts contain the prefix,
            // the adapter shows them as empty fields with numbered hints.
            for (int i = 0; i < 2; i++) {
                PinSaveBean.OptionsBean optionsBean = new PinSaveBean.OptionsBean();
                optionsBean.setOptionsContent("选项" + (i + 1));
                optionsBeanList.add(optionsBean);
            }
        }
        pinAddSelectAdapter = new PinAddSelectAdapter(getActivity());
        binding.recyclerView.setSwipeMenuCreator(swipeMenuCreator);
        binding.recyclerView.setOnItemMenuClickListener(menuItemClickListener);
        binding.recyclerView.setAdapter(pinAddSelectAdapter);

        // Stores the list reference in the adapter and redraws all rows.
        pinAddSelectAdapter.notifyDataSetChanged(optionsBeanList);
        // At five or more restored options, no further rows can be added.
        if (optionsBeanList.size() >= 5) {
            binding.add.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_back:
                finish();
                break;
            case R.id.add:
                addItem();
                break;
            case R.id.done:
                if (validateForm()) {
                    intent = new Intent();
                    Gson gson = new Gson();
                    String listString = gson.toJson(optionsBeanList);
                    intent.putExtra("optionsBeanList", listString);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    private boolean validateForm() {
        // The first pass only checks the fields. It stops at the first blank row and shows a toast
        // before optionsBeanList is touched, so a failed check leaves the list as it was.
        for (int i = 0; i < binding.recyclerView.getChildCount(); i++) {
            SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) binding.recyclerView.getChildAt(i);
            EditText select = swipeMenuLayout.findViewById(R.id.select);
            //创建实例
            PinSaveBean.OptionsBean optionsBean = new PinSaveBean.OptionsBean();
            optionsBean.setOptionsContent(select.getText().toString());
            if (ScStringUtil.isBlank(select.getText().toString())) {
                ScToastUtil.showCenterToast(getActivity(), "请填写正确的选项内容");
                return false;
            }
        }
        // The second pass rebuilds the list in child order from the text now on screen, and
        // onClick serialises that list.
        optionsBeanList = new ArrayList<>();
        for (int i = 0; i < binding.recyclerView.getChildCount(); i++) {
            SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) binding.recyclerView.getChildAt(i);
            EditText select = swipeMenuLayout.findViewById(R.id.select);
            //创建实例
            PinSaveBean.OptionsBean optionsBean = new PinSaveBean.OptionsBean();
            optionsBean.setOptionsContent(select.getText().toString());
            optionsBeanList.add(optionsBean);
        }
        // Reached empty only when no rows are attached to the RecyclerView.
        if (optionsBeanList.size() > 0) {
            return true;
        } else {
            ScToastUtil.showCenterToast(getActivity(), "请填写正确的选项内容");
        }
        return false;
    }

    private void addItem() {
        // Snapshots the typed text before appending. For example, with rows "a" and "b", the new
        // entry becomes the prefix plus 3, and the adapter renders it as an empty field with hint
        // 3.
        optionsBeanList = new ArrayList<>();
        for (int i = 0; i < binding.recyclerView.getChildCount(); i++) {
            SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) binding.recyclerView.getChildAt(i);
            EditText select = swipeMenuLayout.findViewById(R.id.select);
            //创建实例
            PinSaveBean.OptionsBean optionsBean = new PinSaveBean.OptionsBean();
            optionsBean.setOptionsContent(select.getText().toString());
            optionsBeanList.add(optionsBean);
        }

        PinSaveBean.OptionsBean optionsBean = new PinSaveBean.OptionsBean();
        optionsBean.setOptionsContent("选项" + (optionsBeanList.size() + 1));
        optionsBeanList.add(optionsBean);
        pinAddSelectAdapter.notifyDataSetChanged(optionsBeanList);

        // Only an exact count of five hides the button, because each call adds one entry.
        if (optionsBeanList.size() == 5) {
            binding.add.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        return false;
    }

    /**
     * item creator.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
            // Gives every row one right-side delete item, 70dp wide and as tall as the row.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
            SwipeMenuItem closeItem = new SwipeMenuItem(getActivity())
                    .setBackground(R.drawable.selector_red)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(closeItem);
        }
    };

    /**
     * Item's menu button click event.
     */
    private OnItemMenuClickListener menuItemClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // Closes the swiped menu before the list is rebuilt and redrawn.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            // The return value is unused; the listener's own position argument selects the entry
            // to remove.
            menuBridge.getPosition();
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                // 选项不超过两个时不能删除
                if (optionsBeanList.size() <= 2) {
                    ScToastUtil.showCenterToast(getActivity(), "默认选项不可删除");
                } else {
                    // Takes the same snapshot of typed text as addItem, then removes the swiped
                    // row. For example, three rows become two, and the add button reappears
                    // because the count is under five.
                    optionsBeanList = new ArrayList<>();
                    for (int i = 0; i < binding.recyclerView.getChildCount(); i++) {
                        SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) binding.recyclerView.getChildAt(i);
                        EditText select = swipeMenuLayout.findViewById(R.id.select);
                        //创建实例
                        PinSaveBean.OptionsBean optionsBean = new PinSaveBean.OptionsBean();
                        optionsBean.setOptionsContent(select.getText().toString());
                        optionsBeanList.add(optionsBean);
                    }
                    optionsBeanList.remove(position);
                    pinAddSelectAdapter.notifyDataSetChanged(optionsBeanList);
                    if (optionsBeanList.size() < 5) {
                        binding.add.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };

    @Override
    protected void setScreenState(Boolean lightMode, Boolean statusTextMode) {
        // Ignores the arguments and always requests light mode for the screen and the status-bar
        // text.
        super.setScreenState(true, true);
    }
}
