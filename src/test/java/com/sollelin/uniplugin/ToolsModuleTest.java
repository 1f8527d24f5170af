/*
 * Checks that getOAID wraps the OAID stored under pps_oaid in a result with code 0, and that
 * testAsyncFunc hands an equal result to its callback.
 */
package com.sollelin.uniplugin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.provider.Settings;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.UniSDKInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolsModuleTest {

    @Test
    public void getOAIDAndTestAsyncFuncGiveTheDeviceOAID() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ToolsModule module = new ToolsModule();
        module.mUniSDKInstance = new UniSDKInstance(activity);
        // The OAID is set after the module exists, so the module must read it during each call.
        Settings.Global.putString(activity.getContentResolver(), "pps_oaid", "a1b2-c3");

        JSONObject res = module.getOAID();
        assertEquals(0, res.get("code"));
        assertEquals("a1b2-c3", res.get("data"));

        Object[] given = new Object[1];
        module.testAsyncFunc(new JSONObject(), data -> given[0] = data);
        assertEquals(res, given[0]);
        // A null callback must not throw; the test only needs this call to return.
        module.testAsyncFunc(new JSONObject(), null);
    }
}
