// Stand-in for BaseRecyclerViewAdapterHelper 2.x (JitPack only, not served by Maven Central): the
// row holder BaseQuickAdapter makes.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * None of the library's getView or setText helpers exist here.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View view) {
        super(view);
    }
}
