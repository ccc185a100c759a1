/*
 * Lists CFGEntity titles and puts a key icon beside rows while the list is at rest. The scroll
 * owner calls beginScrolling when scrolling starts, which hides every icon. It calls endScrolling
 * with a count of leading rows to skip, after which getView numbers the remaining rows from zero
 * and picks one of six icons for mode 0 or mode 1. Both calls rebind the rows through
 * notifyDataSetChanged, so the icons follow the fields scrolling and goneCount rather than the row
 * views themselves.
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

import app.floatview.res.DrawableIds;
import app.floatview.res.LayoutRes;
import app.floatview.res.ViewIds;
import app.log.AppLog;

import com.tormeren.data.bean.CFGEntity;

import java.util.List;

/**
 * 悬浮窗用以显示多个布局的Adapter
 */
public class FastImportAdapter extends BaseAdapter {
    private Context context;
    private ListView listView;
    private List<CFGEntity> items;
    /**
     * Picks the icon set: 0 uses the flymapping_gp_front icons, 1 uses the flymapping_km_front
     * icons, and 2 shows no icons.
     */
    private int mode;
    private boolean scrolling;
    /**
     * Number of leading positions that get no icon. Only endScrolling sets it and it starts at 0,
     * so before the first call icons are counted from position 0.
     */
    private int goneCount = 0;

    public FastImportAdapter(Context c, ListView lv, List<CFGEntity> ls, int m) {
        context = c;
        listView = lv;
        items = ls;
        mode = m;
    }

    /**
     * 开始滚动时设置为不显示图标
     */
    public void beginScrolling() {
        scrolling = true;
        // Rebinding is needed because getView decides icon visibility on each bind. Without it,
        // rows already on screen would keep their icons during the scroll.
        notifyDataSetChanged();
    }

    /**
     * 滚动结束后，更新图标显示
     *
     * @param goneNum 需要隐藏的条目
     */
    public void endScrolling(int goneNum) {
        scrolling = false;
        // Set before the rebind so the refreshed rows are offset by the new count.
        goneCount = goneNum;
        notifyDataSetChanged();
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
        FastImportAdapter.FastImportHolder holder;
        AppLog.logObject("apptestdata getView mScrollState:" + scrolling + " position:" + position);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(LayoutRes.floatview_item_fast_import_config, null);
            holder = new FastImportAdapter.FastImportHolder();
            holder.icon = (ImageView) view.findViewById(ViewIds.iv_img);
            holder.name = (TextView) view.findViewById(ViewIds.tv_name);
            view.setTag(holder);
        } else {
            holder = (FastImportAdapter.FastImportHolder) view.getTag();
        }
        // A failure to read the title, for example an index past the end of items, is printed and
        // the row keeps its earlier text.
        try {
            String name = items.get(position).title;
            holder.name.setText(name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //滚动完成后，更新按键显示
        if (!scrolling) {
            AppLog.logObject("apptestdata getView pos：" + position);
            AppLog.logObject("apptestdata getView getFirstVisiblePosition：" + listView.getFirstVisiblePosition());
            AppLog.logObject("apptestdata mGoneNumber:" + goneCount);


            // The early return skips the mode switch, so these rows never receive an icon image.
            if (position < goneCount) {
                holder.icon.setVisibility(View.INVISIBLE);
                return view;
            }

            // Example: goneCount 3 and position 5 give newPos 2, which is X in mode 0 or 3 in mode
            // 1. Only newPos 0 to 5 set an image. Later rows hide the icon.
            int newPos = position - goneCount;
            AppLog.logObject("apptestdata getView visiblePosition:" + newPos);

            // With a mode other than 0, 1 or 2 none of the branches runs, so the icon keeps the
            // visibility the recycled row had from its last bind.
            if (mode == 0) {
                // Visibility is set before the switch because a recycled row may arrive with its
                // icon hidden. The default case hides it again past the sixth counted row.
                holder.icon.setVisibility(View.VISIBLE);
                switch (newPos) {
                    case 0:
                        holder.icon.setBackgroundResource(DrawableIds.flymapping_gp_front_a);
                        break;
                    case 1:
                        holder.icon.setBackgroundResource(DrawableIds.flymapping_gp_front_b);
                        break;
                    case 2:
                        holder.icon.setBackgroundResource(DrawableIds.flymapping_gp_front_x);
                        break;
                    case 3:
                        holder.icon.setBackgroundResource(DrawableIds.flymapping_gp_front_y);
                        break;
                    case 4:
                        holder.icon.setBackgroundResource(DrawableIds.flymapping_gp_front_up);
                        break;
                    case 5:
                        holder.icon.setBackgroundResource(DrawableIds.flymapping_gp_front_down);
                        break;
                    default:
                        holder.icon.setVisibility(View.INVISIBLE);
                        break;
                }
            } else if (mode == 2) {
                holder.icon.setVisibility(View.INVISIBLE);
            } else if (mode == 1) {
                holder.icon.setVisibility(View.VISIBLE);
                switch (newPos) {
                    case 0:
                        holder.icon.setBackgroundResource(DrawableIds.flymapping_km_front_1);
                        break;
                    case 1:
                        holder.icon.setBackgroundResource(DrawableIds.flymapping_km_front_2);
                        break;
                    case 2:
                        holder.icon.setBackgroundResource(DrawableIds.flymapping_km_front_3);
                        break;
                    case 3:
                        holder.icon.setBackgroundResource(DrawableIds.flymapping_km_front_4);
                        break;
                    case 4:
                        holder.icon.setBackgroundResource(DrawableIds.flymapping_km_front_5);
                        break;
                    case 5:
                        holder.icon.setBackgroundResource(DrawableIds.flymapping_km_front_6);
                        break;
                    default:
                        holder.icon.setVisibility(View.INVISIBLE);
                        break;
                }
            }
        } else {
            AppLog.logObject("apptestdata mScrollState:" + scrolling + " mGoneNumber:" + goneCount);
            //滚动过程中
            holder.icon.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    public static class FastImportHolder {
        private ImageView icon;
        private TextView name;
    }
}
