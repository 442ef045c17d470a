package com.zalverix.mavs.Util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalverix.mavs.Adapter.TabViewPagerAdapter;

/**
 * The pager adapter of the sign-up and password screens; the same as TabViewPagerAdapter.
 */
public class GlobalViewPagerAdapter extends TabViewPagerAdapter {

    public GlobalViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
        addFragments(fragment, title);
    }
}
