/*
 * Binds a list of CFGEntity titles to rows of a ListView and can mark one row as selected by
 * changing its background, text color and check icon. getView builds or reuses rows through
 * EditableNameHolder. It resets a recycled row that still carries the old highlight, and it shows
 * or hides the rename, set-top and delete buttons according to the editable flag. highlightItem
 * works directly on the ListView's visible children and records the chosen row in the selected
 * fields. getView reads those fields to undo the highlight when that row object is reused for
 * another position. Button clicks go to the ItemActionListener with the row's position.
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

import com.tormeren.data.bean.CFGEntity;

import java.util.List;

/**
 * 悬浮窗用以显示多个布局的Adapter
 */
public class EditableNameAdapter extends BaseAdapter {
    private Context context;
    private ListView listView;
    private List<CFGEntity> items;
    /**
     * The row view, icon and text currently drawn as highlighted. highlightItem sets all three
     * together and getView clears them together.
     */
    private View selectedView = null;
    private ImageView selectedIcon = null;
    private TextView selectedText = null;
    /**
     * Adapter position of the last highlighted row, -1 until highlightItem first finds a position
     * on screen. getView compares it with the position being bound to tell a reused highlighted
     * row from the highlighted row itself.
     */
    private int selectedPosition = -1;
    //是否处于编辑状态
    private boolean editable;
    //编辑操作监听
    private ItemActionListener listener;
    /**
     * Chooses the normal background and the mark: 1 gives lib_color_12 and
     * floatingsetting_icon_current, any other value gives lib_color_13 and
     * floatingsetting_icon_selected.
     */
    private int theme;

    //条目编辑操作的监听
    public interface ItemActionListener {

        //重命名
        void onRename(int position);

        //置顶
        void onSetTop(int position);

        //删除
        void onDelete(int position);
    }

    public EditableNameAdapter(Context context, ListView listView, List<CFGEntity> items,int mtheme) {
        this.context = context;
        this.listView = listView;
        this.items = items;
        theme = mtheme;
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
        EditableNameHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(LayoutRes.floatview_item_common_select_name_with_edit, null);
            holder = new EditableNameHolder();
            holder.icon = (ImageView) view.findViewById(ViewIds.iv_img);
            holder.name = (TextView) view.findViewById(ViewIds.tv_name);
            holder.rename = (TextView) view.findViewById(ViewIds.tv_rename);
            holder.setTop = (TextView) view.findViewById(ViewIds.tv_set_top);
            holder.delete = (TextView) view.findViewById(ViewIds.tv_delete);
            view.setTag(holder);
        } else {
            holder = (EditableNameHolder) view.getTag();
        }
        //复用的行原本是高亮行时还原
        if (view == selectedView && position != selectedPosition) {
            if (theme == 1) {
                view.setBackgroundResource(ColorRes.lib_color_12);
            } else {
                view.setBackgroundResource(ColorRes.lib_color_13);
            }
            holder.icon.setVisibility(View.INVISIBLE);
            holder.name.setTextColor(context.getResources().getColor(ColorRes.lib_color_10));
            selectedView = null;
            selectedIcon = null;
            selectedText = null;
        }
        // A failure here, such as an index past the end of items, is printed and the row keeps its
        // previous text.
        try {
            String name = items.get(position).title;
            holder.name.setText(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //重命名点击
        holder.rename.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onRename(position);
            }
        });
        holder.setTop.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onSetTop(position);
            }
        });
        holder.delete.setOnClickListener((v) -> {
            if (listener != null) {
                listener.onDelete(position);
            }
        });
        //编辑模式
        if (editable) {
            holder.rename.setVisibility(View.VISIBLE);
            holder.setTop.setVisibility(View.VISIBLE);
            holder.delete.setVisibility(View.VISIBLE);
        } else {
            holder.rename.setVisibility(View.GONE);
            holder.setTop.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
        }
        return view;
    }

    public void highlightItem(int position) {
        // Only positions between these two bounds have a child view. The child index is the
        // position minus the first visible one, so first visible 10 and position 12 give
        // getChildAt(2).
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

    /**
     * 设置编辑状态
     *
     * @param editable 可编辑
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public static class EditableNameHolder {
        private ImageView icon;
        private TextView name;
        private TextView rename;
        private TextView setTop;
        private TextView delete;
    }
}
