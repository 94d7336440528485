/*
 * Generic callback that receives a typed response, an exception with its error response, or the
 * raw JSON text.
 */
package com.jallerio.yongche.http;

/**
 * Description: http 回调
 */

public interface HttpCallBack<T> {

    void onResponse(T response);

    void onError(Exception e, T errorResponse);

    void onResponseJson(String responseJson);
}
