/*
 * Supplies the add-tile cell for the image and video grid. It registers view type 3 with the
 * simple-add layout, and convert only looks up the image view without setting any data.
 */
package com.tormeren.community.ui.send;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.tormeren.community.CommunityIdRes;
import com.tormeren.community.CommunityLayoutRes;
import com.tormeren.data.bean.BaseAddBean;

public class SimpleAddItemProvider extends BaseItemProvider<BaseAddBean, BaseViewHolder> {

    @Override
    public int viewType() {
        return 3;
    }

    @Override
    public int layout() {
        return CommunityLayoutRes.commnity_item_simple_add;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseAddBean data, int position) {
        ImageView childAt = helper.getView(CommunityIdRes.iv_image);
    }
}
