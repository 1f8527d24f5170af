/*
 * Tests DySdkInitBridge under Robolectric and reads what it did from the lines logged under
 * BDConvert.TAG. The tests cover reading the channel from the package file, starting BDConvert
 * with all four settings on, and checking and requesting READ_PHONE_STATE. They also check that a
 * permission result starts BDConvert only when it grants phone state, and that register, purchase
 * and custom events are forwarded.
 */
package com.telnoza.plugin.dy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.ads.convert.BDConvert;

import io.dcloud.feature.uniapp.UniSDKInstance;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DySdkInitBridgeTest {
    /**
     * This is the BDConvert log format "init <config> on <activity class>", with
     * BDConvertConfig.toString listing the four flags as true.
     */
    private static final String INIT = "init autoSendLaunchEvent=true, enableLog=true, playSessionEnable=true, enableOAID=true on android.app.Activity";
    private static final String[] PHONE = {Manifest.permission.READ_PHONE_STATE};

    private Activity activity;
    private DySdkInitBridge bridge;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        bridge = new DySdkInitBridge();
        bridge.mUniSDKInstance = new UniSDKInstance(activity);
    }

    /**
     * Returns the messages logged under BDConvert.TAG, in the order they were written.
     */
    private List<String> reported() {
        return ShadowLog.getLogsForTag(BDConvert.TAG).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void channelIsReadFromTheInstalledPackageFile() throws Exception {
        // Before a channel file is set, both getters give an empty string, not null.
        assertEquals("", bridge.getDyChannel());
        assertEquals("", bridge.getChannel().get("dyChannel"));

        // The file ends with the channel bytes, then their length as a 2-byte little-endian short,
        // then the fixed 8-byte marker. "抖音_01" is 9 UTF-8 bytes (3 + 3 + 1 + 1 + 1), so the
        // length bytes are 09 00. The leading bytes are only filler.
        byte[] channel = "抖音_01".getBytes(StandardCharsets.UTF_8);
        File apk = File.createTempFile("channel", ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write("PK-package-bytes".getBytes(StandardCharsets.UTF_8));
            out.write(channel);
            out.write(ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort((short) channel.length).array());
            out.write("ltlovezh".getBytes(StandardCharsets.UTF_8));
        }
        // Pointing sourceDir at the temp file makes both getters read it.
        activity.getApplicationInfo().sourceDir = apk.getPath();
        assertEquals("抖音_01", bridge.getDyChannel());
        assertEquals("抖音_01", bridge.getChannel().get("dyChannel"));
    }

    @Test
    public void initAndInitAppLogStartBDConvertWithAllSettingsOn() {
        // Each of the two methods must start BDConvert once with the same settings, so two equal
        // lines are expected.
        bridge.init();
        bridge.initAppLog();
        assertEquals(List.of(INIT, INIT), reported());
    }

    @Test
    public void permissionIsCheckedAndRequestedOnlyWhenMissing() {
        // Robolectric denies dangerous permissions until they are granted, so both checks first
        // report "0". checkPermission gives the same flag under code.
        assertEquals("0", bridge.checkPhonePermission());
        assertEquals("0", bridge.checkPermission().get("code"));
        bridge.requestPermission();
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Only READ_PHONE_STATE is requested, with request code 321.
        assertEquals(321, request.requestCode);
        assertEquals(List.of(PHONE), List.of(request.requestedPermissions));

        // Once the permission is granted, both checks report "1" and neither request method asks
        // again, so the last request is still the same object.
        shadowOf(activity.getApplication()).grantPermissions(PHONE);
        assertEquals("1", bridge.checkPhonePermission());
        assertEquals("1", bridge.checkPermission().get("code"));
        bridge.requestPermission();
        bridge.requestPhonePermission();
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void permissionResultRunsInitOnlyWhenPhoneStateIsGranted() {
        // A denied phone-state result, or a granted permission other than phone state, must not
        // start BDConvert.
        bridge.onRequestPermissionsResult(321, PHONE, new int[]{PackageManager.PERMISSION_DENIED});
        bridge.onRequestPermissionsResult(321, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of(), reported());
        // The grant is matched by permission name, not by array position. Phone state is second
        // here and granted while the first entry is denied, and init runs exactly once.
        bridge.onRequestPermissionsResult(321, new String[]{Manifest.permission.CAMERA, PHONE[0]},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of(INIT), reported());
    }

    @Test
    public void eventsReachConvertReportHelper() {
        // Register and purchase arguments arrive unchanged. The fastjson params for customEvent
        // become the org.json object the helper takes, and the logged {"level":"7"} shows that the
        // number 7 arrives as the string "7".
        bridge.onEventRegister("wechat", true);
        bridge.onEventPurchase("pay", "p1", "Gold", 600, "ok", "coin", false, 3);
        JSONObject params = new JSONObject();
        params.put("level", 7);
        bridge.customEvent("level_up", params);
        assertEquals(List.of("onEventRegister wechat, true",
                "onEventPurchase pay, p1, Gold, 600, ok, coin, false, 3",
                "onEventV3 level_up, {\"level\":\"7\"}"), reported());
    }
}
