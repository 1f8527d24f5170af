// Stand-in for DCloud's WeChat Pay callback activity; WeChat Pay is not rebuilt.
package io.dcloud.feature.payment.weixin;

import android.app.Activity;

public abstract class AbsWXPayCallbackActivity extends Activity {
}
