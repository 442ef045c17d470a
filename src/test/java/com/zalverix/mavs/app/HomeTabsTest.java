/*
 * Robolectric tests of the home screen. They cover tab selection, deep links, and drawer and
 * bottom-bar navigation from other screens. They also check the profile and team tabs and the home
 * view model's coupon and feed handling. The class installs a shadow for the Cast context and
 * instruments the Cast framework package so that shadow can apply. The static helpers open home on
 * a route, read the fragment in the tab container after idling the main looper, and tap a Compose
 * row by its text; other tests reuse them. Tests that need network data start a local server, and
 * after each test the server, the firestore.dir property and Koin are torn down.
 */
package com.zalverix.mavs.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.zalverix.mavs.AccountLaunchActivity;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.GlobalConstants;
import com.zalverix.mavs.PlayersActivity;
import com.zalverix.mavs.R;
import com.zalverix.mavs.SettingsActivity;
import com.zalverix.mavs.Util.CouponUtils;
import com.zalverix.mavs.WebViews.SliderNewsView;
import com.zalverix.mavs.activities.homeactivity.HomeViewModel;
import com.zalverix.mavs.activity_fragment_v3.activities.HomeActivity;
import com.zalverix.mavs.activity_fragment_v3.fragments.AccountLaunchFragment;
import com.zalverix.mavs.activity_fragment_v3.fragments.GameDayArenaFragment;
import com.zalverix.mavs.activity_fragment_v3.fragments.GameDayFragment;
import com.zalverix.mavs.activity_fragment_v3.fragments.LatestFragment;
import com.zalverix.mavs.activity_fragment_v3.fragments.MavsFragment;
import com.zalverix.mavs.activity_fragment_v3.fragments.ProfileFragment;
import com.zalverix.mavs.activity_fragment_v3.fragments.ScheduleFragment;
import com.zalverix.mavs.localserver.LocalServer;
import com.zalverix.mavs.sso.util.Transform.SSOPreference;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The home screen's tabs: picked by NAVIGATION_ROUTE, switched by the bottom bar, reopened from other screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class, shadows = ShadowCastContext.class, instrumentedPackages = "com.google.android.gms.cast.framework")
public class HomeTabsTest {

    private LocalServer server;

    @After
    public void stop() {
        // Only the tests that need data start the server, so it is null after the others.
        if (server != null) {
            server.stop();
        }
        System.clearProperty("firestore.dir");
        GlobalContext.INSTANCE.stopKoin();
    }

    public static Fragment tab(HomeActivity home) {
        // Fragment transactions are committed through the main looper, so it is idled first.
        // Without that, a tab switch just requested would still show the old fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.home_fragment_container);
    }

    /**
     * Every home opened here also carries Type set to WatchingAtHome, which tabs can read from
     * their arguments.
     */
    public static HomeActivity open(String route) {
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

        // setSelectedItemId fires the selection listener as a tap would, so each call swaps the
        // tab inside the same activity.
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
    public void notificationLinkOfANewIntentOpensItsTabAndRecreationKeepsTheChosenTab() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        assertTrue(tab(home.get()) instanceof ScheduleFragment);
        // newIntent delivers the deep link to the running activity, which reads it from the
        // urlToOpen extra.
        home.newIntent(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("urlToOpen", home.get().getDEEP_LINK_LATEST()));
        assertTrue(tab(home.get()) instanceof LatestFragment);

        ((BottomNavigationView) home.get().findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_gameday);
        assertTrue(tab(home.get()) instanceof GameDayFragment);
        // recreate destroys and rebuilds the activity with its saved state. Seeing game day
        // afterwards shows the chosen tab was restored and not taken again from the first intent.
        home.recreate();
        assertTrue(tab(home.get()) instanceof GameDayFragment);
    }

    @Test
    public void routeExtraPicksTheTabAndReachesItsArguments() {
        Fragment prompt = tab(open(GlobalConstants.ROUTE_TO_ACCOUNT_LAUNCH));
        assertTrue(prompt instanceof AccountLaunchFragment);
        // The Type extra of the home intent reaches the prompt fragment as an argument.
        assertEquals("WatchingAtHome", prompt.requireArguments().getString("Type"));

        // the arena route loads the game-day cards through the card module
        Fragment arena = tab(open(GlobalConstants.ROUTE_TO_GAMEDAY_ARENA));
        assertTrue(arena instanceof GameDayArenaFragment);
        // The adapter is read without any wait, so it must already be set when setup returns.
        assertNotNull(((RecyclerView) arena.requireView().findViewById(R.id.rvGameDayCard)).getAdapter());
    }

    @Test
    public void drawerItemOnAnotherScreenReopensHomeOnItsTab() throws Exception {
        AccountLaunchActivity screen = Robolectric.buildActivity(AccountLaunchActivity.class).setup().get();
        NavigationView drawer = screen.findViewById(R.id.nav_view);
        // items and routes are parallel arrays: entry i of one pairs with entry i of the other.
        // For example, the team item pairs with the schedule route.
        int[] items = {R.id.nav_latest, R.id.nav_team, R.id.nav_gameday, R.id.nav_shop, R.id.nav_profile};
        String[] routes = {GlobalConstants.ROUTE_TO_LATEST, GlobalConstants.ROUTE_TO_SCHEDULE, GlobalConstants.ROUTE_TO_GAMEDAY,
                GlobalConstants.ROUTE_TO_MAVS, GlobalConstants.ROUTE_TO_PROFILE};
        for (int i = 0; i < items.length; i++) {
            screen.onNavigationItemSelected(drawer.getMenu().findItem(items[i]));
            // started consumes the recorded starts up to the home intent, so each round reads the
            // intent from its own selection.
            Intent next = AppStartTest.started(HomeActivity.class);
            assertEquals(routes[i], next.getStringExtra(GlobalConstants.NAVIGATION_ROUTE));
            // Drawer navigation must also set the back-pressed flag on the intent it starts.
            assertTrue(next.getBooleanExtra(GlobalConstants.NAVIGATION_ROUTE_BACK_PRESSED, false));
        }
    }

    @Test
    public void bottomBarOnAnotherScreenReopensHomeOnItsTab() throws Exception {
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ((BottomNavigationView) screen.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_gameday);
        Intent next = AppStartTest.started(HomeActivity.class);
        assertEquals(GlobalConstants.ROUTE_TO_GAMEDAY, next.getStringExtra(GlobalConstants.NAVIGATION_ROUTE));
    }

    @Test
    public void latestTabShowsTheFeedWithThePromotionAndOpensAnArticle() throws Exception {
        // The data folder is found through accounts.json, and the server serves that whole folder.
        File data = new File(getClass().getResource("/app/data/accounts.json").toURI()).getParentFile();
        server = new LocalServer(data).http(LocalServer.PORT).start();
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-6");
        File firestore = new File(getClass().getResource("/app/firestore-latest/promotion_feed.json").toURI()).getParentFile();
        // The property is set before home opens, so the feed reads its promotion from this folder;
        // stop clears it afterwards.
        System.setProperty("firestore.dir", firestore.getPath());

        Fragment latest = tab(open(GlobalConstants.ROUTE_TO_LATEST));
        assertTrue(latest instanceof LatestFragment);
        RecyclerView feed = latest.requireView().findViewById(R.id.rvHomeItems);
        // Only the adapter's presence is awaited. The count is asserted right after, so both feed
        // entries must already be in the adapter when it is set.
        AppStartTest.await(() -> feed.getAdapter() != null);
        // the news item, then the promotion at its position 2; the tweet is left out
        assertEquals(2, feed.getAdapter().getItemCount());

        // A RecyclerView creates no view holders until it is measured and laid out, so it is given
        // an exact 1080 by 1920 size first. Without this, findViewHolderForAdapterPosition returns
        // null.
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 1080, 1920);
        // The click goes to the news row's inner view, not the row itself. The article screen must
        // receive the item's title as an extra.
        feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.newsAdapter).performClick();
        Intent article = AppStartTest.started(SliderNewsView.class);
        assertEquals("Home opener tonight", article.getStringExtra("title"));
    }

    @Test
    public void signedInProfileItemShowsTheProfile() throws Exception {
        // Saving profile data to the shared preference is what makes the profile item count as
        // signed in here.
        SSOPreference.getInstance().saveProfileData(new JSONObject("{\"hasError\":false,\"data\":{\"id\":\"41\","
                + "\"firstName\":\"Dana\",\"lastName\":\"Fan\",\"accountCreationTimeStamp\":\"2025-10-01T18:30:00.000Z\"}}"));
        HomeActivity home = open(GlobalConstants.ROUTE_TO_SCHEDULE);
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.nav_profile);
        Fragment profile = tab(home);
        assertTrue(profile instanceof ProfileFragment);
        assertEquals("Dana Fan", ((TextView) profile.requireView().findViewById(R.id.tvUserName)).getText().toString());
        // The account creation timestamp must show as a spelled-out month, day and year.
        assertEquals("October 1, 2025", ((TextView) profile.requireView().findViewById(R.id.tvSignedwiththeMavson)).getText().toString());
    }

    @Test
    public void couponListReadFromTheCacheShowsTheCouponAlertOnce() {
        // An expiry 3,600,000 ms ahead, one hour, keeps the coupon unexpired for the whole test.
        String later = String.valueOf(System.currentTimeMillis() + 3_600_000);
        CouponUtils.saveCouponInPreference(later);
        HomeViewModel model = new HomeViewModel(RuntimeEnvironment.getApplication());
        // The tag COUPON_SERVICE_RESPONSE routes the reply to the coupon handling. The resulting
        // list must hold two entries.
        model.onServiceResponse("{\"data\":[{\"couponId\":\"c-7\",\"couponExpiryTime\":\"" + later + "\"}]}",
                "COUPON_SERVICE_RESPONSE");
        assertEquals(2, model.couponObservable().getValue().size());

        // the same list again, now from the cache the reply was saved in
        model.callCouponService("http://localhost:8765/coupons", false);
        assertEquals(2, model.couponObservable().getValue().size());
    }

    @Test
    public void couponReplyWithoutItsDataArrayIsDroppedAlsoFromTheCache() {
        HomeViewModel model = new HomeViewModel(RuntimeEnvironment.getApplication());
        // A reply without a data array leaves the coupon value null. That same reply is what gets
        // cached, so the cached read below also yields null.
        model.onServiceResponse("{\"success\":\"true\"}", "COUPON_SERVICE_RESPONSE");
        model.callCouponService("http://localhost:8765/coupons", false);
        assertNull(model.couponObservable().getValue());
    }

    @Test
    public void homeFeedReplyWithoutItsDataArrayShowsAsAFailedLoadAlsoFromTheCache() {
        HomeViewModel model = new HomeViewModel(RuntimeEnvironment.getApplication());
        // A reply with one item in its data array sets the feed value. A later reply without the
        // array clears it to null.
        model.onServiceResponse("{\"data\":[{\"type\":\"NEWS_FEED\"}]}", "HomeServiceResponse");
        assertNotNull(model.initHomeFeedObservable().getValue());
        model.onServiceResponse("{\"success\":\"true\"}", "HomeServiceResponse");
        assertNull(model.initHomeFeedObservable().getValue());
        // the reply was cached as every first page is, and the next visit reads it from there
        model.callHomeService("http://localhost:8765/feed", false, "Page1");
        assertNull(model.initHomeFeedObservable().getValue());
    }

    /** The texts of the team view's rows, with each row's node. */
    private static void rows(SemanticsNode node, List<String> texts, List<SemanticsNode> nodes) {
        // Only nodes that carry a Text property are recorded, in depth-first order, so texts and
        // nodes stay aligned by index: texts[i] is the text of nodes[i].
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            StringBuilder text = new StringBuilder();
            // A node's Text property is a list of annotated strings, joined here into a single row
            // text.
            for (AnnotatedString part : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                text.append(part.getText());
            }
            texts.add(text.toString());
            nodes.add(node);
        }
        for (SemanticsNode child : node.getChildren()) {
            rows(child, texts, nodes);
        }
    }

    @Test
    public void teamTabListsTheTeamScreensAndOpensOne() throws Exception {
        File data = new File(getClass().getResource("/app/data/accounts.json").toURI()).getParentFile();
        // The server and the device id are set before the tab opens, so whatever the tab loads at
        // start can see them.
        server = new LocalServer(data).http(LocalServer.PORT).start();
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
        Fragment team = tab(open(GlobalConstants.ROUTE_TO_MAVS));
        tapTeamRow(team, "Players");
        assertNotNull(AppStartTest.started(PlayersActivity.class));
    }

    /** Waits until the Team tab's team view shows a row with the given text, and taps it. */
    public static void tapTeamRow(Fragment team, String text) {
        // The team view's first child is the Compose host view, cast to ViewRootForTest to reach
        // its semantics tree.
        ViewRootForTest root = (ViewRootForTest) ((ViewGroup) team.requireView().findViewById(R.id.teamView)).getChildAt(0);
        List<String> texts = new ArrayList<>();
        List<SemanticsNode> nodes = new ArrayList<>();
        long end = System.currentTimeMillis() + 20000;
        View screen = team.requireView();
        // Each round measures and lays out the whole tab at 1080 by 1920, lets 50 ms of
        // main-looper time pass, and rebuilds both lists from the unmerged tree. Rows appear only
        // after composition and layout, so they have to be collected again each time. The loop
        // ends when the text appears or after twenty seconds.
        while (!texts.contains(text) && System.currentTimeMillis() < end) {
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 1920);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            texts.clear();
            nodes.clear();
            rows(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), texts, nodes);
        }
        // The failure message lists the texts found and the host view's height. A height of zero
        // means the host was never laid out.
        assertTrue(texts + " " + root.getView().getHeight(), texts.contains(text));

        // If texts repeat, indexOf picks the first matching row in depth-first order.
        Rect bounds = nodes.get(texts.indexOf(text)).getBoundsInRoot();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down event and then an up event go to the host view at the centre of the node's
            // bounds in root coordinates, which Compose takes as a tap. For example, bounds from 0
            // to 200 horizontally give x = 100.
            MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, (bounds.getLeft() + bounds.getRight()) / 2,
                    (bounds.getTop() + bounds.getBottom()) / 2, 0);
            root.getView().dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
