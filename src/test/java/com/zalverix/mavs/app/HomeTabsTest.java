package com.zalverix.mavs.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.zalverix.mavs.AccountLaunchActivity;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.GlobalConstants;
import com.zalverix.mavs.R;
import com.zalverix.mavs.activity_fragment_v3.activities.HomeActivity;
import com.zalverix.mavs.activity_fragment_v3.fragments.AccountLaunchFragment;
import com.zalverix.mavs.activity_fragment_v3.fragments.GameDayArenaFragment;
import com.zalverix.mavs.activity_fragment_v3.fragments.GameDayFragment;
import com.zalverix.mavs.activity_fragment_v3.fragments.LatestFragment;
import com.zalverix.mavs.activity_fragment_v3.fragments.MavsFragment;
import com.zalverix.mavs.activity_fragment_v3.fragments.ScheduleFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The home screen's tabs: picked by NAVIGATION_ROUTE, switched by the bottom bar, reopened from other screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class, shadows = ShadowCastContext.class, instrumentedPackages = "com.google.android.gms.cast.framework")
public class HomeTabsTest {

    @After
    public void stop() {
        GlobalContext.INSTANCE.stopKoin();
    }

    private static Fragment tab(HomeActivity home) {
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.home_fragment_container);
    }

    private static HomeActivity open(String route) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        intent.putExtra(GlobalConstants.NAVIGATION_ROUTE, route);
        intent.putExtra("Type", "WatchingAtHome");
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    @Test
    public void bottomBarSwitchesTabsInPlace() {
        HomeActivity home = open(GlobalConstants.ROUTE_TO_SCHEDULE);
        assertTrue(tab(home) instanceof ScheduleFragment);
        BottomNavigationView bar = home.findViewById(R.id.navigation);

        bar.setSelectedItemId(R.id.nav_latest);
        assertTrue(tab(home) instanceof LatestFragment);
        bar.setSelectedItemId(R.id.nav_gameday);
        assertTrue(tab(home) instanceof GameDayFragment);
        bar.setSelectedItemId(R.id.nav_shop);
        assertTrue(tab(home) instanceof MavsFragment);
        // Signed out, the profile item shows the account prompt instead of the profile.
        bar.setSelectedItemId(R.id.nav_profile);
        assertTrue(tab(home) instanceof AccountLaunchFragment);
        bar.setSelectedItemId(R.id.nav_team);
        assertTrue(tab(home) instanceof ScheduleFragment);
    }

    @Test
    public void routeExtraPicksTheTabAndReachesItsArguments() {
        Fragment prompt = tab(open(GlobalConstants.ROUTE_TO_ACCOUNT_LAUNCH));
        assertTrue(prompt instanceof AccountLaunchFragment);
        assertEquals("WatchingAtHome", prompt.requireArguments().getString("Type"));

        // the arena route loads the game-day cards through the card module
        Fragment arena = tab(open(GlobalConstants.ROUTE_TO_GAMEDAY_ARENA));
        assertTrue(arena instanceof GameDayArenaFragment);
        assertNotNull(((RecyclerView) arena.requireView().findViewById(R.id.rvGameDayCard)).getAdapter());
    }

    @Test
    public void drawerItemOnAnotherScreenReopensHomeOnItsTab() throws Exception {
        AccountLaunchActivity screen = Robolectric.buildActivity(AccountLaunchActivity.class).setup().get();
        NavigationView drawer = screen.findViewById(R.id.nav_view);
        screen.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_latest));

        Intent next = AppStartTest.started(HomeActivity.class);
        assertEquals(GlobalConstants.ROUTE_TO_LATEST, next.getStringExtra(GlobalConstants.NAVIGATION_ROUTE));
        assertTrue(next.getBooleanExtra(GlobalConstants.NAVIGATION_ROUTE_BACK_PRESSED, false));
    }
}
