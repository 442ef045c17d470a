package com.zalverix.mavs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zalverix.mavs.fragments.TabFragmentNews;
import com.zalverix.mavs.fragments.TabFragmentStats;
import com.zalverix.mavs.fragments.TabFragmentVideos;

/**
 * <code>PagerAdapter</code>
 * -----------------------------
 * Pager adapter for the player bio tabs: 0 bio, 1 news, 2 videos, 3 stats, 4 twitter. Tabs
 * without a fragment in the build (the bio itself is shown above the pager) get an empty page.
 */
public class PagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;

    public PagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 1:
                return new TabFragmentNews();
            case 2:
                return new TabFragmentVideos();
            case 3:
                return new TabFragmentStats();
            default:
                return new Fragment();
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
