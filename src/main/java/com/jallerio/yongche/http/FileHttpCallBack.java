/*
 * Generic callback that delivers a response or an error together with two int identifiers, whichId
 * and httpId.
 */
package com.jallerio.yongche.http;

public interface FileHttpCallBack<T> {

    void onResponse(T response, int whichId, int httpId);

    void onError(Exception e, T errorResponse, int whichId, int httpId);
}
