/*
 * Wraps one AccessEnabler. init builds it from the tracked activity's application context, the
 * configuration's software statement and REDIRECT_URL. It then installs a delegate that forwards
 * each AccessEnabler callback to the matching AuthEngineDelegate method with its arguments
 * unchanged. init must run before setRequestor, because setRequestor uses the instance init
 * stores. The public final fields copy AccessEnabler constants so callers can read them through a
 * helper instance.
 */
package com.valdano.top.auth.engine;

import android.app.Activity;
import com.adobe.adobepass.accessenabler.api.AccessEnabler;
import com.adobe.adobepass.accessenabler.api.IAccessEnablerDelegate;
import com.adobe.adobepass.accessenabler.models.MetadataKey;
import com.adobe.adobepass.accessenabler.models.MetadataStatus;
import com.adobe.adobepass.accessenabler.models.Mvpd;
import com.valdano.nexus.react.CurrentActivityKt;
import com.valdano.top.auth.engine.events.CommandType;
import com.valdano.top.auth.model.AuthConfig;
import java.util.ArrayList;

/**
 * Makes the AccessEnabler, passes its callbacks on to an AuthEngineDelegate and holds its constants
 * (read as fields by AuthEngine and through getters by the engine commands).
 */
public class AccessEnablerHelper {
    /**
     * Passed to AccessEnabler.Factory.getInstance as the redirect URL on every init.
     */
    static final String REDIRECT_URL = "adobepass://android.app";

    /**
     * These are instance fields, not static ones, so every helper carries its own copy of the same
     * AccessEnabler values.
     */
    public final int ACCESS_ENABLER_STATUS_SUCCESS = AccessEnabler.ACCESS_ENABLER_STATUS_SUCCESS;
    public final int METADATA_KEY_TTL_AUTHN = AccessEnabler.METADATA_KEY_TTL_AUTHN;
    public final int METADATA_KEY_TTL_AUTHZ = AccessEnabler.METADATA_KEY_TTL_AUTHZ;
    public final int METADATA_KEY_DEVICE_ID = AccessEnabler.METADATA_KEY_DEVICE_ID;
    public final int METADATA_KEY_USER_META = AccessEnabler.METADATA_KEY_USER_META;
    public final String METADATA_ARG_RESOURCE_ID = AccessEnabler.METADATA_ARG_RESOURCE_ID;
    public final String METADATA_ARG_USER_META = AccessEnabler.METADATA_ARG_USER_META;
    public final String SP_URL_PATH_LOGOUT = AccessEnabler.SP_URL_PATH_LOGOUT;

    private AccessEnabler accessEnabler;

    /**
     * These getters return the matching fields. ACCESS_ENABLER_STATUS_SUCCESS and
     * SP_URL_PATH_LOGOUT have no getter and are read as fields.
     */
    public int getMETADATA_KEY_TTL_AUTHN() {
        return METADATA_KEY_TTL_AUTHN;
    }

    public int getMETADATA_KEY_TTL_AUTHZ() {
        return METADATA_KEY_TTL_AUTHZ;
    }

    public int getMETADATA_KEY_DEVICE_ID() {
        return METADATA_KEY_DEVICE_ID;
    }

    public int getMETADATA_KEY_USER_META() {
        return METADATA_KEY_USER_META;
    }

    public String getMETADATA_ARG_RESOURCE_ID() {
        return METADATA_ARG_RESOURCE_ID;
    }

    public String getMETADATA_ARG_USER_META() {
        return METADATA_ARG_USER_META;
    }

    /**
     * Returns the new AccessEnabler and also keeps it in the field. A second call replaces both
     * the kept instance and the delegate it reports to.
     */
    public AccessEnabler init(final AuthEngineDelegate delegate, AuthConfig config) {
        // The block has no context of its own: the activity the block runtime tracks gives it.
        Activity activity = CurrentActivityKt.getCurrentActivity().getValue();
        // With no tracked activity the context argument is null, and the result then depends on
        // AccessEnabler.Factory.
        accessEnabler = AccessEnabler.Factory.getInstance(
                activity != null ? activity.getApplicationContext() : null, config.getSoftwareStatement(), REDIRECT_URL);
        // The anonymous delegate holds the AuthEngineDelegate passed to init and forwards to it
        // without adding logic of its own.
        accessEnabler.setDelegate(new IAccessEnablerDelegate() {
            @Override
            public void setRequestorComplete(int status) {
                delegate.didSetRequestorComplete(status);
            }

            @Override
            public void setAuthenticationStatus(int status, String errorCode) {
                delegate.didSetAuthenticationStatus(status, errorCode);
            }

            @Override
            public void setToken(String token, String resourceId) {
                delegate.didSetToken(token, resourceId);
            }

            @Override
            public void tokenRequestFailed(String resourceId, String errorCode, String errorDescription) {
                // The arguments keep their order: resourceId, then errorCode, then
                // errorDescription.
                delegate.didReceiveTokenRequestFailed(resourceId, errorCode, errorDescription);
            }

            @Override
            public void selectedProvider(Mvpd mvpd) {
                delegate.didReceiveSelectedProvider(mvpd);
            }

            @Override
            public void displayProviderDialog(ArrayList<Mvpd> mvpds) {
                delegate.didReceiveDisplayProviderDialog(mvpds);
            }

            @Override
            public void navigateToUrl(String url) {
                delegate.didReceiveNavigateToUrl(url);
            }

            @Override
            public void setMetadataStatus(MetadataKey key, MetadataStatus result) {
                delegate.didSetMetadataStatus(key, result);
            }
        });
        return accessEnabler;
    }

    /**
     * Needs init first, since until then accessEnabler is null. Only the command's brand reaches
     * the enabler.
     */
    public void setRequestor(CommandType.SetRequestorCommand command) {
        accessEnabler.setRequestor(command.getBrand());
    }
}
