// Stand-in for DCloud's WeChat sign-in callback activity; WeChat sign-in is not rebuilt.
package io.dcloud.feature.oauth.weixin;

import android.app.Activity;

public abstract class AbsWXCallbackActivity extends Activity {
}
