/*
 * Lists integer items as text in a ListView and lets one visible row be highlighted. In mode 1
 * each integer is used directly as a string resource id; otherwise ErrorMessages.messageResourceId
 * first turns it into one. getView draws every row unhighlighted. highlightItem paints the visible
 * row for a position and remembers it in the selected fields so the next call can restore it.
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
import app.floatview.keymap.ErrorMessages;

import java.util.ArrayList;

/**
 * 悬浮窗用以显示多个布局的Adapter
 */
public class IntegerNameAdapter extends BaseAdapter {
    private Context context;
    private ListView listView;
    private ArrayList<Integer> items;
    private View selectedView = null;
    private ImageView selectedIcon = null;
    private TextView selectedText = null;
    /**
     * Besides choosing how integers become text, mode picks the normal background (1 gives
     * lib_color_12, any other value lib_color_13) and the highlight icon.
     */
    private int mode;

    public IntegerNameAdapter(Context context, ListView listView, ArrayList<Integer> items, int mode) {
        this.context = context;
        this.listView = listView;
        this.items = items;
        this.mode = mode;
    }

    public void highlightItem(int position) {
        // A position off screen has no child view, so only positions in this range are
        // highlighted. The child index is position minus first visible, so 7 with first visible 5
        // gives getChildAt(2).
        final int firstVisiblePosition =listView.getFirstVisiblePosition();
        final int lastVisiblePosition = listView.getLastVisiblePosition();
        //还原之前选中的位置
        if (selectedView != null) {
            if(mode == 1){
                selectedView.setBackgroundResource(ColorRes.lib_color_12);
            }else{
                selectedView.setBackgroundResource(ColorRes.lib_color_13);
            }
            selectedIcon.setVisibility(View.INVISIBLE);
            selectedText.setTextColor(context.getResources().getColor(ColorRes.lib_color_10));
        }
        if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
            View view = listView.getChildAt(position - firstVisiblePosition);
            view.setBackgroundResource(ColorRes.lib_color_16);
            //对新选中的位置高亮显示
            ImageView imageView = (ImageView) view.findViewById(ViewIds.iv_img);
            imageView.setVisibility(View.VISIBLE);
            TextView textView = (TextView) view.findViewById(ViewIds.tv_name);
            textView.setTextColor(context.getResources().getColor(ColorRes.lib_color_8));
            if(mode ==1 ) {
                imageView.setBackgroundResource(DrawableIds.floatingsetting_icon_current);
            }else{
                imageView.setBackgroundResource(DrawableIds.floatingsetting_icon_selected);
            }
            selectedView = view;
            selectedText = textView;
            selectedIcon = imageView;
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
        IntegerNameHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(LayoutRes.floatview_item_common_select_name, null);
            holder = new IntegerNameHolder();
            holder.icon = (ImageView) view.findViewById(ViewIds.iv_img);
            holder.name = (TextView) view.findViewById(ViewIds.tv_name);
            view.setTag(holder);
        } else {
            holder = (IntegerNameHolder) view.getTag();
        }
        // Every bind resets icon, text color and background, so a recycled row never carries a
        // highlight to another item. Rebinding the highlighted row itself also removes its
        // highlight.
        holder.icon.setVisibility(View.INVISIBLE);
        holder.name.setTextColor(context.getResources().getColor(ColorRes.lib_color_10));
        // A bad index or an id with no string resource lands in the catch, which prints the error.
        // The row then keeps its previous text, and the background for the mode is not set.
        try {
            if (mode == 1) {
                holder.name.setText(context.getString(items.get(position)));
                view.setBackgroundResource(ColorRes.lib_color_12);
            } else {
                holder.name.setText(context.getString(ErrorMessages.messageResourceId(items.get(position))));
                view.setBackgroundResource(ColorRes.lib_color_13);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    public static class IntegerNameHolder {
        private ImageView icon;
        private TextView name;
    }
}
