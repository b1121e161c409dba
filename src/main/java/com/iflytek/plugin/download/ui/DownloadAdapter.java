/*
 * Binds a map of download entries to list rows in an AdapterView: each row shows a file name, a
 * speed or status line, a size line, a progress bar, and start, pause, delete and choice controls
 * whose visibility depends on the entry's status code. Rows are found by walking the map's values
 * in iteration order, so the position a row shows and the position later passed to the listener
 * both refer to that order. Row views are reused through a ViewHolder stored as the view's tag. A
 * per-row ClickListener turns taps on a row's buttons into calls on the OnButtonClickListener
 * given to setOnButtonClickListener.
 */
package com.iflytek.plugin.download.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.iflytek.plugin.download.R;
import com.iflytek.plugin.download.entity.DownloadResponse;
import com.iflytek.plugin.download.util.DownloadUtils;

import java.util.Map;

public class DownloadAdapter extends BaseAdapter {
    /**
     * Only the values are shown, in the map's iteration order; updateDatas replaces the whole map.
     */
    private Map<String, DownloadResponse> responseList;
    /**
     * Receives start, pause and cancel taps; it must be set before any of those buttons is tapped,
     * because ClickListener calls it without a check.
     */
    private OnButtonClickListener mListener;
    /**
     * Used only to resolve the error, complete and black text colours.
     */
    private Context mContext;

    public DownloadAdapter(Map<String, DownloadResponse> responseList, Context mContext) {
        this.responseList = responseList;
        this.mContext = mContext;
    }

    /**
     * Swaps in a new map and redraws, so every visible row is bound again through getView in the
     * new iteration order.
     */
    public void updateDatas(Map<String, DownloadResponse> responseList) {
        this.responseList = responseList;
        notifyDataSetChanged();
    }


    public void setOnButtonClickListener(OnButtonClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getCount() {
        return responseList.size();
    }

    /**
     * The id is the position itself, so ids follow the map's iteration order rather than a
     * particular entry.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public DownloadResponse getItem(int position) {
        // Counts from -1, so the first value is position 0; for position 2 the loop returns on the
        // third value. Each call is linear in the map size, and a position past the end or a null
        // map yields null.
        int i = -1;
        if (responseList != null) {
            for (DownloadResponse item : responseList.values()) {
                i++;
                if (i == position) {
                    return item;
                }
            }
        }
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder holder;
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        DownloadResponse item = getItem(position);
        // A new row is inflated and its child views are looked up once. Reused rows get those
        // views back from the tag, which avoids findViewById calls while scrolling.
        if (v == null) {
            v = inflater.inflate(R.layout.down_list_item, parent, false);
            TextView tv_down_speed = (TextView) v.findViewById(R.id.tv_down_speed);
            TextView tv_down_name = (TextView) v.findViewById(R.id.tv_down_name);
            TextView tv_down_size = (TextView) v.findViewById(R.id.tv_down_size);
            ImageView imgHead = (ImageView) v.findViewById(R.id.imgHead);
            ImageView imgStart = (ImageView) v.findViewById(R.id.imgStart);
            ImageView imgPause = (ImageView) v.findViewById(R.id.imgPause);
            ProgressBar pb_download = (ProgressBar) v.findViewById(R.id.pb_download);
            ImageView bt_delete = (ImageView) v.findViewById(R.id.bt_delete);
            ImageView ck_edit = (ImageView) v.findViewById(R.id.ck_choice);
            holder = new ViewHolder(tv_down_speed, tv_down_name,
                    tv_down_size, imgHead, imgStart, imgPause, pb_download, bt_delete, ck_edit);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        holder.getName().setText(item.getFileName());
        // Each branch sets the start, pause, delete and progress visibility itself, because a
        // reused row still carries the state of the entry it showed before.
        if (item.getStatus() == 1) {
            // downloading
            holder.getStart().setVisibility(View.GONE);
            holder.getPause().setVisibility(View.VISIBLE);
            holder.getdelete().setVisibility(View.GONE);
            holder.getPb().setVisibility(View.VISIBLE);
            String speedStr;
            // Speeds above 1024 are divided by 1024 and labelled M/s, so 2048 becomes
            // keepTwoDecimal(2.0) followed by M/s. Speeds of 1024 or less, such as 512, keep the
            // kb/s label.
            if (item.getSpeed() > 1024.0F) {
                speedStr = DownloadUtils.keepTwoDecimal(item.getSpeed() / 1024.0F) + "M/s";
            } else {
                speedStr = DownloadUtils.keepTwoDecimal(item.getSpeed()) + "kb/s";
            }
            holder.getSpeed().setText(speedStr + "");
            // Shows the downloaded size over the total size, both formatted by
            // getNetFileSizeDescription.
            holder.getSize().setText(DownloadUtils.getNetFileSizeDescription(item.getHasDownSize()) + "/" + DownloadUtils.getNetFileSizeDescription(item.getSize()));
            // The progress value is truncated to an int, so 42.9 shows as 42.
            holder.getPb().setProgress((int) item.getProcess());
        } else if (item.getStatus() == 0) {
            // connecting
            holder.getSpeed().setText("...");
            holder.getSize().setText("连接中");
            // While connecting, the speed line shows an ellipsis and every control, including the
            // progress bar, is hidden.
            holder.getStart().setVisibility(View.GONE);
            holder.getPause().setVisibility(View.GONE);
            holder.getdelete().setVisibility(View.GONE);
            holder.getPb().setVisibility(View.GONE);
        } else if (item.getStatus() == 5) {
            // paused
            holder.getSpeed().setText("已暂停");
            holder.getSize().setText("");
            // Paused rows offer only the start button and keep the bar at the last progress value.
            holder.getStart().setVisibility(View.VISIBLE);
            holder.getPause().setVisibility(View.GONE);
            holder.getdelete().setVisibility(View.GONE);
            holder.getPb().setVisibility(View.VISIBLE);
            holder.getPb().setProgress((int) item.getProcess());

        } else if (item.getStatus() == 3) {
            // failed
            holder.getSpeed().setText("下载失败");
            holder.getSize().setText("");
            // Failed and completed rows switch the speed line to their own colour and show only
            // the delete button.
            holder.getSpeed().setTextColor(mContext.getResources().getColor(R.color.item_text_error_color));
            holder.getStart().setVisibility(View.GONE);
            holder.getPause().setVisibility(View.GONE);
            holder.getdelete().setVisibility(View.VISIBLE);
            holder.getPb().setVisibility(View.GONE);
        } else if (item.getStatus() == 2) {
            // completed
            holder.getSpeed().setText("下载完成");
            holder.getSpeed().setTextColor(mContext.getResources().getColor(R.color.item_text_complete_color));
            // Completed rows show only the total size, not a downloaded/total pair.
            holder.getSize().setText(DownloadUtils.getNetFileSizeDescription(item.getSize()));
            holder.getStart().setVisibility(View.GONE);
            holder.getPause().setVisibility(View.GONE);
            holder.getdelete().setVisibility(View.VISIBLE);
            holder.getPb().setVisibility(View.GONE);
        }
        // Resets the colour for every other status, so a reused row that last showed a failed or
        // completed entry does not keep that colour.
        if (item.getStatus() != 2 &&
                item.getStatus() != 3) {
            holder.getSpeed().setTextColor(mContext.getResources().getColor(R.color.black));
        }
        // The choice control mirrors the entry's selected flag through its selected state; both
        // cases are set because the row may be reused.
        if (item.isSelected()) {
            holder.getEdit().setSelected(true);
        } else {
            holder.getEdit().setSelected(false);
        }


        // A fresh listener for each bind captures this row's position, and setOnClickListener
        // replaces the listener left on a reused view.
        ClickListener listener = new ClickListener(position);
        holder.getStart().setOnClickListener(listener);
        holder.getPause().setOnClickListener(listener);
        holder.getdelete().setOnClickListener(listener);
        return v;
    }

    /**
     * Holds a row's child views so a reused row can be bound again without looking them up. One is
     * created for each inflated row and kept as the view's tag.
     */
    private static class ViewHolder {
        private TextView tv_down_speed;
        private TextView tv_down_name;
        private TextView tv_down_size;

        private ImageView imgHead;
        private ImageView imgStart;
        private ImageView imgPause;
        private ProgressBar pb_download;
        private ImageView bt_delete;
        private ImageView ck_edit;

        public ViewHolder(TextView tv_down_speed, TextView tv_down_name, TextView tv_down_size,
                          ImageView imgHead, ImageView imgStart, ImageView imgPause,
                          ProgressBar pb_download, ImageView bt_delete, ImageView ck_edit) {
            this.tv_down_speed = tv_down_speed;
            this.tv_down_name = tv_down_name;
            this.tv_down_size = tv_down_size;
            this.imgHead = imgHead;
            this.imgStart = imgStart;
            this.imgPause = imgPause;
            this.pb_download = pb_download;
            this.bt_delete = bt_delete;
            this.ck_edit = ck_edit;

        }

        public TextView getSpeed() {
            return tv_down_speed;
        }

        public TextView getName() {
            return tv_down_name;
        }

        public TextView getSize() {
            return tv_down_size;
        }

        public ImageView getHead() {
            return imgHead;
        }


        public ImageView getStart() {
            return imgStart;
        }

        public ImageView getPause() {
            return imgPause;
        }

        public ProgressBar getPb() {
            return pb_download;
        }

        public ImageView getdelete() {
            return bt_delete;
        }

        public ImageView getEdit() {
            return ck_edit;
        }

    }

    /**
     * Maps a click to a listener call by the clicked view's id: start, pause, or delete, which is
     * reported as a cancel. Clicks on any other id do nothing. The position is the one bound when
     * the row was last drawn.
     */
    class ClickListener implements View.OnClickListener {
        private int position;

        public ClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.imgStart) {
                mListener.onItemStartClick(position);
            } else if (id == R.id.imgPause) {
                mListener.onItemPauseClick(position);
            } else if (id == R.id.bt_delete) {
                mListener.onItemCancelClick(position);
            }
        }

    }
}
