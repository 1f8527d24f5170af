// Stand-in for the uni-app runtime's (DCloud SDK's) callback into JavaScript.
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    void invoke(Object data);
}
