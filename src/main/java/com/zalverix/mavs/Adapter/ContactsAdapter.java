/*
 * Feeds a ListView of contact rows, each showing a heading and a text from a ContactsList entry.
 * Each row also stores that heading and text as view tags under the contactName and contactNumber
 * ids, so whoever handles the click can read them from the row. addAnalyticsEvent sends a Google
 * Analytics "CALL" event with the given label and category and a value of 1.
 */
package com.zalverix.mavs.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.pojo.contacts.ContactsList;

import java.util.List;

public class ContactsAdapter extends BaseAdapter {
    List<ContactsList> contactList;
    String contactNumber,contactName;
    TextView contactsHeading,contactsText;
    LinearLayout cotactsLayout;
    Context context;

    /**
     * Takes a raw List; elements are treated as ContactsList only when getView reads them, so an
     * entry of another type throws a ClassCastException there.
     */
    public ContactsAdapter(Context context,List contactList) {
        this.contactList=contactList;
        this.context=context;
    }

    @Override
    public int getCount() {
        return contactList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position boxed as an Integer, not the ContactsList entry, so callers must
        // look the entry up themselves.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused; each call inflates a new row. The adapter's view fields end
        // up pointing at the most recent row bound.
        View v = View.inflate(context, R.layout.contacts_custom_layout, null);
        cotactsLayout=(LinearLayout)v.findViewById(R.id.contactsLayoutId);
        contactsHeading=(TextView)v.findViewById(R.id.tvContactsHeading);
        contactsText=(TextView)v.findViewById(R.id.tvContactsText);

        contactsHeading.setText(contactList.get(position).getHeading());
        contactsText.setText(contactList.get(position).getText());
        contactName=contactList.get(position).getHeading();
        contactNumber=contactList.get(position).getText();

        // Tags let a list click listener read the name and number straight from the clicked row.
        v.setTag(R.id.contactNumber,contactNumber);
        v.setTag(R.id.contactName,contactName);

        return v ;
    }

    public void addAnalyticsEvent(String label,String category){
        // The application comes from AnalyticsSampleApp.Companion.getAppContext() and must be an
        // AnalyticsSampleApp for the cast to succeed.
        AnalyticsSampleApp application = (AnalyticsSampleApp)AnalyticsSampleApp.Companion.getAppContext();
        Tracker t = application.getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);

        // Build and send an Event.
        t.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction("CALL")
                .setLabel(label)
                .setValue(1)
                .build());
    }
}
