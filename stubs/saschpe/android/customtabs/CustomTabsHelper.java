// Stand-in for saschpe.android.customtabs.CustomTabsHelper (saschpe android-customtabs library, not served
// by the registry). Hands on to androidx.browser: opens a Custom Tab where a provider is installed,
// otherwise the fallback.
package saschpe.android.customtabs;

import android.content.Context;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;

public class CustomTabsHelper {

    /**
     * Opens the page when no Custom Tabs browser is installed.
     */
    public interface CustomTabFallback {
        void openUri(Context context, Uri uri);
    }

    public static void openCustomTab(Context context, CustomTabsIntent customTabsIntent, Uri uri, CustomTabFallback fallback) {
        String packageName = CustomTabsClient.getPackageName(context, null);
        if (packageName == null) {
            fallback.openUri(context, uri);
        } else {
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.launchUrl(context, uri);
        }
    }
}
