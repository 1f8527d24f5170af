/*
 * Gives JavaScript callers the device OAID in two ways. getOAID returns it directly as {code: 0,
 * data: oaid}. testAsyncFunc builds the same object on the UI thread and passes it to the
 * callback, and does nothing when the callback is null.
 */
package com.sollelin.uniplugin;

import com.alibaba.fastjson.JSONObject;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

public class ToolsModule extends UniModule {

    String TAG = "ToolsModule";


    @UniJSMethod(uiThread = false)
    public JSONObject getOAID() {
        JSONObject res = new JSONObject();
        String oaid = DeviceIdentifier.getOAID(mUniSDKInstance.getContext());
        // code is set to 0 without checking what getOAID returned.
        res.put("code", 0);
        res.put("data", oaid);
        return res;
    }

    @UniJSMethod(uiThread = true)
    public void testAsyncFunc(JSONObject options, UniJSCallback callback) {
        if (callback != null) {
            JSONObject data = new JSONObject();
            String oaid = DeviceIdentifier.getOAID(mUniSDKInstance.getContext());
            data.put("code", 0);
            data.put("data", oaid);
            callback.invoke(data);
        }
    }
}
