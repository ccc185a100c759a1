/*
 * Shows the same collapsing header as the tabbed screen, for a category without nav tabs. Below
 * the header, a single ArticleListFragment for the whole category is added into fl_content through
 * the child fragment manager. The category arrives serialized under "game_cat" through newInstance
 * and is read before any view uses it.
 */
package com.tormeren.community.ui.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.image.ImageLoader;
import app.log.BaseToolbarFragment;

import com.blankj.utilcode.util.BarUtils;
import com.bumptech.glide.Glide;
import com.tormeren.community.R;
import com.tormeren.data.bean.CommunityGameCat;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class OtherDetailFragment extends BaseToolbarFragment {

    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private Toolbar appBarToolbar;
    private ImageView bgView;
    private ImageView iconView;
    private TextView nameView;
    private TextView descView;

    /**
     * Stays null when there are no arguments, yet the header code dereferences it.
     */
    private CommunityGameCat gameCat;

    @Override
    protected int getLayoutResId() {
        return R.layout.community_layout_fragment_other_detail;
    }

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
        // Pushes the toolbar below the transparent status bar set by the hosting activity.
        BarUtils.addMarginTopEqualStatusBarHeight(appBarToolbar);
        appBarToolbar.setNavigationOnClickListener(v -> dispatchBackPress());

        collapsingToolbar.setTitle("");
        collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.white));
        collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT);
        // Show the title in the toolbar only once the header is fully collapsed
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Toolbar title appears only when the absolute offset reaches the full scroll range,
            // meaning the header is completely collapsed.
            if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                appBarToolbar.setTitleTextColor(getResources().getColor(R.color.white));
                appBarToolbar.setTitle(gameCat.title);
            } else {
                collapsingToolbar.setTitle("");
                appBarToolbar.setTitle("");
            }
        });


        ImageLoader.getInstance()
                .loadImage(this, iconView, gameCat.icon_image);

        ImageLoader.getInstance()
                .loadImage(this, bgView, gameCat.bg_image);

        Glide.with(this).load(gameCat.bg_image)
                .into(bgView);
        descView.setText(gameCat.sub_title);
        nameView.setText(gameCat.title);
        // gameCat.type must be a decimal integer string, or parseInt throws NumberFormatException.
        // The values reach newInstance(strategyId, id, type) as 5, the category id and the parsed
        // type.
        Fragment fragment = ArticleListFragment.newInstance(5, gameCat.id, Integer.parseInt(gameCat.type));
        // The child fragment manager ties the list's lifecycle to this fragment.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // A fragment that has not been added yet has a null tag, so the list is added without one.
        fragmentTransaction.add(R.id.fl_content, fragment, fragment.getTag());
        fragmentTransaction.commit();

    }

    public static OtherDetailFragment newInstance(CommunityGameCat gameCat) {
        Bundle args = new Bundle();
        args.putSerializable("game_cat", gameCat);
        OtherDetailFragment fragment = new OtherDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
