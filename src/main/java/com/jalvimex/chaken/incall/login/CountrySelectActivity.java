/*
 * Screen for picking a country dialing code. It loads the list from a JSON asset, derives a sort
 * letter and a searchable name for each entry in the current language, sorts by letter and puts
 * any passed-in selection at index 0. The adapter shares mData and is told through setFirstEntry
 * whether that row exists. The side bar jumps to a letter, scrolling updates the side bar's
 * highlight, and typed text filters into a separate list for search mode. A tap returns the chosen
 * entry as the "country_code" result and closes the screen.
 */
package com.jalvimex.chaken.incall.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvimex.chaken.base.BaseConfig;
import com.jalvimex.chaken.incall.R;
import com.jalvimex.chaken.incall.ui.RecyclerViewNoBugLinearLayoutManager;
import com.jalvimex.chaken.incall.ui.WaveSideBar;
import com.jalvimex.chaken.incall.utils.BarUtil;
import com.jalvimex.chaken.incall.utils.HanziToPinyin;
import com.jalvimex.chaken.incall.utils.ReadAssetsJsonUtil;
import com.jalvimex.chaken.utils.KeyboardUtils;
import com.jalvimex.chaken.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;

public class CountrySelectActivity extends AppCompatActivity {

    protected Activity mContext;
    private EditText mSearchEt;
    private RecyclerView mCountryRv;
    private WaveSideBar mSideBar;
    private CountryCodeAdapter mAdapter;
    private ViewGroup mSearchLayout;
    /**
     * Shared by reference with the adapter outside search mode; search builds new lists and leaves
     * this one unchanged.
     */
    private ArrayList<CountryCode> mData = new ArrayList<>();
    // Index of the first sorted entry: 1 when a selection row sits at index 0, else 0.
    private int mFirstEntry = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        BarUtil.setStatusBarDarkTheme(this, true);
        BarUtil.setNavBarColor(this, getColor(R.color.white));
        getWindow().setBackgroundDrawableResource(R.color.white);
        setContentView(R.layout.ck_activity_area_select);
        // initView must run first because initData uses the adapter it creates.
        initView();
        initData();
    }

    protected void initView() {
        setTitle(getString(R.string.ck_select_country));
        // The cancel button leaves search mode and restores the full list.
        findViewById(R.id.search_cancel_tv).setOnClickListener( v-> {
            hideSearchLayout();
        });
        mSearchEt = findViewById(R.id.et_search);
        mCountryRv = findViewById(R.id.lv_area);
        mSearchLayout = findViewById(R.id.search_layout);
        mSideBar = findViewById(R.id.sb_index);
        mCountryRv.setVerticalScrollBarEnabled(false);
        mSearchEt.addTextChangedListener(mTextWatcher);
        // The adapter starts with the still-empty mData; initData fills it and then notifies.
        mAdapter = new CountryCodeAdapter(mContext, mData);
        mCountryRv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(mItemClickListener);

        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(mContext);
        mCountryRv.setLayoutManager(layoutManager);
        mSideBar.setOnSelectIndexItemListener(index->{
            // The scan starts after the current-selection row, if any. It jumps
            // to the first entry with the tapped letter.
            for (int i = mFirstEntry; i < mData.size();i++) {
                if (mData.get(i).firstSpell.compareToIgnoreCase(index) == 0) {
                    layoutManager.scrollToPositionWithOffset(i, 0);
                    break;
                }
            }
        });

        // Keeps the side bar's highlighted letter in step with the top visible row.
        mCountryRv.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            int position = layoutManager.findFirstVisibleItemPosition();

            // findFirstVisibleItemPosition gives a negative value when no row is shown, so nothing
            // updates then.
            if (position >= 0 && mData.size() != 0) {
                if (position == 0) {
                    // Row 0 always highlights "A", whether it is the selection row or the first
                    // sorted entry.
                    mSideBar.setCurrentIndex("A");
                } else {
                    String curr = getFirstCharacter(position);
                    mSideBar.setCurrentIndex(curr);
                }
            }
        });
    }

    private void hideSearchLayout() {
        mAdapter.setSearchMode(false);
        // Switching back to mData makes the letter headers and selection row return.
        mAdapter.refresh(mData);
        mSideBar.setVisibility(View.VISIBLE);
        mSearchLayout.setVisibility(View.GONE);
        KeyboardUtils.hideSoftInput(mContext);
    }

    private void showSearchLayout() {
        // Search mode is set before the text is cleared. The cleared text runs search(""), which
        // shows an empty list.
        mAdapter.setSearchMode(true);
        mSearchEt.setFocusable(true);
        mSearchEt.requestFocus();
        mSearchEt.setText("");
        mSideBar.setVisibility(View.GONE);
        mSearchLayout.setVisibility(View.VISIBLE);
        KeyboardUtils.showSoftInput(mContext);
    }

    protected void initData() {
        // The caller's current choice, if any. It is shown at the top and skipped by the letter
        // jump and by search.
        CountryCode country_code = getIntent().getParcelableExtra("country_code");

        mData.clear();
        // Set before the list is built so the adapter treats index 0 correctly from the first
        // bind.
        mFirstEntry = country_code != null ? 1 : 0;
        mAdapter.setFirstEntry(mFirstEntry);

        JSONArray array = ReadAssetsJsonUtil.getJSONArray("area_code_app.json",mContext);
        // A missing or unreadable asset gives an empty list instead of a crash.
        if (array == null) {
            array = new JSONArray();
        }

        for (int i = 0; i < array.length(); i++) {
            CountryCode code = new CountryCode();
            // optString gives "" for an absent key. In English mode each entry needs a non-empty
            // "en" value, since its first character becomes firstSpell.
            code.name = array.optJSONObject(i).optString("zh");
            code.en_name = array.optJSONObject(i).optString("en");
            code.code = array.optJSONObject(i).optString("code");
            code.locale = array.optJSONObject(i).optString("locale");
            // In English, "Brazil" gives firstSpell "B" and name_py "Brazil"; otherwise both come
            // from HanziToPinyin applied to the Chinese name.
            code.firstSpell = BaseConfig.isEnglish() ? code.en_name.substring(0, 1) : HanziToPinyin.getInstance().getFirstPinyin(code.name);
            code.name_py = BaseConfig.isEnglish() ? code.en_name : HanziToPinyin.getInstance().getPinYin(code.name);
            mData.add(code);
        }

        // Sorting happens before the selection is inserted, so index 0 stays outside the letter
        // order. A selected country can therefore appear twice: at the top and in its letter
        // group.
        Collections.sort(mData, new CountryCode.ComparatorPY());
        for (CountryCode code : mData) {
            LogUtils.i(code.name + " " + code.firstSpell);
        }
        if (country_code!=null) {
            mData.add(0, country_code);
        }

        // One notify covers both the loaded list and the selection row.
        mAdapter.notifyDataSetChanged();
    }

    private void search(String str) {
        // Empty text shows no rows rather than the whole list.
        if (TextUtils.isEmpty(str)) {
            mAdapter.refresh(new ArrayList<>());
            return;
        }

        // A fresh list each time, so mData stays intact for hideSearchLayout.
        ArrayList<CountryCode> data = new ArrayList<>();
        // Starts after the selection row, if any. Pinyin or English name and first letter
        // match ignoring case; the Chinese name must contain the text exactly as typed.
        for (int i = mFirstEntry; i < mData.size(); i++) {
            if (isStrInString(mData.get(i).name_py, str) ||
                    mData.get(i).name.contains(str) || isStrInString(mData.get(i).firstSpell, str))
            {
                data.add(mData.get(i));
            }
        }

        mAdapter.refresh(data);
    }


    public boolean isStrInString(String oriStr, String str) {
        // Both sides are uppercased, so "br" matches "Brazil". oriStr must be non-null.
        return oriStr.toUpperCase().contains(str.toUpperCase());
    }


    CountryCodeAdapter.OnItemClickListener<CountryCode> mItemClickListener = (v, t) -> {
        // The row is marked and tinted just before finish, giving brief feedback for the tap.
        v.findViewById(R.id.selected_iv).setVisibility(View.VISIBLE);
        v.setBackgroundColor(getResources().getColor(R.color.ck_c_e7));
        Intent intent = new Intent();
        // The result uses the same key the screen reads at start, so a caller can pass this value
        // back in next time.
        intent.putExtra("country_code", t);
        setResult(Activity.RESULT_OK, intent);
        finish();
    };

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Every edit filters again from mData.
            search(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private String getFirstCharacter(int position) {
        if (position < mData.size() && position >= 0) {
            return mData.get(position).firstSpell.toUpperCase();
        } else {
            // Positions outside the list return a single space, which matches no letter.
            return " ";
        }
    }
}
