/*
 * Groups Robolectric shadow classes for a test's configuration: two empty shadows take the place
 * of Robolectric's TabHost and TabSpec ones, and a third answers every SDK sandbox intent check
 * with false.
 */
package ir.evtenix.app.webarts.hamrahpay;

import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Pass-through shadows that let the shop's TabHost run its real code, so that the embedded Tab2 activity
 * is created (Robolectric's own TabHost shadows are fakes); use with @Config(shadows = {...}).
 */
public class TabHostShadows {

    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /** The system context it reads is null here; no intent of this app is an SDK sandbox activity. */
    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
    public static class NoSdkSandbox {
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            return false;
        }
    }
}
