package com.jallerio.yongche.http;

/***
 * 进度回调
 */
public interface ReqProgressCallBack<T>
{

	/**
	 * 响应进度更新
	 */
	void onProgress(long total, long current);

}
