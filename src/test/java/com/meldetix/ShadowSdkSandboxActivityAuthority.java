/*
 * A Robolectric shadow that replaces the host's sandbox-activity check with a fixed answer of
 * false, so activity starts that consult it always go ahead.
 */
package com.meldetix;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host side (Robolectric on SDK 35): LocalActivityManager.startActivity asks SdkSandboxActivityAuthority whether the
 * intent is a sandbox activity, which the host cannot answer. No intent of this app is one, so QDWMainUI's
 * ActivityGroup can start its tab activities.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {

    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
        // Context and intent are never read, so the answer is the same for every intent and for
        // null arguments.
        return false;
    }
}
