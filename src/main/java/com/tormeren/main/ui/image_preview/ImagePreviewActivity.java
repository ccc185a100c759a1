/*
 * Opens a pager over preview items that the user swipes through, starting on the chosen page.
 * Callers reach it through start, which routes by path and passes the list and start index as
 * extras.
 */
package com.tormeren.main.ui.image_preview;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import app.log.BaseToolbarActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tormeren.data.bean.PreviewBean;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.ViewIds;

import java.util.ArrayList;

/**
 * 图片/视频预览页：左右滑动浏览，从指定位置开始
 */
@Route(path = "/main/image_preview")
public class ImagePreviewActivity extends BaseToolbarActivity {

    /**
     * The extra keys here must match the ones onCreate reads, or the screen opens with no items
     * and on page 0.
     */
    public static void start(ArrayList<PreviewBean> previewBeans, int position) {
        ARouter.getInstance().build("/main/image_preview")
                .withSerializable("main_image_urls", previewBeans)
                .withInt("main_image_current_position", position)
                .navigation();
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes.main_activity_image_preview;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<PreviewBean> previewBeans = (ArrayList<PreviewBean>) getIntent().getSerializableExtra("main_image_urls");
        // Starts on page 0 when no position is given.
        int position = getIntent().getIntExtra("main_image_current_position", 0);
        ViewPager viewPager = findViewById(ViewIds.vp_poster);
        PreviewPagerAdapter adapter = new PreviewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // The items go in after the adapter is attached, so setCurrentItem below has pages to move
        // to.
        adapter.setPreviewBeans(previewBeans);
        // false jumps straight to the page with no scroll animation.
        viewPager.setCurrentItem(position, false);
    }
}
