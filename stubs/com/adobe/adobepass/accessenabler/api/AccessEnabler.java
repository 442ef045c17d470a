// Stand-in for AccessEnabler of Adobe Pass (com.adobe.adobepass.accessenabler), Adobe's TV-provider sign-in SDK,
// which no registry serves. It reaches no provider and keeps no token: it answers "not authenticated" unless a
// test's own call signs in (signIn), and reports to its delegate on the caller's thread.
package com.adobe.adobepass.accessenabler.api;

import android.content.Context;
import com.adobe.adobepass.accessenabler.models.MetadataKey;
import com.adobe.adobepass.accessenabler.models.MetadataStatus;
import com.adobe.adobepass.accessenabler.models.Mvpd;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AccessEnabler {
    public static final int ACCESS_ENABLER_STATUS_SUCCESS = 1;
    public static final int ACCESS_ENABLER_STATUS_ERROR = 0;
    public static final int METADATA_KEY_TTL_AUTHN = 0;
    public static final int METADATA_KEY_TTL_AUTHZ = 1;
    public static final int METADATA_KEY_DEVICE_ID = 2;
    public static final int METADATA_KEY_USER_META = 3;
    public static final String METADATA_ARG_RESOURCE_ID = "resource_id";
    public static final String METADATA_ARG_USER_META = "user_metadata_name";
    public static final String SP_URL_PATH_LOGOUT = "/adobe-services/logout";
    public static final String USER_NOT_AUTHENTICATED_ERROR = "User Not Authenticated Error";
    public static final String PROVIDER_NOT_SELECTED_ERROR = "Provider not Selected Error";

    private static volatile String signedInProvider;

    private final String redirectUrl;
    private final Map<String, String> options = new HashMap<>();
    private IAccessEnablerDelegate delegate;
    private String selectedProvider;

    private AccessEnabler(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public static class Factory {
        public static AccessEnabler getInstance(Context appContext, String softwareStatement, String redirectUrl) {
            // The context and software statement are ignored here, while the Adobe Pass SDK uses
            // the software statement to register the app.
            return new AccessEnabler(redirectUrl);
        }
    }

    /** Test hook: the user is signed in with the given provider (null signs out). */
    public static void signIn(String providerId) {
        signedInProvider = providerId;
    }

    public static String getVersion() {
        // A fixed text here, while the SDK reports its own version.
        return "stand-in";
    }

    public void setDelegate(IAccessEnablerDelegate delegate) {
        this.delegate = delegate;
    }

    public void setRequestor(String requestorId) {
        // The requestor id is ignored and success is reported at once, while the SDK first fetches
        // the requestor's configuration from its server.
        delegate.setRequestorComplete(ACCESS_ENABLER_STATUS_SUCCESS);
    }

    public void setOptions(Map<String, String> options) {
        this.options.putAll(options);
    }

    public void checkAuthentication() {
        boolean signedIn = signedInProvider != null;
        delegate.setAuthenticationStatus(signedIn ? ACCESS_ENABLER_STATUS_SUCCESS : ACCESS_ENABLER_STATUS_ERROR,
                signedIn ? null : USER_NOT_AUTHENTICATED_ERROR);
    }

    public void getAuthentication() {
        getAuthentication(false, null);
    }

    public void getAuthentication(boolean forceAuthn, Map<String, Object> data) {
        if (signedInProvider != null && !forceAuthn) {
            delegate.setAuthenticationStatus(ACCESS_ENABLER_STATUS_SUCCESS, null);
        } else {
            delegate.displayProviderDialog(new ArrayList<Mvpd>());
        }
    }

    public void setSelectedProvider(String mvpdId) {
        selectedProvider = mvpdId;
        if (mvpdId == null) {
            delegate.setAuthenticationStatus(ACCESS_ENABLER_STATUS_ERROR, PROVIDER_NOT_SELECTED_ERROR);
        } else {
            delegate.selectedProvider(new Mvpd(mvpdId));
        }
    }

    public void getSelectedProvider() {
        delegate.selectedProvider(selectedProvider == null ? null : new Mvpd(selectedProvider));
    }

    public void checkAuthorization(String resourceId) {
        if (signedInProvider != null) {
            delegate.setToken("stand-in-token", resourceId);
        } else {
            delegate.tokenRequestFailed(resourceId, USER_NOT_AUTHENTICATED_ERROR, "The user is not signed in");
        }
    }

    public void getMetadata(MetadataKey key) {
        delegate.setMetadataStatus(key, new MetadataStatus(null, null, false));
    }

    public void logout() {
        signedInProvider = null;
        delegate.navigateToUrl(redirectUrl + SP_URL_PATH_LOGOUT);
    }
}
