package com.zennedor.liuxue.feature.my_house_keeper.photoPick;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * 照片选择器界面启动意图
 */
public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    /**
     * Set whether the camera function is shown
     */
    public void setShowCarema(boolean showCarema) {
        // These extra keys must match the keys PhotoPickerActivity reads; a typo silently falls
        // back to that screen's default values.
        this.putExtra("show_camera", showCarema);
    }

    /**
     * Set the maximum number of selected pictures
     */
    public void setMaxTotal(int maxTotal) {
        this.putExtra("max_select_count", maxTotal);
    }

    /**
     * Select mode
     */
    public void setSelectModel(SelectModel selectModel) {
        // The SelectModel's toString() must give a string of digits, or parseInt throws
        // NumberFormatException before anything is put into the extra.
        this.putExtra("select_count_mode", Integer.parseInt(selectModel.toString()));
    }

    /**
     * Set the photo paths selected by default
     */
    public void setSelectedPaths(ArrayList<String> originalPhotos) {
        // A null list is stored as-is, so the picker starts with nothing preselected.
        this.putStringArrayListExtra("default_result", originalPhotos);
    }

    /**
     * Set parameters for the selected photos
     */
    public void setImageConfig(ImageConfig config) {
        // ImageConfig must be Serializable or Parcelable for putExtra to accept it.
        this.putExtra("image_config", config);
    }

}
