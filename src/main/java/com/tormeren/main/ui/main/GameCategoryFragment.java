package com.tormeren.main.ui.main;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.common.ui.base.BasePlaceholderFragment;

import com.blankj.utilcode.util.w;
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

import io.reactivex.k;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GameCategoryFragment extends BasePlaceholderFragment
        implements GameCategoryView {
    private MagicIndicator magicIndicator;
    private LinearLayout selectLayout;
    private ViewPager viewPager;
    private GameCategoryPresenterImpl categoryPresenter;
    private GameCategoryPagerAdapter adapter;
    private List<GameCatEntity> categories;
    private int selectedIndex;
    private GameCatEntity initialEntity;

    private void setupViewPager() {
        adapter.setCategories(categories);
        net.lucode.hackware.magicindicator.g.c.a_2 navigator =
                new net.lucode.hackware.magicindicator.g.c.a_2(getContext());
        navigator.setAdapter(new net.lucode.hackware.magicindicator.g.c.b.a_2() {
            @Override
            public int a() {
                return adapter.getCount();
            }

            @Override
            public net.lucode.hackware.magicindicator.g.c.b.d_2 a(Context context, int index) {
                net.lucode.hackware.magicindicator.g.c.e.a_2 pagerTitle =
                        new net.lucode.hackware.magicindicator.g.c.e.a_2(getContext2()) {
                    @Override
                    public void a(int index, int totalCount) {
                        super.a(index, totalCount);
                        this.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }

                    @Override
                    public void b(int index, int totalCount) {
                        super.b(index, totalCount);
                        this.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        selectedIndex = index;
                    }
                };
                pagerTitle.setSelectedColor(getResources().getColor(ColorIds.colorPrimary));
                pagerTitle.setNormalColor(getResources().getColor(ColorIds.colorTextPrimary));
                pagerTitle.setTextSize(14);
                pagerTitle.setText(adapter.getPageTitle(index));
                pagerTitle.setOnClickListener(view -> viewPager.a(index, false));
                return pagerTitle;
            }

            @Override
            public net.lucode.hackware.magicindicator.g.c.b.c_2 a(Context context) {
                net.lucode.hackware.magicindicator.g.c.c.a_2 indicator =
                        new net.lucode.hackware.magicindicator.g.c.c.a_2(context);
                indicator.setLineHeight(w.a(2));
                indicator.setColors(getResources().getColor(ColorIds.colorPrimary));
                return indicator;
            }
        });
        magicIndicator.setNavigator(navigator);
        net.lucode.hackware.magicindicator.e_2.a(magicIndicator, viewPager);
        for (GameCatEntity entity : categories) {
            if (initialEntity != null
                    && TextUtils.equals(initialEntity.id, entity.id)) {
                int index = categories.indexOf(entity);
                viewPager.setCurrentItem(index);
                break;
            }
        }
    }

    private void showCategoryPicker() {
        if (categories == null) {
            return;
        }
        CategoryPopupWindow popupWindow = new CategoryPopupWindow(activity, categories, selectedIndex);
        popupWindow.showAsDropDown(magicIndicator, 0, -w.a(96));
        popupWindow.setOnItemSelectedListener((window, index) -> {
            window.dismiss();
            viewPager.a(index, false);
        });
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes.main_layout_fragment_main_category;
    }

    @Override
    protected void loadData() {
        categoryPresenter.loadCategories();
    }

    @Override
    public void showGameCategories(k<List<GameCatEntity>> observable) {
        observable
                .a(bindToLifecycle())
                .a(new NetObserver<List<GameCatEntity>>() {
                    @Override
                    public void onResult(List<GameCatEntity> entityList) {
                        onCategoriesLoaded(entityList);
                    }
                });
    }

    @Override
    public void showNetworkCategories(k<BaseResponse<List<GameCatEntity>>> observable) {
        observable
                .a(bindToLifecycle())
                .a(new ApiCallback<BaseResponse<List<GameCatEntity>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<GameCatEntity>> baseResponse) {

                    }
                });
    }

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

    private void onCategoriesLoaded(List<GameCatEntity> entityList) {
        if (entityList == null || entityList.isEmpty())
            return;
        categories = entityList;
        setupViewPager();
    }

    public static GameCategoryFragment newInstance(GameCatEntity gameCatEntity) {
        GameCategoryFragment categoryFragment = new GameCategoryFragment();
        Bundle extra = new Bundle();
        extra.putSerializable("game_entity", gameCatEntity);
        categoryFragment.setArguments(extra);
        return categoryFragment;
    }
}
