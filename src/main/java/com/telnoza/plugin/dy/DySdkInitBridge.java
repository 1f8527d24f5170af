/*
 * Passes JavaScript calls through to the conversion-reporting and channel-reading libraries. The
 * channel from HumeSDK comes back either as a bare string or wrapped as {dyChannel}. init
 * configures BDConvert with launch events, logging, play sessions and OAID enabled. It runs when
 * called directly, when called through initAppLog, or from onRequestPermissionsResult once
 * READ_PHONE_STATE is granted after requestPhonePermission asks for it. The event methods pass
 * their arguments unchanged to ConvertReportHelper.
 */
package com.telnoza.plugin.dy;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.ads.convert.BDConvert;
import com.bytedance.ads.convert.config.BDConvertConfig;
import com.bytedance.ads.convert.event.ConvertReportHelper;
import com.bytedance.hume.readapk.HumeSDK;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.common.UniModule;

import org.json.JSONException;

public class DySdkInitBridge extends UniModule {

    @UniJSMethod(uiThread = false)
    public String getDyChannel(){
        Log.i("UNI_PLUGIN","getChannel");
        // Starts as "" so that a lookup that throws is logged and returns an empty string, not
        // null.
        String channel = "";
        try {
            channel = HumeSDK.getChannel(mUniSDKInstance.getContext());
        }catch (Exception e){
            Log.e("UNI_PLUGIN","getChannel 发生异常"+e.getMessage());
        }
        Log.i("UNI_PLUGIN","Channel : "+channel);
        return channel;
    }

    @UniJSMethod(uiThread = false)
    public void init() {
        Log.i("UNI_PLUGIN","init start");
        BDConvertConfig convertConfig = new BDConvertConfig();
        convertConfig.setAutoSendLaunchEvent(true);
        convertConfig.setEnableLog(true);
        convertConfig.setPlaySessionEnable(true);
        convertConfig.setEnableOAID(true);
        // The instance context is cast to Activity, so this module must be attached to an Activity
        // context.
        BDConvert.INSTANCE.init(mUniSDKInstance.getContext(), convertConfig, (Activity) mUniSDKInstance.getContext());
        Log.i("UNI_PLUGIN","init end");
    }

    @UniJSMethod(uiThread = false)
    public void requestPermission() {
        requestPhonePermission();
    }

    @UniJSMethod(uiThread = false)
    public void initAppLog() {
        // Same setup as init, under the name some callers use.
        init();
    }

    @UniJSMethod(uiThread = false)
    public void onEventRegister(String type, boolean result) {
        Log.i("UNI_PLUGIN","onEventRegister start, registerType : "+type+", isSuccess: "+result);
        ConvertReportHelper.onEventRegister(type,result);
        Log.i("UNI_PLUGIN","appLogRegister end");
    }

    @UniJSMethod(uiThread = false)
    public void onEventPurchase(String type,String productId, String productName, int amount, String msg, String category, boolean isSuccess, int level) {
        Log.i("UNI_PLUGIN","onEventPurchase start : "+type+", "+productId+", "+productName+", "+amount+", "+msg+", "+category+", "+isSuccess+", "+level);
        ConvertReportHelper.onEventPurchase(type,productId, productName, amount, msg, category, isSuccess, level);
        Log.i("UNI_PLUGIN","onEventPurchase end");
    }

    @UniJSMethod(uiThread = false)
    public void customEvent(String eventName, JSONObject eventParams) {
        Log.i("UNI_PLUGIN","customEvent start : "+eventName);
        // Copies the fastjson params into an org.json object for onEventV3, storing each value in
        // its string form, so {level: 3} is sent as "3". If a put throws, the keys copied so far
        // are still sent.
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            for (String key : eventParams.keySet()) {
                jsonObject.put(key, eventParams.getString(key));
            }
        } catch (JSONException e) {
        }
        ConvertReportHelper.onEventV3(eventName,jsonObject);
        Log.i("UNI_PLUGIN","customEvent end");
    }

    @UniJSMethod(uiThread = false)
    public String checkPhonePermission() {
        Log.i("UNI_PLUGIN","checkPermission start");
        boolean isHas = false;
        if (ContextCompat.checkSelfPermission(mUniSDKInstance.getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            isHas = true;
        }
        // Returned as the string "1" or "0", not as a boolean.
        String res = isHas ? "1" : "0";
        Log.i("UNI_PLUGIN","checkPermission end, isHas: "+isHas);
        return res;
    }

    @UniJSMethod(uiThread = false)
    public void requestPhonePermission() {
        Log.i("UNI_PLUGIN","requestPermission start");
        boolean isHas = false;
        String[] reqPermission = {Manifest.permission.READ_PHONE_STATE};
        if (ContextCompat.checkSelfPermission(mUniSDKInstance.getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            isHas = true;
        }
        Log.i("UNI_PLUGIN","requestPermission isHas : "+isHas);
        if (!isHas) {
            // The request is asynchronous, so init runs later from onRequestPermissionsResult.
            // That callback ignores request code 321 and matches on the permission name instead.
            ActivityCompat.requestPermissions((Activity) mUniSDKInstance.getContext(),reqPermission,321);
        }
        Log.i("UNI_PLUGIN","requestPermission end");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Walks the paired arrays. The first granted READ_PHONE_STATE entry runs init once and
        // stops. For example, [READ_PHONE_STATE] with [GRANTED] calls init, while a denial does
        // nothing.
        for (int i=0; i< permissions.length; i++) {
            if (permissions[i].equals(Manifest.permission.READ_PHONE_STATE) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                init();
                return;
            }
        }
    }

    @UniJSMethod(uiThread = false)
    public void initSdk(String sdkAppId,String secretKey) {
    }

    @UniJSMethod(uiThread = false)
    public JSONObject getChannel() {
        Log.i("UNI_PLUGIN","getChannel");
        String channel = "";
        try {
            channel = HumeSDK.getChannel(mUniSDKInstance.getContext());
        }catch (Exception e){
            Log.e("UNI_PLUGIN","getChannel 发生异常"+e.getMessage());
        }
        JSONObject res = new JSONObject();
        // Same lookup as getDyChannel, wrapped as an object, for example {"dyChannel": ""} when
        // the lookup fails.
        res.put("dyChannel",channel);
        Log.i("UNI_PLUGIN","Channel : "+channel);
        return res;
    }

    @UniJSMethod(uiThread = false)
    public JSONObject checkPermission() {
        Log.i("UNI_PLUGIN","checkPermission start");
        boolean isHas = false;
        if (ContextCompat.checkSelfPermission(mUniSDKInstance.getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            isHas = true;
        }
        JSONObject res = new JSONObject();
        // Same check as checkPhonePermission, returned as {"code": "1"} or {"code": "0"}, with a
        // string value.
        res.put("code",isHas ? "1" : "0");

        Log.i("UNI_PLUGIN","checkPermission end, isHas: "+isHas);
        return res;
    }

}
