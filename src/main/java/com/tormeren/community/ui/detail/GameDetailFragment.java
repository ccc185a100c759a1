/*
 * Builds the screen for a category with nav tabs. A collapsing header shows the category's icon,
 * background, title and subtitle. Below it, a ViewPager holds one ArticleListFragment per nav
 * entry, with a MagicIndicator tab strip bound to it. The category arrives serialized under
 * "game_cat" through newInstance and is read at the start of onViewCreated, before any view uses
 * it. The pager adapter must exist before initMagicIndicator, because the navigator reads its
 * count and titles.
 */
package com.tormeren.community.ui.detail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.image.ImageLoader;
import app.log.BaseToolbarFragment;

import com.bumptech.glide.Glide;
import com.tormeren.community.R;
import com.tormeren.data.bean.CommunityGameCat;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class GameDetailFragment extends BaseToolbarFragment {

    /**
     * Stays null when there are no arguments, yet later lines in onViewCreated dereference it.
     */
    private CommunityGameCat gameCat;

    @Override
    protected int getLayoutResId() {
        return R.layout.community_layout_fragment_game_detail;
    }

    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private Toolbar appBarToolbar;
    private ImageView bgView;
    private ImageView iconView;
    private TextView nameView;
    private TextView descView;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;

    /**
     * Shared by the ViewPager and the tab navigator, so the page count and the tab titles come
     * from the same nav list.
     */
    private GameNavPagerAdapter pagerAdapter;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            gameCat = (CommunityGameCat) arguments.getSerializable("game_cat");
        }
        appBarLayout = (AppBarLayout) findView(R.id.app_bar_layout);
        collapsingToolbar = (CollapsingToolbarLayout) findView(R.id.collapsing_toolbar_layout);
        bgView = (ImageView) findView(R.id.iv_game_bg);
        iconView = (ImageView) findView(R.id.iv_game_icon);
        nameView = (TextView) findView(R.id.tv_game_name);
        descView = (TextView) findView(R.id.tv_game_desc);
        appBarToolbar = (Toolbar) findView(R.id.appbar_layout_toolbar);
        // Pushes the toolbar below the status bar, which the hosting activity makes transparent.
        com.blankj.utilcode.util.BarUtils.addMarginTopEqualStatusBarHeight(appBarToolbar);
        appBarToolbar.setNavigationOnClickListener(v -> dispatchBackPress());
        magicIndicator = (MagicIndicator) findView(R.id.magic_indicator);
        viewPager = (ViewPager) findView(R.id.vp_community_detail);
        viewPager.setOffscreenPageLimit(2);

        // The header's own title is kept empty and the expanded title transparent, so the offset
        // listener alone decides when a title appears.
        collapsingToolbar.setTitle("");
        collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
        collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT);
        // Show the title in the toolbar only once the header is fully collapsed
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // verticalOffset is 0 when expanded and reaches minus the scroll range when fully
            // collapsed. With a range of 300, an offset of -300 sets the title and -150 clears it.
            if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                appBarToolbar.setTitleTextColor(getResources().getColor(R.color.white));
                appBarToolbar.setTitle(gameCat.title);
            } else {
                collapsingToolbar.setTitle("");
                appBarToolbar.setTitle("");
            }
        });
        pagerAdapter = new GameNavPagerAdapter(asContext(), getChildFragmentManager(), gameCat);
        viewPager.setAdapter(pagerAdapter);

        // Raises the limit set earlier to the tab count, so every tab's list stays attached. With
        // 4 tabs, all 4 pages are kept.
        viewPager.setOffscreenPageLimit(gameCat.nav.size());
        ImageLoader.getInstance()
                .loadImage(this, iconView, gameCat.icon_image);

        ImageLoader.getInstance()
                .loadImage(this, bgView, gameCat.bg_image);

        Glide.with(this).load(gameCat.bg_image)
                .into(bgView);
        descView.setText(gameCat.sub_title);
        nameView.setText(gameCat.title);
        initMagicIndicator();
    }

    /**
     * Adjust mode spreads the tabs evenly across the width. Each title fades between the text
     * colour and the primary colour, turns bold when selected and normal when deselected, and a
     * tap jumps to its page without animation.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setBackgroundColor(getResources().getColor(R.color.white));
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return pagerAdapter.getCount();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView badgeTextView =
                        new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(asContext()) {
                    @Override
                    public void onDeselected(int position, int count) {
                        super.onDeselected(position, count);
                        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }

                    @Override
                    public void onSelected(int position, int count) {
                        super.onSelected(position, count);
                        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                };
                badgeTextView.setSelectedColor(getResources().getColor(R.color.colorPrimary));
                badgeTextView.setNormalColor(getResources().getColor(R.color.colorTextPrimary));
                badgeTextView.setTextSize(14);
                badgeTextView.setText(pagerAdapter.getPageTitle(index));
                badgeTextView.setOnClickListener(v -> viewPager.setCurrentItem(index, false));
                return badgeTextView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
                indicator.setLineHeight(com.blankj.utilcode.util.SizeUtils.dp2px(2.0F));
                // Mode 2 is the indicator's fixed-width mode, so the line is drawn at the 40 dp
                // width set below rather than the title's width.
                indicator.setMode(2);
                indicator.setLineWidth(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 40.0));
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator so the tab strip
        // follows swipes.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    public static GameDetailFragment newInstance(CommunityGameCat gameCat) {

        Bundle args = new Bundle();
        args.putSerializable("game_cat", gameCat);
        GameDetailFragment fragment = new GameDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
