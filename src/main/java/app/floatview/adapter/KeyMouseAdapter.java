/*
 * Shows a grid of mapped keys, each cell's background taken from KeyIconResolver using the key's
 * id, the key set name and the mode. Items are maps read through their "id" entry. The GridView
 * argument is not kept.
 */
package app.floatview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.floatview.res.LayoutRes;
import app.floatview.res.ViewIds;
import app.cfg.KeyIconResolver;

import java.util.List;
import java.util.Map;

/**
 * 映射按键图标的Adapter
 */
public class KeyMouseAdapter extends BaseAdapter {
    private Context context;
    private List<Map<String, Object>> keys;
    /**
     * Passed unchanged, together with mode, to every icon lookup, so all cells share one key set
     * and one mode.
     */
    private final String keySet;
    private final int mode;

    public KeyMouseAdapter(Context c, GridView gv, List<Map<String, Object>> ls, String ks, int m) {
        context = c;
        keys = ls;
        keySet = ks;
        mode = m;
    }

    @Override
    public int getCount() {
        return keys.size();
    }

    @Override
    public Object getItem(int position) {
        return keys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        KeyMouseAdapter.KeyMouseHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(LayoutRes.floatview_item_property_mouse_switch_key, null);
            holder = new KeyMouseAdapter.KeyMouseHolder();
            holder.name = (TextView) view.findViewById(ViewIds.tv_name);
            holder.icon = (ImageView) view.findViewById(ViewIds.iv_img);
            view.setTag(holder);
        } else {
            holder = (KeyMouseAdapter.KeyMouseHolder) view.getTag();
        }
        // Each map must hold an Integer under "id". Any other type fails the cast and a missing
        // entry fails on intValue, and both errors are thrown out of getView. The icon becomes the
        // background of the name view, not of the ImageView.
        holder.name.setBackgroundResource(KeyIconResolver.getKeyIcon(((Integer) keys.get(position).get("id")).intValue(), keySet, mode));
        // The ImageView is made visible on every bind.
        holder.icon.setVisibility(View.VISIBLE);
        return view;
    }

    public static class KeyMouseHolder {
        private ImageView icon;
        private TextView name;
    }
}
