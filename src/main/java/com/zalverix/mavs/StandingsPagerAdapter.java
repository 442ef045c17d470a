/*
 * Supplies the two standings tabs to a ViewPager: position 0 builds a ConferenceStandingsFragment
 * and position 1 a DivisionStandingsFragment, each given conferenceAdapter or divisionAdapter when
 * that public field was set beforehand.
 */
package com.zalverix.mavs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zalverix.mavs.fragments.ConferenceStandingsFragment;
import com.zalverix.mavs.fragments.DivisionStandingsFragment;

/**
 * <code>StandingsPagerAdapter</code>
 * -----------------------------
 * Pager adapter for the conference and division standings tabs.
 */
public class StandingsPagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;
    public TeamStandingsAdapter conferenceAdapter;
    public TeamStandingsAdapter divisionAdapter;
    public String content2;

    public StandingsPagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        // A new fragment is built on every call; positions other than 0 and 1 yield null, while
        // getCount reports whatever tab count the constructor received.
        switch (position) {
            case 0:
                ConferenceStandingsFragment tab1 = new ConferenceStandingsFragment();
                if (conferenceAdapter!=null) {
                    tab1.confStandingsAdapter = conferenceAdapter;
                }
                return  tab1;
            case 1:
               DivisionStandingsFragment tab2 = new DivisionStandingsFragment();
                if (divisionAdapter!=null) {
                    tab2.divisionStandingsAdapter = divisionAdapter;
                }
               return tab2;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
