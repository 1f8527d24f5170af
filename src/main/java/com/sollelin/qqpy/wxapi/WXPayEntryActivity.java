package com.sollelin.qqpy.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

//此类为支持微信支付所需。自定义包路径请注意同步修改 AndroidManifest.xml 文件
public class WXPayEntryActivity extends AbsWXPayCallbackActivity {

}
