/*
 * Binds a list of EntityCJZCAction items to grid cells, each showing a name, an action-type image
 * and a key image taken from CjzcImageRes. The device mode is read once from DeviceState at
 * construction. Modes 0 and 2 use getKeyImageRes and mode 1 uses getModeOneKeyImageRes; any other
 * mode leaves the key image unset. getView builds cells through a view holder, while
 * refreshKeyImage redraws only one cell's key image in place, without rebinding the grid, when
 * that cell is on screen.
 */
package app.cooperate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.cfg.DeviceState;
import app.cooperate.res.CjzcImageRes;
import app.device2.LayoutRes;
import app.device2.ViewIds;

import com.tormeren.cooperate.cjzc.bean.EntityCJZCAction;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class CjzcActionAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<EntityCJZCAction> actions;
    private GridView gridView;
    /**
     * Snapshot of the device mode taken in the constructor, so a later mode change is not seen
     * until a new adapter is built.
     */
    private int currentMode = 0;

    public CjzcActionAdapter(Context context, ArrayList<EntityCJZCAction> actions, GridView gridView) {
        this.context = context;
        this.actions = actions;
        this.gridView = gridView;
        currentMode = DeviceState.getInstance().getDeviceMode();
    }


    /**
     * Maps the adapter position to a grid child by subtracting the first visible position; for
     * example, index 7 with positions 5..9 on screen gives child 2. An off-screen index does
     * nothing, because getView sets that image when the cell is next bound. The grid must be the
     * one this adapter backs, or the child and the list entry will not match.
     */
    public void refreshKeyImage(int index) {
        int visibleFirstIndex = gridView.getFirstVisiblePosition();
        int visibleLastIndex = gridView.getLastVisiblePosition();
        if (index >= visibleFirstIndex && index <= visibleLastIndex) {
            View grid = gridView.getChildAt(index - visibleFirstIndex);
            ImageView keyImage = grid.findViewById(ViewIds.image_key);
            if (currentMode == 0 || currentMode == 2) {
                keyImage.setImageResource(CjzcImageRes.getKeyImageRes(actions.get(index).getKey()));
            } else if (currentMode == 1) {
                keyImage.setImageResource(CjzcImageRes.getModeOneKeyImageRes(actions.get(index).getKey()));
            }
        }
    }

    public int getCount() {
        return actions.size();
    }

    public Object getItem(int position) {
        return actions.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        ActionViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(LayoutRes.device_cjzc_item_action, null);
            // The boolean tag is replaced by the holder a few lines below, so recycled views from
            // this adapter always carry an ActionViewHolder when getTag is cast.
            view.setTag(false);
            viewHolder = new ActionViewHolder();
            viewHolder.nameText = view.findViewById(ViewIds.name);
            viewHolder.actionImage = view.findViewById(ViewIds.image_action);
            viewHolder.keyImage = view.findViewById(ViewIds.image_key);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ActionViewHolder) view.getTag();
        }

        viewHolder.nameText.setText(actions.get(position).getName());
        viewHolder.actionImage.setBackgroundResource(CjzcImageRes.getActionImageRes(actions.get(position).getActionType()));
        // Action types 1 and 6 with an assigned key (not -1) get a taller key image, 60 against 40
        // units, both passed through AutoUtils.getPercentWidthSize.
        if ((actions.get(position).getActionType() == 1 || actions.get(position).getActionType() == 6) && actions.get(position).getKey() != -1) {
            AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(AutoUtils.getPercentWidthSize(100), AutoUtils.getPercentWidthSize(60));
            viewHolder.keyImage.setLayoutParams(params);
        } else {
            AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(AutoUtils.getPercentWidthSize(100), AutoUtils.getPercentWidthSize(40));
            viewHolder.keyImage.setLayoutParams(params);
        }
        // The key image is set again on each bind in modes 0, 1 and 2, so a recycled cell does not
        // keep the image of the position it showed before.
        if (currentMode == 0 || currentMode == 2) {
            viewHolder.keyImage.setImageResource(CjzcImageRes.getKeyImageRes(actions.get(position).getKey()));
        } else if (currentMode == 1) {
            viewHolder.keyImage.setImageResource(CjzcImageRes.getModeOneKeyImageRes(actions.get(position).getKey()));
        }
        return view;
    }


    static class ActionViewHolder {
        private TextView nameText;
        private ImageView actionImage;
        private ImageView keyImage;
    }
}
