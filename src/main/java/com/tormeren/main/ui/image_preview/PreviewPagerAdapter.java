/*
 * Feeds a pager with one page per PreviewBean. Entries flagged as video get a VideoFragment built
 * from the whole bean; all others get an ImageFragment built from the URL only. setPreviewBeans
 * keeps the caller's list and notifies the pager so it reads the new count.
 */
package com.tormeren.main.ui.image_preview;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.tormeren.data.bean.PreviewBean;

import java.util.ArrayList;

public class PreviewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Starts empty, so the pager shows no pages until setPreviewBeans is called.
     */
    private ArrayList<PreviewBean> previewBeans = new ArrayList<>();

    public PreviewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return previewBeans.size();
    }

    @Override
    public Fragment getItem(int position) {
        if (previewBeans.get(position).video) {
            return VideoFragment.newInstance(previewBeans.get(position));
        }
        return ImageFragment.newInstance(previewBeans.get(position).url);
    }

    public void setPreviewBeans(ArrayList<PreviewBean> previewBeans) {
        this.previewBeans = previewBeans;
        notifyDataSetChanged();
    }
}
