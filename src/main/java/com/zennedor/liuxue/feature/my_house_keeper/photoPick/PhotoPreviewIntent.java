package com.zennedor.liuxue.feature.my_house_keeper.photoPick;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Browsing mode(Browse the incoming pictures)
 */
public class PhotoPreviewIntent extends Intent {

    public PhotoPreviewIntent(Context packageContext) {
        super(packageContext, PhotoPreviewActivity.class);
    }

    /**
     * Set the picture address array
     */
    public void setPhotoPaths(ArrayList<String> photoPaths) {
        // The key must match what PhotoPreviewActivity reads, or no photos are shown.
        this.putStringArrayListExtra("extra_photos", photoPaths);
    }

    /**
     * Whether to display the delete button
     */
    public void setShowDelete(boolean isShowDelete) {
        this.putExtra("is_show_delete", isShowDelete);
    }

    /**
     * Set the current browse picture
     */
    public void setCurrentItem(int position) {
        // Position is an index into the photoPaths list and should fall inside its bounds.
        this.putExtra("extra_current_item", position);
    }

}
