// Stand-in for the game center billing SDK's pay callback (not the SDK).
package com.xiaomi.hy.dj;

public interface PayResultCallback {

    void onSuccess(String cpOrderId);

    void onError(int code, String msg);
}
