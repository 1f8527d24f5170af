/*
 * Builds both WeChat callback activities through a full Robolectric setup. It then looks each one
 * up in the package manager by its own ComponentName and checks that it is declared under the
 * app's package and exported.
 */
package com.sollelin.qqpy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;

import com.sollelin.qqpy.wxapi.WXEntryActivity;
import com.sollelin.qqpy.wxapi.WXPayEntryActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void weChatActivitiesAreDeclaredExportedAndStart() throws Exception {
        for (Class<? extends Activity> type : List.of(WXEntryActivity.class, WXPayEntryActivity.class)) {
            Activity activity = Robolectric.buildActivity(type).setup().get();
            // Flags of 0 ask for the plain manifest entry with no extra metadata; an undeclared
            // activity would throw NameNotFoundException here.
            ActivityInfo info = activity.getPackageManager().getActivityInfo(new ComponentName(activity, type), 0);
            assertEquals("com.sollelin.qqpy", info.packageName);
            // The activity must be exported so that a call from another app can start it.
            assertTrue(info.exported);
        }
    }
}
