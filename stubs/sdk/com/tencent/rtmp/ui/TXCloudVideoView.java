// Stand-in for the Tencent LiteAV live SDK, not served by Maven Central: the view a live stream is
// drawn in. Nothing is decoded or rendered here.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty in this stub; the SDK view frees its rendering resources here.
     */
    public void onDestroy() {
    }
}
