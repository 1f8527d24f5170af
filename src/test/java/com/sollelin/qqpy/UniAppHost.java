/*
 * Is started as a JUnit test so a command line can drive the app's uni-app modules. System
 * properties set the device OAID and the package file path. Modules are built from the asset
 * dcloud_uniplugins.json, and each call in the calls property is parsed, matched by reflection and
 * run. Its result, callback data or error is printed. Calls run in order, and after each one a
 * newly raised permission request is reported to every module, so a later call sees the grants
 * from earlier ones.
 */
package com.sollelin.qqpy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLog;

// Does the uni-app runtime's part: loads the registered modules, runs -Dcalls, answers permission requests as Allow.
@RunWith(RobolectricTestRunner.class)
public class UniAppHost {
    /**
     * Matches one call of the form module.method(args) that ends in a semicolon or the end of the
     * text. The lazy args group stops at the first ')' that is followed by ';' or the end, so
     * "Tools.getOAID(); Dy.customEvent(\"a\", {})" gives ("Tools", "getOAID", "") and ("Dy",
     * "customEvent", "\"a\", {}").
     */
    private static final Pattern CALL = Pattern.compile("\\s*(\\w+)\\.(\\w+)\\((.*?)\\)\\s*(?:;|$)");

    @Test
    public void run() throws Exception {
        // Sends android.util.Log output to the console so module logging appears next to the call
        // results.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The OAID goes under the Settings.Global key pps_oaid, which is the key
        // DeviceIdentifier.getOAID reads.
        if (System.getProperty("oaid") != null) {
            Settings.Global.putString(activity.getContentResolver(), "pps_oaid", System.getProperty("oaid"));
        }
        // Code that reads the installed package file through sourceDir then reads the given file.
        if (System.getProperty("apk") != null) {
            activity.getApplicationInfo().sourceDir = System.getProperty("apk");
        }
        // A LinkedHashMap keeps the plugin-list order, which is also the order in which modules
        // get permission results. A later plugin with the same name replaces the earlier one.
        Map<String, UniModule> modules = new LinkedHashMap<>();
        try (InputStream in = activity.getAssets().open("dcloud_uniplugins.json")) {
            for (Object group : JSON.parseObject(new String(in.readAllBytes(), "UTF-8")).getJSONArray("nativePlugins")) {
                for (Object item : ((JSONObject) group).getJSONArray("plugins")) {
                    JSONObject plugin = (JSONObject) item;
                    // Only entries of type module are built, each through a public no-argument
                    // constructor. The instance is attached before any call because modules reach
                    // the Activity through it.
                    if ("module".equals(plugin.getString("type"))) {
                        UniModule module = (UniModule) Class.forName(plugin.getString("class")).getConstructor().newInstance();
                        module.mUniSDKInstance = new UniSDKInstance(activity);
                        modules.put(plugin.getString("name"), module);
                    }
                }
            }
        }
        // getLastRequestedPermission keeps returning the same request after calls that request
        // nothing, so the one already answered is remembered.
        PermissionsRequest answered = null;
        // With no calls property the pattern finds nothing, and only module loading runs.
        Matcher call = CALL.matcher(System.getProperty("calls", ""));
        while (call.find()) {
            System.out.println("> " + call.group().trim());
            try {
                // The argument text is wrapped in brackets and parsed as a JSON array, so
                // "\"wechat\", true" becomes ["wechat", true]. A void method prints null.
                System.out.println("= " + JSON.toJSONString(invoke(modules.get(call.group(1)), call.group(2), JSON.parseArray("[" + call.group(3) + "]"))));
            } catch (Exception e) {
                // An exception thrown inside the module method reaches here wrapped by
                // Method.invoke, so its cause is printed.
                System.out.println("error: " + (e.getCause() != null ? e.getCause() : e.getMessage()));
            }
            PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null && request != answered) {
                answered = request;
                System.out.println("allow: " + String.join(", ", request.requestedPermissions));
                // Grants are made at application level so later permission checks see them. The
                // result array is all zeros, which equals PERMISSION_GRANTED.
                shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
                for (UniModule module : modules.values()) {
                    module.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
                }
            }
        }
    }

    /**
     * Takes the first public method, inherited ones included, that has this name, the UniJSMethod
     * mark and as many parameters as there are arguments. A null module from an unknown name
     * yields no methods and the same error.
     */
    private static Object invoke(UniModule module, String name, JSONArray args) throws Exception {
        for (Method method : module == null ? new Method[0] : module.getClass().getMethods()) {
            Type[] types = method.getGenericParameterTypes();
            if (method.getName().equals(name) && method.isAnnotationPresent(UniJSMethod.class) && types.length == args.size()) {
                Object[] values = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    // A UniJSCallback slot ignores its JSON value and gets a printing callback, so
                    // the call text still needs a placeholder such as null there. Other values are
                    // converted by fastjson to the parameter's generic type.
                    values[i] = types[i] == UniJSCallback.class
                            ? (UniJSCallback) data -> System.out.println("callback: " + JSON.toJSONString(data))
                            : args.getObject(i, types[i]);
                }
                return method.invoke(module, values);
            }
        }
        throw new IllegalArgumentException("unknown module or method");
    }
}
