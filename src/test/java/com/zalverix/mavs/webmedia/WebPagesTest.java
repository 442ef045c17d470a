/*
 * Checks the app's WebView screens under Robolectric: each built screen must have loaded its URL
 * string resource with JavaScript enabled, read back as the WebView shadow's last loaded URL.
 * Further tests cover the screen that takes its address and title from intent extras, back
 * navigation in the shop, the notification screen that hands a saved link to another app, in-page
 * links, and the MVP screen that passes its address to another activity. Started intents are found
 * with the started helper of the PagesServer superclass.
 */
package com.zalverix.mavs.webmedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.it.gcmvp.GcmvpCordovaActivity;
import com.zalverix.ShopActivity;
import com.zalverix.mavs.AnalyticsSampleApp;
import com.zalverix.mavs.BaseNavigationActivity;
import com.zalverix.mavs.GCMVPActivity;
import com.zalverix.mavs.R;
import com.zalverix.mavs.WebViews.ArenaPolicies;
import com.zalverix.mavs.WebViews.DraftWebView;
import com.zalverix.mavs.WebViews.DynamicWebView;
import com.zalverix.mavs.WebViews.Feedback;
import com.zalverix.mavs.WebViews.GoldenDrik;
import com.zalverix.mavs.WebViews.MavsCollegePass;
import com.zalverix.mavs.WebViews.MavsGear;
import com.zalverix.mavs.WebViews.MavsInsider;
import com.zalverix.mavs.WebViews.NotificationWebView;
import com.zalverix.mavs.WebViews.PromotionsActivity;
import com.zalverix.mavs.WebViews.SeatUpgradeWebView;
import com.zalverix.mavs.WebViews.SelectSeatWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The web page screens: each opens its address setting in its WebView. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AnalyticsSampleApp.class)
public class WebPagesTest extends PagesServer {

    /**
     * A null intent lets Robolectric build the default launch intent. setup runs create, start and
     * resume, so the page has already been loaded when the view is looked up.
     */
    private static <T extends Activity> WebView open(Class<T> screen, Intent intent, int webViewId) {
        return Robolectric.buildActivity(screen, intent).setup().get().findViewById(webViewId);
    }

    private static void assertOpens(Class<? extends Activity> screen, int webViewId, int urlSetting) {
        WebView page = open(screen, null, webViewId);
        // The screen's class name is the assertion message, so a failure among the eleven calls
        // below names the screen it came from.
        assertEquals(screen.getSimpleName(), RuntimeEnvironment.getApplication().getString(urlSetting),
                shadowOf(page).getLastLoadedUrl());
        assertTrue(screen.getSimpleName(), page.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void eachPageOpensItsAddressSetting() {
        assertOpens(ArenaPolicies.class, R.id.wv_arena_policies, R.string.arenaPoliciesUrl);
        assertOpens(DraftWebView.class, R.id.wv_draft, R.string.draftUrl);
        assertOpens(Feedback.class, R.id.wv_feedback, R.string.zalverixFeedBackUrl);
        assertOpens(GoldenDrik.class, R.id.wv_goldendrik, R.string.goldenDrikUrl);
        assertOpens(MavsCollegePass.class, R.id.wv_mavs_college_pass, R.string.mavs_college_pass_url);
        assertOpens(MavsGear.class, R.id.wv_mav_gear, R.string.mavs_gear_url);
        assertOpens(MavsInsider.class, R.id.wv_mavs_insider, R.string.mavsInsiderUrl);
        assertOpens(PromotionsActivity.class, R.id.wv_promotions, R.string.promotions_url);
        assertOpens(SeatUpgradeWebView.class, R.id.wv_seat_upgrade, R.string.seat_upgrade_url);
        assertOpens(SelectSeatWebView.class, R.id.wv_select_seat, R.string.selectSeatUrl);
        assertOpens(ShopActivity.class, R.id.wv_shops, R.string.shop_url);

        // the promotion form's links open in the page screen that takes its address and title from the intent
        Intent link = new Intent(RuntimeEnvironment.getApplication(), DynamicWebView.class)
                .putExtra("URL", "http://localhost:8765/web/rules/").putExtra("VIEW_NAME", "Rules");
        // DynamicWebView has no address resource: the URL and VIEW_NAME extras choose the page and
        // the text of its tvHeaderText field.
        DynamicWebView dynamic = Robolectric.buildActivity(DynamicWebView.class, link).setup().get();
        assertEquals("http://localhost:8765/web/rules/", shadowOf((WebView) dynamic.findViewById(R.id.wv_dynamic)).getLastLoadedUrl());
        assertEquals("Rules", dynamic.tvHeaderText.getText().toString());
    }

    @Test
    public void shopBackStepsThroughThePagesThenLeaves() {
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        WebView page = shop.findViewById(R.id.wv_shops);
        // the shop's page, then a page its link led to
        shadowOf(page).pushEntryToHistory(shadowOf(page).getLastLoadedUrl());
        shadowOf(page).pushEntryToHistory("http://localhost:8765/web/shop/jerseys.html");

        // The first press steps the page back once instead of leaving. The second press, with no
        // earlier page left, finishes the shop.
        shop.onBackPressed();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(shop.isFinishing());

        shop.onBackPressed();
        assertTrue(shop.isFinishing());
    }

    @Test
    public void notificationPageHandsTheSavedLinkToAnotherApp() {
        // commit writes synchronously, so the link is in NOTIFICATION_PREF before the screen is
        // created.
        RuntimeEnvironment.getApplication().getSharedPreferences("NOTIFICATION_PREF", 0).edit()
                .putString("URL", "http://localhost:8765/web/notice.html").commit();
        BaseNavigationActivity screen = Robolectric.buildActivity(NotificationWebView.class).setup().get();

        // The link is handed on as an ACTION_VIEW intent with the saved address as its data.
        Intent view = started(screen, i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertNotNull(view);
        assertEquals("http://localhost:8765/web/notice.html", view.getDataString());
    }

    @Test
    public void notificationPageWithoutASavedLinkStaysOpen() {
        // no app takes a view of an empty address
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        BaseNavigationActivity screen = Robolectric.buildActivity(NotificationWebView.class).setup().get();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aLinkWithinThePageOpensThatLink() {
        WebView page = open(ArenaPolicies.class, null, R.id.wv_arena_policies);
        String link = RuntimeEnvironment.getApplication().getString(R.string.arenaPoliciesUrl) + "#parking";
        // The client returns true, taking over the link, and loads it into the same WebView, so
        // the link becomes the last loaded URL.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link));
        assertEquals(link, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void mvpScreenHandsItsAddressToTheMvpWebAppAndCloses() {
        GCMVPActivity screen = Robolectric.buildActivity(GCMVPActivity.class).setup().get();

        // The address goes in the gcmvp_url extra, and the screen finishes itself after starting
        // the other activity.
        Intent mvp = started(screen, GcmvpCordovaActivity.class);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.gcmvp_url), mvp.getStringExtra("gcmvp_url"));
        assertTrue(screen.isFinishing());
    }
}
