/*
 * Opens the PictureSelector gallery from an Activity in multi-select mode: one helper for JPEG
 * images and one for videos, with the camera entry enabled in both. The picked media comes back to
 * that Activity as an activity result tagged with the given request code, so the caller must
 * handle that code in its own result callback.
 */
package com.jallerio.yongche.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

public class PictureSelectUtils {
    /**
     * @param activity activity
     * @param count    选择数量
     * @param code     code
     */
    public static void selectPics(Activity activity, int count, int code) {
        // count caps the selection, and at least one item is required. Only JPEG files are listed,
        // and both cropping and compression are off, so no cropped or compressed copies are
        // produced.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(true)
                .maxSelectNum(count)
                .minSelectNum(1)
                .imageSpanCount(4)
                .querySpecifiedFormatSuffix(PictureMimeType.ofJPEG())
                .isOpenStyleCheckNumMode(true)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".jpg")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(false)
                .compress(false)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .previewEggs(true)
                .cutOutQuality(90)
                .synOrAsy(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .isDragFrame(true)
                .forResult(code);
    }

    public static void selectVideos(Activity activity, int count, int code) {
        // Uses the same count limits and four-column grid as selectPics, but for video.
        // videoMinSecond and videoMaxSecond set a 1 to 60 second duration range, and recording
        // from the camera is limited to 20 seconds.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(true)
                .isAndroidQTransform(false)

                .maxSelectNum(count)
                .minSelectNum(1)
                .imageSpanCount(4)

                .selectionMode(PictureConfig.MULTIPLE)
                .previewVideo(true)
                .isCamera(true)
                .synOrAsy(true)
                .videoQuality(1)
                .videoMaxSecond(60)
                .videoMinSecond(1)
                .recordVideoSecond(20)

                .forResult(code);
    }
}
