// Stand-in for ByteDance's conversion (ad) SDK: it sends nothing and logs what it is given.
package com.bytedance.ads.convert;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.ads.convert.config.BDConvertConfig;

public final class BDConvert {
    public static final String TAG = "BDConvert";
    public static final BDConvert INSTANCE = new BDConvert();

    public void init(Context context, BDConvertConfig config, Activity activity) {
        Log.i(TAG, "init " + config + " on " + activity.getClass().getName());
    }
}
