/*
 * Shows up to six search recommendation rows, each with an icon, a title and a category, and each
 * opening the game detail route for its item when tapped. initViews looks up six fixed sets of
 * row, icon, title and category views. setData maps list index i to row i+1 and fills that row
 * through bindItem. Rows are only ever made visible, never hidden, so unbound rows keep their
 * layout visibility, and rows shown by an earlier call stay visible after a later call with a
 * shorter list.
 */
package com.tormeren.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.image.ImageLoader;
import app.log.BaseLayout;

import com.alibaba.android.arouter.launcher.ARouter;

import com.tormeren.data.bean.SearchRecoBean;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.ViewIds;

import java.util.List;

public class SearchRecoView extends BaseLayout {


    /**
     * The numbered fields form six parallel slots: slot N shows iconViewN, titleViewN and catViewN
     * inside rowN.
     */
    private ImageView iconView1;
    private TextView titleView1;

    private ImageView iconView2;
    private TextView titleView2;


    private ImageView iconView3;
    private TextView titleView3;


    private ImageView iconView4;
    private TextView titleView4;


    private ImageView iconView5;
    private TextView titleView5;


    private ImageView iconView6;
    private TextView titleView6;


    private LinearLayout row1;
    private LinearLayout row2;
    private LinearLayout row3;
    private LinearLayout row4;
    private LinearLayout row5;
    private LinearLayout row6;
    private TextView catView1;
    private TextView catView2;
    private TextView catView3;
    private TextView catView4;
    private TextView catView5;
    private TextView catView6;

    public SearchRecoView(Context context) {
        super(context);
    }

    public SearchRecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchRecoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SearchRecoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initViews(AttributeSet attrs) {
        row1 = findViewById(ViewIds.ll_1);
        iconView1 = findViewById(ViewIds.iv_icon_1);
        titleView1 = findViewById(ViewIds.tv_title_1);
        catView1 = findViewById(ViewIds.tv_cat_1);

        row2 = findViewById(ViewIds.ll_2);
        iconView2 = findViewById(ViewIds.iv_icon_2);
        titleView2 = findViewById(ViewIds.tv_title_2);
        catView2 = findViewById(ViewIds.tv_cat_2);

        row3 = findViewById(ViewIds.ll_3);
        iconView3 = findViewById(ViewIds.iv_icon_3);
        titleView3 = findViewById(ViewIds.tv_title_3);
        catView3 = findViewById(ViewIds.tv_cat_3);

        row4 = findViewById(ViewIds.ll_4);
        iconView4 = findViewById(ViewIds.iv_icon_4);
        titleView4 = findViewById(ViewIds.tv_title_4);
        catView4 = findViewById(ViewIds.tv_cat_4);

        row5 = findViewById(ViewIds.ll_5);
        iconView5 = findViewById(ViewIds.iv_icon_5);
        titleView5 = findViewById(ViewIds.tv_title_5);
        catView5 = findViewById(ViewIds.tv_cat_5);

        row6 = findViewById(ViewIds.ll_6);
        iconView6 = findViewById(ViewIds.iv_icon_6);
        titleView6 = findViewById(ViewIds.tv_title_6);
        catView6 = findViewById(ViewIds.tv_cat_6);
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.main_layout_view_search_reco_view;
    }

    public void setData(List<SearchRecoBean> data) {
        // The list must not be null; items past index 5 are looped over but match no branch, so a
        // list of 8 fills rows 1 to 6 and skips the last two, while a list of 2 leaves rows 3 to 6
        // untouched.
        for (int i = 0; i < data.size(); i++) {
            SearchRecoBean bean = data.get(i);

            if (i == 0) {
                bindItem(bean, row1, titleView1, catView1, iconView1);
            }

            if (i == 1) {
                bindItem(bean, row2, titleView2, catView2, iconView2);
            }

            if (i == 2) {
                bindItem(bean, row3, titleView3, catView3, iconView3);
            }

            if (i == 3) {
                bindItem(bean, row4, titleView4, catView4, iconView4);
            }

            if (i == 4) {

                bindItem(bean, row5, titleView5, catView5, iconView5);
            }

            if (i == 5) {

                bindItem(bean, row6, titleView6, catView6, iconView6);
            }
        }
    }

    private void bindItem(SearchRecoBean bean, LinearLayout row, TextView titleView, TextView catView, ImageView iconView) {

        row.setVisibility(VISIBLE);
        // The click handler captures this bean, so binding a row again replaces its navigation
        // target.
        row.setOnClickListener(v -> {
            // Opens the game detail route with the item's id as the gameId string extra.
            ARouter.getInstance().build("/game/detail")
                    .withString("gameId", bean.id)
                    .navigation();
        });
        titleView.setText(bean.title);
        // Only the first category is shown, and the category list must have at least one entry or
        // get(0) throws.
        catView.setText(bean.category.get(0));
        // Loads the thumbnail into this row's icon, passing this view to the loader as well.
        ImageLoader.getInstance().loadImage(this, iconView, bean.thumb);
    }
}
