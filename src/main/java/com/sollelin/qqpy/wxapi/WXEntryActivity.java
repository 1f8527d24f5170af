package com.sollelin.qqpy.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

//此类为支持微信登录所需。自定义包路径请注意同步修改 AndroidManifest.xml 文件
public class WXEntryActivity extends AbsWXCallbackActivity {

}
