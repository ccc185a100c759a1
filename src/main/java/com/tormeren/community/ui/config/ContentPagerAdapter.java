package com.tormeren.community.ui.config;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;

import com.tormeren.data.bean.ContentAddBean;
import com.tormeren.data.bean.PreviewBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over ContentAddBean items. Video items get a VideoFragment and all others an
 * ImageFragment.
 */
public class ContentPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    private List<ContentAddBean> contentItems = new ArrayList<>();

    public ContentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // The items are read when the page is made, and the click handler reads the list when it
        // fires.
        ContentAddBean item = contentItems.get(position);
        if (item.video) {
            return VideoFragment.newInstance(item.url, item.videoCover);
        } else {
            ImageFragment imageFragment = ImageFragment.newInstance(item.url);
            imageFragment.setOnImageClickListener(() -> {
                // 预览大图
                ArrayList<PreviewBean> previewBeans = new ArrayList<>();
                int index = 0;
                int currentPosition = 0;
                for (ContentAddBean contentAddBean : contentItems) {
                    if (index++ == position) currentPosition = previewBeans.size();
                    PreviewBean previewBean = new PreviewBean();
                    if (TextUtils.isEmpty(contentAddBean.url)) {
                        continue;
                    }
                    previewBean.url = contentAddBean.url;
                    if (contentAddBean.video) {
                        previewBean.video = true;
                        previewBean.videoCover = contentAddBean.videoCover;
                    }
                    previewBeans.add(previewBean);
                }

                if (previewBeans.isEmpty()) return;
                ARouter.getInstance().build("/main/image_preview")
                        .withSerializable("main_image_urls", previewBeans)
                        .withInt("main_image_current_position", currentPosition)
                        .navigation();
            });
            return imageFragment;
        }
    }

    @Override
    public int getCount() {
        return contentItems.size();
    }

    /**
     * The caller's list itself is kept, not a copy.
     */
    public void setItems(List<ContentAddBean> items) {
        contentItems = items;
        notifyDataSetChanged();
    }
}
