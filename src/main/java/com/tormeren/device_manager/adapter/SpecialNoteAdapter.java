/*
 * Adapter that binds each DeviceSpecialBean to the special-notice row layout and writes its title
 * and content into two text views.
 */
package com.tormeren.device_manager.adapter;

import app.device2.LayoutRes;
import app.device2.ViewIds;

import com.chad.library.adapter.base.BaseViewHolder;
import com.tormeren.base.widget.FZBaseQuickAdapter;
import com.tormeren.data.bean.DeviceSpecialBean;

/**
 * 显示出针对特殊手柄的 提示内容
 */
public class SpecialNoteAdapter extends FZBaseQuickAdapter<DeviceSpecialBean, BaseViewHolder> {

    public SpecialNoteAdapter() {
        super(LayoutRes.device_layout_view_special_notice);
    }

    /**
     * Runs for each bound row; the bean's strings go straight to setText without any check.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, DeviceSpecialBean item) {
        baseViewHolder.setText(ViewIds.tv_title,item.title);
        baseViewHolder.setText(ViewIds.tv_content,item.content);
    }
}
