/*
 * Lists GameBean records whose getCurrentState() is 1 and lets the user cancel one through a
 * confirmation dialog. The list comes from a one-time query in initData and isn't observed, so it
 * changes only when initData runs again or a row is removed from the adapter directly. Confirming
 * cancels the task through FZGameDownloadHandler and then drops the row at the tapped position.
 */
package com.tormeren.main.ui.download;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.log.BaseToolbarFragment;

import com.tormeren.base.widget.ConfirmDialog;
import com.tormeren.data.DBManager;
import com.tormeren.data.FZGameDownloadHandler;
import com.tormeren.data.bean.GameBean;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.StringIds;
import com.tormeren.main.ViewIds;
import com.tormeren.main.ui.download.adapter.DownloadGameStatusAdapter;

import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryFilter;

import java.util.List;

public class DownloadingFragment extends BaseToolbarFragment {
    private RecyclerView recyclerView;
    private DownloadGameStatusAdapter adapter;
    private View emptyView;

    private void loadDownloadingGames() {
        QueryBuilder<GameBean> builder = DBManager.getInstance().getBoxStore().boxFor(GameBean.class).query();
        builder.filter((QueryFilter<GameBean>) bean -> bean.getCurrentState() == 1);
        // find() runs the filtered query synchronously on the calling thread and returns a
        // snapshot, not a live list.
        final List<GameBean> gameBeans = builder.build().find();
        adapter.setNewData(gameBeans);
    }

    public static DownloadingFragment newInstance() {
        return new DownloadingFragment();
    }

    private void cancelDownload(GameBean bean) {
        FZGameDownloadHandler.getInstance().cancel(bean);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes.main_layout_fragment_downloaded;
    }

    @Override
    protected void initData() {
        loadDownloadingGames();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) findView(ViewIds.rv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DownloadGameStatusAdapter(1);
        recyclerView.setAdapter(adapter);
        emptyView = getLayoutInflater().inflate(LayoutRes.main_layout_view_downloading_empty, (ViewGroup) recyclerView.getParent(), false);
        adapter.setEmptyView(emptyView);
        adapter.setOperateListener(new DownloadGameStatusAdapter.OperateListener() {
            @Override
            public void onItemPause(GameBean bean, View view, int position) {
                // In this list the pause action asks for confirmation before the download is
                // cancelled.
                showDeleteConfirm(bean, view, position);
            }

            @Override
            public void onItemStart(GameBean bean, View view, int position) {
            }

            @Override
            public void onItemDelete(int position) {
                // Removes only the adapter row; the stored GameBean record is not touched here.
                adapter.remove(position);
            }

            @Override
            public void onItemOpen(GameBean bean, View view, int position) {
            }
        });
    }

    private void showDeleteConfirm(GameBean bean, View view, int position) {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        builder.setTitle(getString(StringIds.delete_game));
        builder.setContent(getString(StringIds.delete_game_notice));
        builder.setNegativeText(getString(StringIds.cancel));
        builder.setPositiveText(getString(StringIds.confirm));
        builder.setCancelable(true);
        builder.setPositiveListener(dialogFragment -> {
            // The cancel is sent to the download handler first, then the row is dropped locally,
            // because this list won't re-query on its own.
            cancelDownload(bean);
            // Skips the removal when the adapter reports no items.
            if (adapter.getItemCount() != 0) {
                adapter.remove(position);
            }
            dialogFragment.dismiss();
        });
        builder.setNegativeListener(dialogFragment -> {
            dialogFragment.dismiss();
        });
        // Shown through the fragment manager under the tag delete_task; both buttons dismiss the
        // dialog themselves.
        builder.show(getFragmentManager(), "delete_task");
    }
}
