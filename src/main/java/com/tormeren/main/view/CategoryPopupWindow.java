/*
 * Shows the game categories as a four-column grid in a full-width popup and reports a tapped cell
 * through OnItemSelectedListener. The popup does not close itself on a tap: the listener gets the
 * window and the index and decides whether to dismiss it. The close icon, the back key and a touch
 * outside the content dismiss it.
 */
package com.tormeren.main.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormeren.data.bean.GameCatEntity;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.ViewIds;
import com.tormeren.main.ui.download.adapter.GameCatPopAdapter;
import com.tormeren.main.ui.download.adapter.GridSpacingDecoration;

import java.util.List;

/**
 * 游戏分类选择弹窗：以网格列出全部分类，高亮当前分类
 */
public class CategoryPopupWindow extends PopupWindow {

    private OnItemSelectedListener onItemSelectedListener;

    /**
     * selectedIndex only goes to the adapter for the highlight; the popup itself keeps no record
     * of the selection.
     */
    public CategoryPopupWindow(Activity activity, List<GameCatEntity> categories, int selectedIndex) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(activity).inflate(LayoutRes.main_layout_pop_game_category, null);
        setContentView(contentView);
        setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(android.R.color.white)));
        // Focusable together with outside-touchable lets the back key and taps outside the content
        // close the popup.
        setFocusable(true);
        setOutsideTouchable(true);

        contentView.findViewById(ViewIds.iv_close).setOnClickListener(v -> dismiss());
        RecyclerView recyclerView = contentView.findViewById(ViewIds.rv_content);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        recyclerView.addItemDecoration(new GridSpacingDecoration());
        GameCatPopAdapter adapter = new GameCatPopAdapter(selectedIndex);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(categories);
        // The listener is read at tap time, so it may be set after construction; with none set,
        // taps do nothing.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(this, position);
            }
        });
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(CategoryPopupWindow window, int index);
    }
}
