package com.selvelio.live.utils.image;

import android.app.Activity;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.welvavex.xmagency.util.GlideEngine;

import java.util.List;

/**
 * 图片/视频选择（PictureSelector）
 * Results come back to the activity's onActivityResult with PictureConfig.CHOOSE_REQUEST, except for
 * openImage with a callback. Images are compressed, so LocalMedia.getCompressPath() is set.
 */
public class PictureUtil {

    /**
     * Image picker, up to maxNum images; selectList (may be null) is shown as already chosen.
     */
    public static void openImage(Activity activity, List<LocalMedia> selectList, int maxNum) {
        imageModel(activity, selectList, maxNum).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Same as openImage, with the result handed to listener instead of onActivityResult.
     */
    public static void openImage(Activity activity, List<LocalMedia> selectList, int maxNum,
                                 OnResultCallbackListener<LocalMedia> listener) {
        imageModel(activity, selectList, maxNum).forResult(listener);
    }

    /**
     * Single-video picker.
     */
    public static void openVideo(Activity activity, List<LocalMedia> selectList) {
        PictureSelectionModel model = PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .maxSelectNum(1)
                .isCamera(true)
                .isPreviewVideo(true);
        if (selectList != null) {
            model.selectionData(selectList);
        }
        model.forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Avatar picker: one image, cropped to a square under a round mask, then compressed.
     */
    public static void openHeadImg(Activity activity, List<LocalMedia> selectList) {
        PictureSelectionModel model = PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .maxSelectNum(1)
                .isCamera(true)
                .isEnableCrop(true)
                .withAspectRatio(1, 1)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .isCompress(true);
        if (selectList != null) {
            model.selectionData(selectList);
        }
        model.forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Full-screen preview of list, starting at position.
     */
    public static void openPreview(Activity activity, List<LocalMedia> list, int position) {
        PictureSelector.create(activity)
                .themeStyle(com.luck.picture.lib.R.style.picture_default_style)
                .isNotPreviewDownload(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(position, list);
    }

    private static PictureSelectionModel imageModel(Activity activity, List<LocalMedia> selectList, int maxNum) {
        PictureSelectionModel model = PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(maxNum > 1 ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .maxSelectNum(maxNum)
                .minSelectNum(1)
                .isCamera(true)
                .isCompress(true);
        if (selectList != null) {
            model.selectionData(selectList);
        }
        return model;
    }
}
