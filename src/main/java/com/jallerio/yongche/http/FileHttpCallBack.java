package com.jallerio.yongche.http;

public interface FileHttpCallBack<T> {

    void onResponse(T response, int whichId, int httpId);

    /**
     * The argument order differs from onResponse: here httpId comes before whichId.
     */
    void onError(Exception e, T errorResponse, int httpId, int whichId);
}
