// Stand-in for the OAID library: returns the OAID that the device publishes, or "" when it publishes none.
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.provider.Settings;

public final class DeviceIdentifier {

    public static String getOAID(Context context) {
        String oaid = Settings.Global.getString(context.getContentResolver(), "pps_oaid");
        return oaid == null ? "" : oaid;
    }
}
