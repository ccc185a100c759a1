/*
 * Binds a GameBean to a game-list row (icon, title, first category and size) and makes the whole
 * row open the game's detail page through the "/game/detail" route, passing the game's id as
 * gameId.
 */
package com.tormeren.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;
import app.log.BaseLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tormeren.data.bean.GameBean;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.ViewIds;

/**
 * 游戏列表中的一行：图标、名称、分类和大小，点击打开游戏详情
 */
public class GameItemView extends BaseLayout {
    private ImageView iconView;
    private TextView nameView;
    private TextView categoryView;
    private TextView sizeView;

    public GameItemView(Context context) {
        super(context);
    }

    public GameItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GameItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initViews(AttributeSet attrs) {
        iconView = findViewById(ViewIds.iv_icon);
        nameView = findViewById(ViewIds.tv_name);
        categoryView = findViewById(ViewIds.tv_game_cat);
        sizeView = findViewById(ViewIds.tv_size);
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.main_layout_view_game_item;
    }

    /**
     * bean must not be null. Each call replaces the click listener, so a row bound again opens the
     * game bound last.
     */
    public void setData(GameBean bean) {
        ImageLoader.getInstance().loadImage(this, iconView, bean.thumb);
        nameView.setText(bean.title);
        // Only the first category is shown; with a null or empty list the text is cleared so a
        // previously bound game's category does not stay.
        if (bean.category != null && !bean.category.isEmpty()) {
            categoryView.setText(bean.category.get(0));
        } else {
            categoryView.setText("");
        }
        sizeView.setText(bean.size);
        setOnClickListener(v -> ARouter.getInstance().build("/game/detail")
                .withString("gameId", bean.id)
                .navigation());
    }
}
