/*
 * Shows a list of plain strings in white text. The row layout depends on the alignment string
 * given at construction: "left" uses the more-menu layout and "center" uses the legal layout.
 * Alignment is fixed for the adapter's life, so all rows share one layout, and each call inflates
 * a new row without reusing convertView.
 */
package com.zalverix.mavs.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalverix.mavs.R;

import java.util.ArrayList;
import java.util.List;

public class MoreListAdapter extends BaseAdapter {
    View v;
    private List<String> dataList = new ArrayList<>();
    private Context context;
    /**
     * Only "left" and "center" are handled. For any other value, getView inflates nothing and
     * returns whatever v held from a previous call, which is null before the first row.
     */
    String alignment;

    public MoreListAdapter(Context context, List<String> dataList, String alignment) {
        this.context = context;
        this.dataList = dataList;
        this.alignment = alignment;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the string at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Calling equals on the constant keeps a null alignment from throwing.
        if ("left".equals(alignment)) {
            v = View.inflate(context, R.layout.custom_list_more_activity, null);
            TextView tv_moreList = (TextView) v.findViewById(R.id.tv_moreList);
            tv_moreList.setText(dataList.get(position));
            tv_moreList.setTextColor(Color.WHITE);
        } else if ("center".equals(alignment)) {
            v = View.inflate(context, R.layout.custom_list_legal_activity, null);
            TextView tv_moreList = (TextView) v.findViewById(R.id.tv__legal_moreList);
            tv_moreList.setText(dataList.get(position));
            tv_moreList.setTextColor(Color.WHITE);
        }
        return v;
    }
}
