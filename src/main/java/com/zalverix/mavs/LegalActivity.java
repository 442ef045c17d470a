/*
 * Shows a legal screen with a version label and a two-row list whose rows open the privacy policy
 * and terms screens. onCreate reads the installed package's versionCode, binds views from the
 * layout given by getLayoutRes, hides the header frame and fills the list. onStart and onStop
 * report the screen to Google Analytics.
 */
package com.zalverix.mavs;

import acm.zalverix.com.tixanalytics.TixAnalytics;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.zalverix.mavs.Adapter.MoreListAdapter;
import com.zalverix.mavs.WebViews.PrivacyPolicy;
import com.zalverix.mavs.WebViews.TermsOfUse;

import java.util.ArrayList;

public class LegalActivity extends BaseNavigationActivity {
	ListView listView;

	MoreListAdapter adapter;

	Button btnOpenDrawer;

	DrawerLayout homeDrawer;

	ArrayList<String> dataList = new ArrayList<String>();

	String layoutAlignment = "center";

	FrameLayout headerLayout;

	TextView legalVersion;

	/**
	 * The version label prints this fixed string. Only versionCode comes from the installed
	 * package.
	 */
	String versionName = "5.1.3";

	int versionCode;

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_legal;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PackageInfo pInfo;
		// If the package lookup throws, versionCode keeps its default 0, and the label reads
		// "Official Sample Team App V 5.1.3(0)".
		try {
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			Log.e("name", "name" + pInfo.versionName);
			Log.e("Code", "code" + pInfo.versionCode);

			versionCode = pInfo.versionCode;

		} catch (Exception e) {
			e.printStackTrace();

		}

		btnOpenDrawer = (Button) findViewById(R.id.btn_openDrawerMore);
		headerLayout = (FrameLayout) findViewById(R.id.header_layout);
		homeDrawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		legalVersion = (TextView) findViewById(R.id.legalVersion);

		// setting Header Text
		tvHeaderText.setText(R.string.legal);
		headerLayout.removeAllViews();
		headerLayout.setVisibility(View.GONE);

		legalVersion.setText("Official Sample Team App V " + versionName + "(" + versionCode + ")");

		btnOpenDrawer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				homeDrawer.openDrawer(Gravity.LEFT);
			}
		});

		// Row order matters: the click handler maps position 0 to the privacy policy and position
		// 1 to the terms, so adding or reordering rows here means changing the switch below as
		// well.
		dataList.add("Privacy Policy");
		dataList.add("Terms");

		listView = (ListView) findViewById(R.id.lv_legal);
		adapter = new MoreListAdapter(getApplicationContext(), dataList, layoutAlignment);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions other than 0 and 1 do nothing. Each branch starts its web screen, then
				// reports a view event named "LEGAL" followed by that page's URL string resource.
				switch (position) {
					case 0:
						Intent privacyIntent = new Intent(getApplicationContext(), PrivacyPolicy.class);
						startActivity(privacyIntent);
						TixAnalytics.sharedInstance().reportViewEvent("LEGAL" + getResources().getString(R.string.privacyPolicyUrl));
						break;

					case 1:
						Intent termsIntent = new Intent(getApplicationContext(), TermsOfUse.class);
						startActivity(termsIntent);
						TixAnalytics.sharedInstance().reportViewEvent("LEGAL" + getResources().getString(R.string.TOfUUrl));
						break;
				}
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with reportActivityStop in onStop, so analytics sees the screen only while it is
		// started.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}
}
