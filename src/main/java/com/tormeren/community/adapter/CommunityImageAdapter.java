/*
 * Backs a grid of picked pictures with a BaseAdapter and passes taps on to a
 * CommunityImageAdapterListener. The constructor and both setters store the list and top it up
 * with an add tile, and the setters then redraw. getView decides for each position whether the row
 * is a picture or the add tile by whether its result path is empty.
 */
package com.tormeren.community.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tormeren.community.CommunityIdRes;
import com.tormeren.community.CommunityLayoutRes;
import com.tormeren.community.DrawableResources;
import com.tormeren.data.bean.CommunityImageBean;

import java.io.File;
import java.util.List;

/**
 * Grid of the pictures picked for a new post. The adapter works on the caller's list: while it
 * holds fewer than MAX_PICTURES pictures, a picture without a path is kept at its end as the add
 * tile.
 */
public class CommunityImageAdapter extends BaseAdapter {

    /**
     * Cap used by appendAddTile: once this many items have a result path, no add tile is appended.
     */
    private static final int MAX_PICTURES = 3;

    private final Context context;
    private List<CommunityImageBean> data;
    private CommunityImageAdapterListener listener;

    public CommunityImageAdapter(Context context, List<CommunityImageBean> data) {
        this.context = context;
        this.data = data;
        // Changes the caller's list in place, so the caller sees the extra empty bean too.
        appendAddTile();
    }

    public void setListener(CommunityImageAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * After a picture was removed from the list.
     */
    public void setData(List<CommunityImageBean> data) {
        this.data = data;
        appendAddTile();
        notifyDataSetChanged();
    }

    /**
     * After the picker's result was put in place of the add tile.
     */
    public void setPickedData(List<CommunityImageBean> data) {
        this.data = data;
        appendAddTile();
        notifyDataSetChanged();
    }

    /**
     * Counts the items with a non-empty result path and appends an empty bean only if that count
     * is under three and the last item is not already empty. Example: two pictures and no tile
     * give a count of 3 with a trailing tile. Three pictures stay at 3. Two pictures already
     * ending in a tile are left alone, so repeated calls add no duplicates.
     */
    private void appendAddTile() {
        int pictures = 0;
        for (CommunityImageBean bean : data) {
            if (!TextUtils.isEmpty(bean.getResultPath())) {
                pictures++;
            }
        }
        boolean hasAddTile = !data.isEmpty() && TextUtils.isEmpty(data.get(data.size() - 1).getResultPath());
        if (pictures < MAX_PICTURES && !hasAddTile) {
            data.add(new CommunityImageBean());
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CommunityImageBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(CommunityLayoutRes.community_item_add_picture, parent, false);
        }
        ImageView imageView = convertView.findViewById(CommunityIdRes.iv_image);
        ImageView removeView = convertView.findViewById(CommunityIdRes.iv_remove);
        String path = getItem(position).getResultPath();
        if (TextUtils.isEmpty(path)) {
            // Clears any pending Glide load first, because a recycled view may still be receiving
            // a picture from its earlier position.
            Glide.with(imageView).clear(imageView);
            imageView.setImageResource(DrawableResources.community_add_pic);
            removeView.setVisibility(View.GONE);
            imageView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAddPicture();
                }
            });
        } else {
            Glide.with(imageView).load(new File(path)).centerCrop().into(imageView);
            removeView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(null);
            // The listener gets the position bound at this call, which is the index into the
            // current list.
            removeView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onRemovePicture(position);
                }
            });
        }
        return convertView;
    }
}
