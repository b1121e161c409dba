/*
 * Adapter that supplies SelectCertItem objects to a list widget such as the certificate spinner,
 * with each row showing subject, issuer, time and serial number. Rows are inflated once and then
 * reused: a new row stores a holder with its four TextViews in its tag, and a recycled row gets
 * that holder back from the tag. The item list is held in a static field, so each new adapter
 * replaces the list that every instance reads.
 */
package cn.com.talvevo.pnxclient.demo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briravel.zgt.R;

import java.util.List;

/**
 * 选择证书列表对应的选择证书项的适配器
 */
public class MyAdapter extends BaseAdapter {
    /**
     * Static and overwritten by every constructor call, so all adapters read whichever list was
     * passed last.
     */
    public static List<SelectCertItem> items;
    private LayoutInflater inflater = null;
    private Context mcontext;

    public MyAdapter(Context context, List<SelectCertItem> items1) {

        mcontext = context;
        items = items1;
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids follow positions rather than items.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        SelectCertListViewHolder holder = null;

        // A null convertView means there is no recycled row, so one is inflated and its holder is
        // cached in the tag.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.array.month_string_array, null);

            holder = new SelectCertListViewHolder();
            holder.tvSelectCert_Subject = ((TextView) convertView.findViewById(cj.mobile.R.drawable.abc_popup_background_mtrl_mult));
            holder.tvSelectCert_Issuer = ((TextView) convertView.findViewById(cj.mobile.R.drawable.abc_ratingbar_material));
            holder.tvSelectCert_Time = ((TextView) convertView.findViewById(cj.mobile.R.drawable.abc_ratingbar_small_material));
            holder.tvSelectCert_SerialNum = ((TextView) convertView.findViewById(cj.mobile.R.drawable.abc_ratingbar_indicator_material));

            convertView.setTag(holder);
        } else {
            holder = (SelectCertListViewHolder) convertView.getTag();
        }

        SelectCertItem item = items.get(position);

        // A null item skips the text updates, leaving the row's texts as they were.
        if (item != null) {
            holder.tvSelectCert_Subject.setText(item.getSubject());
            holder.tvSelectCert_SerialNum.setText(item.getSerialNum());
            holder.tvSelectCert_Issuer.setText(item.getIssuer());
            holder.tvSelectCert_Time.setText(item.getTime());

        }

        return convertView;
    }
}
