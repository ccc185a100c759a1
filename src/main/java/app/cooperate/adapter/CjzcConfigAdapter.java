/*
 * Binds EntityCJZCConfig entries to list rows that show each entry's name, and hides rows whose
 * mode does not fit the current device mode. The device mode is read from DeviceState on every
 * getView call, so calling notifyDataSetChanged after a mode change filters the rows again.
 */
package app.cooperate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.cfg.DeviceState;
import app.device2.LayoutRes;
import app.device2.ViewIds;

import com.tormeren.cooperate.cjzc.bean.EntityCJZCConfig;

import java.util.ArrayList;

public class CjzcConfigAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<EntityCJZCConfig> configs;

    public CjzcConfigAdapter(Context context, ArrayList<EntityCJZCConfig> configs) {
        this.context = context;
        this.configs = configs;
    }


    public int getCount() {
        return configs.size();
    }

    public Object getItem(int position) {
        return configs.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        ConfigViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(LayoutRes.device_cjzc_item_config, null);
            view.setTag(false);
            viewHolder = new ConfigViewHolder();
            viewHolder.nameText = view.findViewById(ViewIds.name);
            viewHolder.parentLayout = view.findViewById(ViewIds.layout_parent);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ConfigViewHolder) view.getTag();
        }

        viewHolder.nameText.setText(configs.get(position).getName());
        // Device modes 0 and 2 show only configs with mode 0, and mode 1 shows only configs with a
        // non-zero mode. For example, a config with mode 1 is GONE in device mode 2 and VISIBLE in
        // device mode 1. Any other device mode leaves the recycled row's visibility as it was.
        if (DeviceState.getInstance().getDeviceMode() == 0 || DeviceState.getInstance().getDeviceMode() == 2) {
            if (configs.get(position).getMode() == 0) {
                viewHolder.parentLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.parentLayout.setVisibility(View.GONE);
            }
        } else if (DeviceState.getInstance().getDeviceMode() == 1) {
            if (configs.get(position).getMode() == 0) {
                viewHolder.parentLayout.setVisibility(View.GONE);
            } else {
                viewHolder.parentLayout.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }


    static class ConfigViewHolder {
        private TextView nameText;
        /**
         * Root row layout whose visibility is toggled; a hidden row still counts in getCount.
         */
        private View parentLayout;
    }
}
