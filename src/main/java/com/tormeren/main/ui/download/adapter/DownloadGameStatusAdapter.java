/*
 * Binds each GameBean to a DownloadGameItemView row and sends the row's start, pause, open and
 * delete actions to one OperateListener, along with the row's position. Every row gets the same
 * status value, fixed when the adapter is built. The listener is read when a row is tapped, not
 * when it is bound, so it can be set after the list is filled. While it is null, taps on the row
 * actions do nothing.
 */
package com.tormeren.main.ui.download.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormeren.data.bean.GameBean;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.ViewIds;
import com.tormeren.main.view.DownloadGameItemView;

public class DownloadGameStatusAdapter extends BaseQuickAdapter<GameBean, BaseViewHolder> {

    /**
     * Passed to every item view on each bind; no method here changes it after construction.
     */
    private final int status;
    private OperateListener listener;

    public DownloadGameStatusAdapter(int status) {
        super(LayoutRes.main_layout_item_game_download);
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder holder, GameBean item) {
        // convert runs each time a row is bound, including recycled rows. A new listener object
        // therefore replaces whatever a reused view held for its earlier item.
        DownloadGameItemView view = (DownloadGameItemView) holder.getView(ViewIds.download_game_item_view);
        view.setData(item);
        view.setStatus(status);
        view.setOnOperateListener(new DownloadGameItemView.OnOperateListener() {
            @Override
            public void onStart(GameBean bean, View v) {
                if (listener != null) {
                    // The position is read when the tap happens, not when the row is bound. It
                    // therefore reflects any moves in the list since the row was bound.
                    listener.onItemStart(bean, v, holder.getLayoutPosition());
                }
            }

            @Override
            public void onPause(GameBean bean, View v) {
                if (listener != null) {
                    listener.onItemPause(bean, v, holder.getLayoutPosition());
                }
            }

            @Override
            public void onOpen(GameBean bean, View v) {
                if (listener != null) {
                    listener.onItemOpen(bean, v, holder.getLayoutPosition());
                }
            }

            @Override
            public void onDelete() {
                if (listener != null) {
                    // Delete passes only the position and no GameBean, so the receiver must look
                    // up the item itself.
                    listener.onItemDelete(holder.getLayoutPosition());
                }
            }
        });
    }

    public void setOperateListener(OperateListener listener){
        this.listener=listener;
    }

    public interface OperateListener {
        void onItemStart(GameBean bean, View view, int position);

        void onItemPause(GameBean bean, View view, int position);

        void onItemDelete(int position);

        void onItemOpen(GameBean bean, View view, int position);
    }
}
