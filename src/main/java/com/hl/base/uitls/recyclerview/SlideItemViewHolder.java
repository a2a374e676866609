package com.hl.base.uitls.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.loopeer.itemtouchhelperextension.ItemTouchHelperExtension;

/**
 * 可左滑露出菜单（如删除）的列表项
 */
public class SlideItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperExtension.Extension {

    protected View contentView;
    protected View menuView;

    public SlideItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public float getActionWidth() {
        return menuView == null ? 0 : menuView.getWidth();
    }
}
