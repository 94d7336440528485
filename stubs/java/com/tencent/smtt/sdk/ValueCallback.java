// Stand-in for the Tencent X5 (TBS) SDK (not the vendor's code): receives a value from the engine.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
