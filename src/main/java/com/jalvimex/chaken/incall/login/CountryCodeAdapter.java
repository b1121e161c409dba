/*
 * Shows country rows in a RecyclerView, each with its name and dialing code, an optional letter
 * header, a divider and a selected marker. The adapter holds the caller's list by reference:
 * refresh swaps in another list and append adds to the current one. For every row, bindData picks
 * one of three looks from the search flag and the row's position relative to firstEntry. Each
 * holder caches its child views by id and registers itself as the click handler. A tap reports
 * that holder's CountryCode to the one listener set through setOnItemClickListener.
 */
package com.jalvimex.chaken.incall.login;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvimex.chaken.base.BaseConfig;
import com.jalvimex.chaken.incall.R;

import java.util.List;

/**
 * Adapter for country rows. Outside search mode it expects the current selection, if any, at index 0
 * (setFirstEntry tells which), followed by a list sorted by firstSpell. bindData draws the letter
 * headers from that layout.
 */
public class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeAdapter.BaseViewHolder> {

    protected Context context;
    private List<CountryCode> data;
    private boolean searchMode = false;//是否是搜索模式(true:不显示标签和选中标记,false:显示已选项和A,B,C标签)
    // Index of the first sorted entry: 1 when a selection row sits at index 0, else 0.
    private int firstEntry = 1;


    /**
     * The list is stored as given, not copied, so later changes the caller makes to it show up
     * after the next notify.
     */
    public CountryCodeAdapter(Context context, List<CountryCode> data) {
        this.context = context;
        this.data = data;
    }

    public void setSearchMode (boolean mode) {
        searchMode = mode;
    }

    /**
     * Must agree with the list's layout. The default of 1 treats index 0 as the selection row
     * until a caller sets 0.
     */
    public void setFirstEntry(int firstEntry) {
        this.firstEntry = firstEntry;
    }

    /**
     * 绑定数据
     */
    public void bindData(final BaseViewHolder holder, CountryCode t) {

        TextView mTvName = (TextView)holder.getView(R.id.name_tv);
        TextView mTvTag = (TextView)holder.getView(R.id.tag_tv);
        ImageView mIvSelect = (ImageView)holder.getView(R.id.selected_iv);
        View mLineView = holder.getView(R.id.line_view);
        // Runs on every bind; the click reports whatever CountryCode setT last stored in this
        // holder.
        holder.registerClickListener(R.id.name_layout);
        // English rows use ASCII brackets and other rows full-width ones, so en_name "Brazil" with
        // code "55" becomes "Brazil (+55)".
        if (BaseConfig.isEnglish()) {
            mTvName.setText(t.en_name+" (+"+t.code+")");
        } else {
            mTvName.setText(t.name+"（+"+t.code+"）");
        }

        // Uppercased so the header check below treats "b" and "B" as the same letter.
        String curr = t.firstSpell.toUpperCase();

        if (searchMode) {
            mTvTag.setVisibility(View.GONE);
            mLineView.setVisibility(View.VISIBLE);
            mIvSelect.setVisibility(View.GONE);
        } else if (holder.getAdapterPosition() < firstEntry) {
            mTvTag.setText(R.string.ck_selected);
            mTvTag.setVisibility(View.VISIBLE);
            mLineView.setVisibility(View.GONE);
            mIvSelect.setVisibility(View.VISIBLE);
        } else {
            // The first sorted row always shows its letter.
            if (holder.getAdapterPosition() == firstEntry) {
                mTvTag.setVisibility(View.VISIBLE);
                mTvTag.setText(curr);
                mLineView.setVisibility(View.VISIBLE);
                mIvSelect.setVisibility(View.GONE);
            } else {
                mIvSelect.setVisibility(View.GONE);
                mLineView.setVisibility(View.VISIBLE);
                // A header appears only when the letter changes from the row above. For letters A,
                // a, B, rows two and three show no tag and "B" respectively. getData() is the same
                // list as data.
                if (curr.equals(getData().get(holder.getAdapterPosition()-1).firstSpell.toUpperCase())) {
                    mTvTag.setVisibility(View.GONE);
                } else {
                    mTvTag.setVisibility(View.VISIBLE);
                    mTvTag.setText(curr);
                }
            }
        }
    }

    /**
     * 返回布局id
     */
    public int getItemLayoutId(int viewType) {
        // Every view type uses this one row layout.
        return R.layout.ck_item_area;
    }


    /**
     * Records the last position bound; nothing in this adapter reads it.
     */
    protected int mPosition;

    /*------------------以下是Adapter的基本写法------------------*/
    public List<CountryCode> getData() {
        return data;
    }

    protected Context getContext() {
        return context;
    }

    /**
     * Replaces the list reference, so a later append adds to this new list, not the old one.
     */
    public void refresh(List<CountryCode> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * data must be non-null here; the added items go into the caller's list.
     */
    public void append(List<CountryCode> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(getItemLayoutId(viewType), parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        mPosition = position;
        CountryCode t = data.get(position);
        // Set before bindData so the click listener that bindData registers reports this row's
        // country.
        holder.setT(t);
        bindData(holder, t);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. getDataCount below gives the same value.
        return data == null ? 0 : data.size();
    }

    public int getDataCount() {
        return data == null ? 0 : data.size();
    }


    public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Child views keyed by resource id, each looked up with findViewById the first time it is
         * asked for.
         */
        private SparseArray<View> views;

        private CountryCode t;

        public BaseViewHolder(View itemView) {
            super(itemView);
            views = new SparseArray<>();
        }

        public void setT(CountryCode t) {
            this.t = t;
        }

        /**
         * An id that is not in the row caches null, so the lookup runs again on the next call.
         */
        public View getView(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return view;
        }

        public BaseViewHolder registerClickListener(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            view.setOnClickListener(this);
            return this;
        }

        public void setVisible(int viewId, boolean visible) {
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            // Unlike setGone, false here uses INVISIBLE, which keeps the view's space in the
            // layout.
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }

        public BaseViewHolder setGone(int viewId, boolean gone) {
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            view.setVisibility(gone ? View.GONE : View.VISIBLE);
            return this;
        }

        public BaseViewHolder setText(int viewId, String text) {
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            // Views that are not TextViews are left unchanged.
            if (view instanceof TextView) {
                ((TextView) view).setText(text);
            }
            return this;
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, t);
            }
        }
    }

    private OnItemClickListener<CountryCode> onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<CountryCode> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The type parameter is named CountryCode and hides the class inside this interface, so the
     * method names the class with its full package.
     */
    public interface OnItemClickListener<CountryCode> {
        void onItemClick(View v, com.jalvimex.chaken.incall.login.CountryCode t);
    }
}
