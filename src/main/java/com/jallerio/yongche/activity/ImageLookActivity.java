/*
 * Shows a zoomable PhotoView preview of the image whose address comes in the "url" intent extra,
 * loaded with Glide. The screen has no start helper, so a caller must put that extra itself.
 */
package com.jallerio.yongche.activity;

import android.content.Intent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.photoview.PhotoView;
import com.jallerio.yongche.R;
import com.jallerio.yongche.base.BaseActivity;

public class ImageLookActivity extends BaseActivity {
    PhotoView img;
    RequestOptions options;

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_imagelook);
    }

    @Override
    protected void initView() {
        initTitle("文件预览");
        img = findViewById(R.id.img);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String urls = intent.getStringExtra("url");
        // One image_load_err drawable serves as the placeholder while loading, the fallback for a
        // null url, and the error image when loading fails.
        options = new RequestOptions()
                .encodeQuality(100)
                .placeholder(R.mipmap.image_load_err)
                .fallback(R.mipmap.image_load_err)
                .error(R.mipmap.image_load_err);
        Glide.with(this)
                .load(urls)
                .apply(options)
                .into(img);
    }


}
