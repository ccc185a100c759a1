/*
 * Lists plain strings in a ListView, with one visible row highlighted and the inner block of
 * single rows hidden on demand. highlightItem and hideItem both act on the ListView's visible
 * children, mapping a position to a child by subtracting the first visible position. highlightItem
 * records the row it paints in the selected fields. getView reads those fields to clear the
 * highlight from a reused row that now shows another position.
 */
package app.floatview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.floatview.res.ColorRes;
import app.floatview.res.DrawableIds;
import app.floatview.res.LayoutRes;
import app.floatview.res.ViewIds;

import java.util.List;

public class SelectNameAdapter extends BaseAdapter {
    private Context context;
    private ListView listView;
    private List<String> items;
    private View selectedView = null;
    private ImageView selectedIcon = null;
    private TextView selectedText = null;
    /**
     * Last highlighted position, -1 until highlightItem first finds a position on screen.
     */
    private int selectedPosition = -1;
    /**
     * A value of 1 selects lib_color_12 as the normal background and floatingsetting_icon_current
     * as the mark. Any other value selects lib_color_13 and floatingsetting_icon_selected.
     */
    private int theme;

    public SelectNameAdapter(Context context, ListView listView, List<String> items,int mtheme) {
        this.context = context;
        this.listView = listView;
        this.items = items;
        theme = mtheme;
    }

    /**
     * 隐藏某条Item
     *
     * @param position 条目位置
     */
    public void hideItem(int position) {
        final int firstVisiblePosition = listView.getFirstVisiblePosition();
        final int lastVisiblePosition = listView.getLastVisiblePosition();
        // Positions off screen have no child and are ignored. getView never touches rl_child, so
        // the GONE state stays with that row view and goes with it when the list reuses it for
        // another position.
        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            View view = listView.getChildAt(position - firstVisiblePosition);
            view.findViewById(ViewIds.rl_child).setVisibility(View.GONE);
        }
    }

    public void highlightItem(int position) {
        final int firstVisiblePosition = listView.getFirstVisiblePosition();
        final int lastVisiblePosition = listView.getLastVisiblePosition();
        //还原之前选中的位置
        if (selectedIcon != null) {
            if(theme == 1){
                selectedView.setBackgroundResource(ColorRes.lib_color_12);
            }else{
                selectedView.setBackgroundResource(ColorRes.lib_color_13);
            }
            selectedIcon.setVisibility(View.INVISIBLE);
            selectedText.setTextColor(context.getResources().getColor(ColorRes.lib_color_10));
        }
        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            // For example, first visible 20 and position 23 give getChildAt(3).
            View view = listView.getChildAt(position - firstVisiblePosition);
            view.setBackgroundResource(ColorRes.lib_color_16);
            //对新选中的位置高亮显示
            ImageView imageView = (ImageView) view.findViewById(ViewIds.iv_img);
            imageView.setVisibility(View.VISIBLE);
            TextView textView = (TextView) view.findViewById(ViewIds.tv_name);
            textView.setTextColor(context.getResources().getColor(ColorRes.lib_color_8));
            if(theme == 1) {
                imageView.setBackgroundResource(DrawableIds.floatingsetting_icon_current);
            }else{
                imageView.setBackgroundResource(DrawableIds.floatingsetting_icon_selected);
            }
            selectedView = view;
            selectedText = textView;
            selectedIcon = imageView;
            selectedPosition = position;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SelectNameHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(LayoutRes.floatview_item_common_select_name, null);
            holder = new SelectNameHolder();
            holder.icon = (ImageView) view.findViewById(ViewIds.iv_img);
            holder.name = (TextView) view.findViewById(ViewIds.tv_name);
            view.setTag(holder);
        } else {
            holder = (SelectNameHolder) view.getTag();
            // Checked only for reused rows, since a newly inflated row cannot be the highlighted
            // one. selectedView is not cleared here, so highlightItem later restores this row
            // again with the same normal colors.
            if (view == selectedView && position != selectedPosition) {
                if (theme == 1) {
                    view.setBackgroundResource(ColorRes.lib_color_12);
                } else {
                    view.setBackgroundResource(ColorRes.lib_color_13);
                }
                holder.icon.setVisibility(View.INVISIBLE);
                holder.name.setTextColor(context.getResources().getColor(ColorRes.lib_color_10));
            }
        }
        // An index past the end of items is caught and printed, and the row keeps its previous
        // text.
        try {
            String name = items.get(position);
            holder.name.setText(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    public static class SelectNameHolder {
        private ImageView icon;
        private TextView name;
    }
}
