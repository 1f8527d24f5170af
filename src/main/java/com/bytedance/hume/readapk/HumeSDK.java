/*
 * Passes the installed package file, found through the app's sourceDir, to a.a and returns the
 * string it gives.
 */
package com.bytedance.hume.readapk;

import android.content.Context;

import com.bytedance.hume.readapk.a.a;

import java.io.File;

public class HumeSDK {

    /**
     * 读取安装包中的渠道
     */
    public static String getChannel(Context context) {
        return a.a(new File(context.getApplicationInfo().sourceDir));
    }
}
