package com.zalverix.mavs.walk;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalverix.mavs.AccountLaunchActivity;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.R;
import com.zalverix.mavs.SplashDefaultActivity;
import com.zalverix.mavs.WebViews.SliderNewsView;
import com.zalverix.mavs.accountflow.activities.LoginActivity;
import com.zalverix.mavs.activity_fragment_v3.activities.HomeActivity;
import com.zalverix.mavs.activity_fragment_v3.fragments.AccountLaunchFragment;
import com.zalverix.mavs.activity_fragment_v3.fragments.GameDayArenaFragment;
import com.zalverix.mavs.activity_fragment_v3.fragments.GameDayFragment;
import com.zalverix.mavs.activity_fragment_v3.fragments.LatestFragment;
import com.zalverix.mavs.activity_fragment_v3.fragments.MavsFragment;
import com.zalverix.mavs.activity_fragment_v3.fragments.ScheduleFragment;
import com.zalverix.mavs.app.AppStartTest;
import com.zalverix.mavs.app.ShadowCastContext;
import com.zalverix.mavs.localserver.LocalServer;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app on a phone of 360 x 740 dp (at 3 pixels a dp), drawn natively and walked by touch from the start: each control the walk
 * meets is shown, has a size, lies on the screen with nothing over it, and a touch at its centre does its job.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class, qualifiers = "w360dp-h740dp-xxhdpi", shadows = ShadowCastContext.class,
        instrumentedPackages = "com.google.android.gms.cast.framework")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneWalkTest {

    private LocalServer server;

    @Before
    public void serve() throws Exception {
        File data = new File(getClass().getResource("/app/data/accounts.json").toURI()).getParentFile();
        server = new LocalServer(data).http(LocalServer.PORT).start();
        System.setProperty("remoteconfig.file", new File(data, "remote_config.json").getPath());
        System.setProperty("firestore.dir", new File(getClass().getResource("/app/firestore-latest/promotion_feed.json").toURI()).getParent());
        AppStartTest.createProviders();
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("remoteconfig.file");
        System.clearProperty("firestore.dir");
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void fromTheStartEachTabAndWhatItOpensIsUsable() throws Exception {
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // the launcher stays under the system's splash screen (it keeps it on screen) until it opens the home screen
        Robolectric.buildActivity(SplashDefaultActivity.class).create().start().postCreate(null).resume();
        Intent next = AppStartTest.started(HomeActivity.class);
        assertNotNull(next);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        settle();
        // at the first start the account prompt comes over the schedule, with "maybe later" instead of the bottom bar
        AccountLaunchActivity prompt = opened(AccountLaunchActivity.class);
        usable(prompt, R.id.btnRegister, R.id.btnSignIn);
        tap(prompt, R.id.tvMayBeLater);
        assertTrue(prompt.isFinishing());
        assertTrue(tab(home) instanceof ScheduleFragment);
        RecyclerView games = home.findViewById(R.id.rvScheduleItems);
        AppStartTest.await(() -> games.getChildCount() > 1);
        usable(home, R.id.btnViewTickets, R.id.ivCalenderAdd);
        // a past game, then an upcoming home game
        usable(games.findViewHolderForAdapterPosition(1).itemView, R.id.tvOpponentTeamName, R.id.tvPastGameHomeScore, R.id.btnGameCenter);
        usable(games.findViewHolderForAdapterPosition(3).itemView, R.id.upcomingHome_tvUpcomingTime, R.id.btnUpcomingTicketBuy);

        tap(home, R.id.nav_latest);
        assertTrue(tab(home) instanceof LatestFragment);
        AppStartTest.await(() -> home.findViewById(R.id.newsAdapter) != null);
        usable(home, R.id.tickets_btnTickets, R.id.tickets_btnSchedule, R.id.rvHomeItems);
        tap(home, R.id.newsAdapter);
        SliderNewsView news = opened(SliderNewsView.class);
        usable(news, R.id.newsTitle, R.id.navigation);
        tap(news, R.id.tvHome);
        assertTrue(news.isFinishing());
        tap(home, R.id.nav_gameday);
        assertTrue(tab(home) instanceof GameDayFragment);
        usable(home, R.id.btnCheckInAtTheArena, R.id.btnAlreadyFoundMySeat, R.id.btnSkipCheckIn);
        tap(home, R.id.btnWatchingAtHome);
        HomeActivity atHome = opened(HomeActivity.class);
        assertTrue(tab(atHome) instanceof GameDayArenaFragment);
        usable(atHome, R.id.tvOppenentTeamVsHomeTeam, R.id.btnViewTickets, R.id.btnViewProfile, R.id.checkInView,
                R.id.tvGameCenter, R.id.tvArenaMaps, R.id.tvSecurity);
        tap(home, R.id.nav_shop);
        assertTrue(tab(home) instanceof MavsFragment);
        usable(home, R.id.ivMavsLogo, R.id.ivChat, R.id.teamView);
        tap(home, R.id.nav_profile);
        assertTrue(tab(home) instanceof AccountLaunchFragment);
        usable(home, R.id.tvBeginYourMFFLStory, R.id.btnRegister);
        tap(home, R.id.btnSignIn);
        LoginActivity signIn = opened(LoginActivity.class);
        usable(signIn, R.id.etEmailAddress, R.id.etPassword, R.id.btnLogin, R.id.btnResetPassword, R.id.tvAccount);
    }

    private static Fragment tab(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.home_fragment_container);
    }

    /**
     * Each view is shown, has a size, lies within the window (once a scrolling parent has brought it in), and a
     * touch at its centre lands on it (on the clickable row that holds it, for a label).
     */
    static void usable(Activity activity, int... ids) {
        usable(activity.getWindow().getDecorView(), ids);
    }

    /** The same, for the views of that part of a window (a list's row). */
    static void usable(View part, int... ids) {
        View window = part.getRootView();
        for (int id : ids) {
            View view = part.findViewById(id);
            String name = part.getResources().getResourceEntryName(id);
            assertNotNull(name, view);
            assertTrue(name + " is not shown", view.isShown());
            // as a finger scrolls a scrolling parent to it
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
            int[] at = new int[2];
            view.getLocationInWindow(at);
            assertTrue(name + " has no size: " + view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
            assertTrue(name + " lies off the screen at " + at[0] + "," + at[1], at[0] >= 0 && at[1] >= 0
                    && at[0] + view.getWidth() <= window.getWidth() && at[1] + view.getHeight() <= window.getHeight());
            float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
            View hit = touched(window, x, y);
            hit = hit != null ? hit : shown(window, x, y);
            assertTrue(name + " is covered by " + hit, within(hit, view) || !view.isClickable() && within(view, hit));
        }
    }

    /** Whether the view is that other one or lies inside it. */
    private static boolean within(View view, View other) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == other) {
                return true;
            }
        }
        return false;
    }

    /** The view that a touch at that point of the window goes to: the topmost clickable one there. */
    private static View touched(View view, float x, float y) {
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View child = ((ViewGroup) view).getChildAt(i);
                View hit = contains(child, x, y) ? touched(child, x, y) : null;
                if (hit != null) {
                    return hit;
                }
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    /** The deepest view shown at that point of the window, the later of two siblings being over the earlier. */
    private static View shown(View view, float x, float y) {
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (contains(child, x, y)) {
                    return shown(child, x, y);
                }
            }
        }
        return view;
    }

    private static boolean contains(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.getVisibility() == View.VISIBLE && x >= at[0] && x < at[0] + view.getWidth()
                && y >= at[1] && y < at[1] + view.getHeight();
    }

    /** A touch at the centre of a usable control, through the window as a finger gives it. */
    static void tap(Activity activity, int id) {
        usable(activity, id);
        View view = activity.findViewById(id);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what was started before this touch
        }
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** The screen of that class that was started last (others, such as the permission asks, aside), as shown. */
    static <T extends Activity> T opened(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(type.getSimpleName() + " was not opened", intent);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Lets the main looper run while the local server answers on its own threads. */
    static void settle() {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { return; }
        }
    }
}
