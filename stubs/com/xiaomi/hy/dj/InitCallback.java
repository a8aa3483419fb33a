// Stand-in for the game center billing SDK's init callback (not the SDK).
package com.xiaomi.hy.dj;

public interface InitCallback {

    void onInitCompleted();

    void onInitFail(String msg);
}
