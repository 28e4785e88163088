/*
 * Wraps three PictureSelector launches that share GlideEngine for loading images. The result comes
 * back to the activity's onActivityResult under the request code. The single picks pass the
 * previous selection in so it is preset, and the multiple pick starts with nothing selected.
 */
package com.brabevia.a.library.ui.pictureselection;

import android.app.Activity;

import com.example.templemodule.utils.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * The phone's gallery, opened for a result: one cropped image or one video under request 1880,
 * or several compressed images under the caller's request code.
 */
public class PictureSelectorConfig {

    /**
     * Picks a single image, which is cropped before it is returned. The video pick uses the same
     * request 1880, so the result handler must tell the two apart by what it receives.
     */
    public static void openGallery(Activity activity, List<LocalMedia> selected) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .enableCrop(true)
                .selectionData(selected)
                .forResult(1880);
    }

    public static void openGalleryVideo(Activity activity, List<LocalMedia> selected) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .selectionData(selected)
                .forResult(1880);
    }

    /**
     * Picks up to maxSelectNum images, which are compressed before they are returned; there is no
     * crop here.
     */
    public static void initMultiConfig(Activity activity, int maxSelectNum, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(maxSelectNum)
                .isCompress(true)
                .forResult(requestCode);
    }
}
