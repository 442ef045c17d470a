/*
 * Shows a fixed list of eight contacts inside the shared navigation shell. Tapping a row opens a
 * confirm dialog, and accepting it places a phone call. When the CALL_PHONE permission is missing,
 * the call is deferred until onRequestPermissionsResult, which dials the contactNumber saved by
 * the last tap. Taps and calls are reported both to TixAnalytics and to a Google Analytics
 * tracker. Screen-level reporting is paired across onStart and onStop.
 */
package com.zalverix.mavs;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zalverix.mavs.Adapter.ContactsAdapter;
import com.zalverix.mavs.Util.BottomNavigationViewEx;
import com.zalverix.mavs.pojo.contacts.ContactsList;

import java.util.ArrayList;
import java.util.List;

public class ContactsActivity extends BaseNavigationActivity {

    ListView listView;
    int listSize = 8;
    List<ContactsList> contactsDataList = new ArrayList<ContactsList>();
    ContactsAdapter adapter;
    DrawerLayout homeDrawer;
    Button btnOpenDrawer;
    BottomNavigationViewEx bottomNavigationViewEx;
    FrameLayout headerLayout;
    /**
     * Set on each row tap and read later by the permission callback, so it always holds the most
     * recently tapped number.
     */
    String contactNumber;
    String contactName;
    /**
     * Request code passed to requestPermissions for the call permission.
     */
    int CALL_PHONE_PERMISSION_CODE = 9010;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_contacts;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        headerLayout = (FrameLayout) findViewById(R.id.header_layout);
        // Empties and hides the header area, so this screen shows no header.
        headerLayout.removeAllViews();
        headerLayout.setVisibility(View.GONE);
        bottomNavigationViewEx = (BottomNavigationViewEx) findViewById(R.id.navigation);

        initBottomNavigation(bottomNavigationViewEx);
        updateNavigationBarState(true);
        btnOpenDrawer = (Button) findViewById(R.id.btn_contactsOpenDrawerMore);
        btnOpenDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                homeDrawer.openDrawer(Gravity.LEFT);
            }

        });
        // The drawer button is wired up but then hidden, so its listener is not reachable through
        // the UI.
        btnOpenDrawer.setVisibility(View.GONE);
        // Each entry pairs a localized heading with a number. The list is built in display order
        // before the adapter is created.
        ContactsList contactObject = new ContactsList();
        contactObject.setHeading(this.getString(R.string.aac_guest_resource));
        contactObject.setText("555-010-0001");
        contactsDataList.add(contactObject);


        //contact 2
        ContactsList contactObject2 = new ContactsList();
        contactObject2.setHeading(this.getString(R.string.aac_box_office));
        contactObject2.setText("555-010-0002");
        contactsDataList.add(contactObject2);

        //contact 3
        ContactsList contactObject3 = new ContactsList();
        contactObject3.setHeading(this.getString(R.string.aac_emergency_line));
        contactObject3.setText("555-010-0003");
        contactsDataList.add(contactObject3);

        //contact 4
        ContactsList contactObject4 = new ContactsList();
        contactObject4.setHeading(this.getString(R.string.dallas_mavs_num));
        contactObject4.setText("555-010-0004");
        contactsDataList.add(contactObject4);

        //contact 5
        ContactsList contactObject5 = new ContactsList();
        contactObject5.setHeading(this.getString(R.string.parking_offices));
        contactObject5.setText("555-010-0005");
        contactsDataList.add(contactObject5);

        //contact 6
        ContactsList contactObject6 = new ContactsList();
        contactObject6.setHeading(this.getString(R.string.restaurant_reservations));
        contactObject6.setText("555-010-0006");
        contactsDataList.add(contactObject6);

        //contact 7
        ContactsList contactObject7 = new ContactsList();
        contactObject7.setHeading(this.getString(R.string.lost_and_found));
        contactObject7.setText("555-010-0007");
        contactsDataList.add(contactObject7);

        //contact 8
        ContactsList contactObject8 = new ContactsList();
        contactObject8.setHeading(this.getString(R.string.fan_shops));
        contactObject8.setText("555-010-0008");
        contactsDataList.add(contactObject8);


        // The adapter receives this same list instance, so the eight entries added above are what
        // the ListView shows.
        adapter = new ContactsAdapter(this, contactsDataList);
        listView = findViewById(R.id.lv_contacts);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Name and number come from view tags on the tapped row, not from contactsDataList
                // by position. A row without either tag would fail at toString.
                contactName = view.getTag(R.id.contactName).toString();
                contactNumber = view.getTag(R.id.contactNumber).toString();

                // The label is the tap-alert prefix followed by the number, logged when the dialog
                // opens, before the user confirms.
                addAnalyticsEvent(getResources().getString(R.string.ANALYTICS_TAP_CALL_ALERT_) + contactNumber, getResources().getString(R.string.ANALYTICS_VIEW_MORE_CONTACTS));


                AlertDialog Alert = new AlertDialog.Builder(ContactsActivity.this).create();
                Alert.setTitle("Call");
                Alert.setMessage(contactName + "?");
                Alert.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Logged on OK, before the permission check, so it is recorded even when
                        // the call is then deferred or denied.
                        addAnalyticsEvent(getResources().getString(R.string.ANALYTICS_TAP_CALL_MADE_) + contactNumber, getResources().getString(R.string.ANALYTICS_VIEW_MORE_CONTACTS));

                        // Before Android M, permissions are granted at install time, so only M and
                        // later need the runtime check.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                && ActivityCompat.checkSelfPermission(ContactsActivity.this,
                                Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(ContactsActivity.this,
                                    new String[]{Manifest.permission.CALL_PHONE}
                                    , CALL_PHONE_PERMISSION_CODE);
                            // Stops here and lets onRequestPermissionsResult place the call once
                            // the user answers the prompt.
                            return;
                        }
                        // ACTION_CALL dials at once, without a dialer confirmation screen.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contactNumber));
                        startActivity(intent);
                    }
                });
                Alert.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                Alert.show();
            }

        });

        // Reports the screen view once per creation of the activity.
        TixAnalytics.sharedInstance().reportViewEvent(getResources().getString(R.string.ANALYTICS_VIEW_MORE_CONTACTS));


    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                    String[] permissions,
                                    int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array means the request was interrupted, and it falls through to
        // the denied toast.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            // Checks the permission again before starting ACTION_CALL; if it is still not granted,
            // the method silently does nothing.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contactNumber)));
        } else {
            Toast.makeText(getApplicationContext(), "Permission denied", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Paired with reportActivityStop in onStop so Google Analytics tracks this screen's
        // visible lifetime.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    /**
     * Sends one event to both TixAnalytics and the app-wide Google Analytics tracker. The tracker
     * event always has action "CALL" and value 1, with the given label and category.
     */
    public void addAnalyticsEvent(String label, String category)
    {
        TixAnalytics.sharedInstance().reportTapEvent(label, category);

        // Get tracker.
        Tracker tracker = ((AnalyticsSampleApp) AnalyticsSampleApp.Companion.getAppContext()).getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);

        // Start building the Event.
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction("CALL")
                .setLabel(label)
                .setValue(1)
                .build());
    }

    @Override
    public int getNavigationMenuItemId() {
        return R.id.nav_profile;
    }

    @Override
    protected void onStop() {
        super.onStop();

        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
