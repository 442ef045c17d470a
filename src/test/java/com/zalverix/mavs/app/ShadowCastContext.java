package com.zalverix.mavs.app;

import android.content.Context;

import com.google.android.gms.cast.framework.CastContext;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The test device has no Google Play services, whose Cast module CastContext loads: there is no cast device. */
@Implements(CastContext.class)
public class ShadowCastContext {

    @Implementation
    protected static CastContext getSharedInstance(Context context) {
        return null;
    }
}
