/*
 * Shows game categories as ViewPager pages with a title strip and a drop-down picker.
 * onViewCreated reads an optional starting category, sets up the toolbar, pager and adapter, and
 * creates the presenter; initData starts that presenter. showGameCategories and
 * showNetworkCategories are the view callbacks that receive Observables. A non-empty list from
 * showGameCategories is stored in categories, and setupViewPager then feeds it to the adapter,
 * builds the indicator and jumps to the starting category. The tab titles keep selectedIndex up to
 * date, and the picker receives it so it opens on the current tab.
 */
package com.tormeren.main.ui.main;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.log.BaseToolbarFragment;

import com.blankj.utilcode.util.SizeUtils;
import com.tormeren.data.bean.GameCatEntity;
import com.tormeren.main.ColorIds;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.StringIds;
import com.tormeren.main.ViewIds;
import com.tormeren.main.ui.main.adapter.GameCategoryPagerAdapter;
import com.tormeren.main.ui.main.presenter.GameCategoryPresenterImpl;
import com.tormeren.main.ui.main.presenter.GameCategoryView;
import com.tormeren.main.view.CategoryPopupWindow;
import com.tormeren.net.ApiCallback;
import com.tormeren.net.BaseResponse;
import com.tormeren.net.NetObserver;

import io.reactivex.Observable;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GameCategoryFragment extends BaseToolbarFragment
        implements GameCategoryView {
    private MagicIndicator magicIndicator;
    private LinearLayout selectLayout;
    private ViewPager viewPager;
    private GameCategoryPresenterImpl categoryPresenter;
    private GameCategoryPagerAdapter adapter;
    /**
     * Null until the first non-empty load; showCategoryPicker does nothing while it is null.
     */
    private List<GameCatEntity> categories;
    /**
     * Written by the titles' onSelected and read when the picker opens.
     */
    private int selectedIndex;
    private GameCatEntity initialEntity;

    /**
     * Must run after categories is set; the navigator reads its count and titles from the adapter,
     * so setCategories has to come first.
     */
    private void setupViewPager() {
        adapter.setCategories(categories);
        net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator navigator =
                new net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(getContext());
        navigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView pagerTitle =
                        new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView(asContext()) {
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        this.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        this.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        selectedIndex = index;
                    }
                };
                pagerTitle.setSelectedColor(getResources().getColor(ColorIds.colorPrimary));
                pagerTitle.setNormalColor(getResources().getColor(ColorIds.colorTextPrimary));
                pagerTitle.setTextSize(14);
                pagerTitle.setText(adapter.getPageTitle(index));
                // A tap on a title jumps without smooth scrolling; ViewPagerHelper.bind keeps the
                // strip in step with swipes.
                pagerTitle.setOnClickListener(view -> viewPager.setCurrentItem(index, false));
                return pagerTitle;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator =
                        new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
                indicator.setLineHeight(SizeUtils.dp2px(2));
                indicator.setColors(getResources().getColor(ColorIds.colorPrimary));
                return indicator;
            }
        });
        magicIndicator.setNavigator(navigator);
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magicIndicator, viewPager);
        // Matching is by id rather than by object; with no starting category or no match the pager
        // keeps its current page.
        for (GameCatEntity entity : categories) {
            if (initialEntity != null
                    && TextUtils.equals(initialEntity.id, entity.id)) {
                int index = categories.indexOf(entity);
                viewPager.setCurrentItem(index);
                break;
            }
        }
    }

    /**
     * Opens the popup at selectedIndex, pulled up 96dp over the indicator by a negative y offset;
     * picking an item dismisses it and switches page without animation.
     */
    private void showCategoryPicker() {
        if (categories == null) {
            return;
        }
        CategoryPopupWindow popupWindow = new CategoryPopupWindow(activity, categories, selectedIndex);
        popupWindow.showAsDropDown(magicIndicator, 0, -SizeUtils.dp2px(96));
        popupWindow.setOnItemSelectedListener((window, index) -> {
            window.dismiss();
            viewPager.setCurrentItem(index, false);
        });
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes.main_layout_fragment_main_category;
    }

    @Override
    protected void initData() {
        categoryPresenter.start();
    }

    @Override
    public void showGameCategories(Observable<List<GameCatEntity>> observable) {
        observable
                .compose(bindToLifecycle())
                .subscribe(new NetObserver<List<GameCatEntity>>() {
                    @Override
                    public void onNext(List<GameCatEntity> entityList) {
                        onCategoriesLoaded(entityList);
                    }
                });
    }

    @Override
    public void showNetworkCategories(Observable<BaseResponse<List<GameCatEntity>>> observable) {
        observable
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<BaseResponse<List<GameCatEntity>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<GameCatEntity>> baseResponse) {

                    }
                });
    }

    /**
     * Every menu item is reported as handled; only the home button acts, by dispatching a back
     * press.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            dispatchBackPress();
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            initialEntity = (GameCatEntity) getArguments().getSerializable("game_entity");
        }
        initToolbar(view);
        titleView.setText(StringIds.game_category);
        LinearLayout rootLayout = (LinearLayout) findView(ViewIds.ll_root);
        magicIndicator = (MagicIndicator) findView(ViewIds.magic_indicator);
        selectLayout = (LinearLayout) findView(ViewIds.ll_select);
        viewPager = (ViewPager) findView(ViewIds.vp_game_category);
        categoryPresenter = new GameCategoryPresenterImpl(this);
        adapter = new GameCategoryPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        selectLayout.setOnClickListener(v -> showCategoryPicker());
    }

    /**
     * A null or empty list is ignored, leaving any earlier categories and pages as they were.
     */
    private void onCategoriesLoaded(List<GameCatEntity> entityList) {
        if (entityList == null || entityList.isEmpty())
            return;
        categories = entityList;
        setupViewPager();
    }

    /**
     * The category may be null; setupViewPager then keeps the pager where it is.
     */
    public static GameCategoryFragment newInstance(GameCatEntity gameCatEntity) {
        GameCategoryFragment categoryFragment = new GameCategoryFragment();
        Bundle extra = new Bundle();
        extra.putSerializable("game_entity", gameCatEntity);
        categoryFragment.setArguments(extra);
        return categoryFragment;
    }
}
