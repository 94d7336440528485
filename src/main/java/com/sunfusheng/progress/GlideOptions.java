package com.sunfusheng.progress;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options GlideRequests keeps as its defaults; they hold and apply options as
 * RequestOptions does.
 */
public class GlideOptions extends RequestOptions {
}
