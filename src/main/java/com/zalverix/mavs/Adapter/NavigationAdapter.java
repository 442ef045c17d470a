/*
 * Builds one navigation menu row per NavigationItems entry. Each call inflates custom_navigation
 * fresh and sets only the item's name. The row's ImageView is looked up but keeps whatever the
 * layout defines.
 */
package com.zalverix.mavs.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalverix.mavs.R;
import com.zalverix.mavs.pojo.NavigationItems;

import java.util.ArrayList;
import java.util.List;

public class NavigationAdapter extends BaseAdapter {
    View v;
    private List<NavigationItems> dataList = new ArrayList<>();
    private Context context;

    public NavigationAdapter(Context context, List<NavigationItems> dataList) {
        this.context = context;
        this.dataList = dataList ;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the NavigationItems entry.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored.
        v = View.inflate(context, R.layout.custom_navigation, null);
        TextView  tv_nav_menu   = (TextView) v.findViewById(R.id.tv_nav_menu);
        ImageView iv_nav_menu   = (ImageView) v.findViewById(R.id.iv_nav);
        tv_nav_menu.setText(dataList.get(position).getItemName());
        return v;
    }
}
