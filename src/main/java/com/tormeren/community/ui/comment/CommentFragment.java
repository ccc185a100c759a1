/*
 * Drives a paged comment list through CommentPresenter. onViewCreated requests page 1, the
 * presenter answers through the CommentView callbacks, and FlexibleAdapter's endless scroll asks
 * for later pages. A FrameLayout around the recycler view holds the list plus an empty placeholder
 * and an error placeholder, and showOnly switches between them. Taps on a comment open a delete
 * confirmation, toggle a like or open the floor's replies. Deletions and likes are applied locally
 * once the presenter reports success.
 */
package com.tormeren.community.ui.comment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.UserSession;
import app.log.BaseToolbarFragment;
import app.log.ToastUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tormeren.base.widget.ConfirmDialog;
import com.tormeren.base.widget.recyclerview.adapter.NoMoreItem;
import com.tormeren.base.widget.recyclerview.adapter.ProgressItem;
import com.tormeren.community.CommunityIdRes;
import com.tormeren.community.CommunityLayoutRes;
import com.tormeren.community.StringResourceIds;
import com.tormeren.community.ui.config.ConfigDetailFragment;
import com.tormeren.data.bean.CommentBean;
import com.tormeren.data.bean.CommunityCommentMessageListBean;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

/**
 * The comments of one article, shown inside the article's page. The host page owns the input;
 * it hands the text over through sendComment and is told back through enableSendButton or
 * resetComment when it is a ConfigDetailFragment.
 */
public class CommentFragment extends BaseToolbarFragment implements CommentView,
        FlexibleAdapter.EndlessScrollListener, FlexibleAdapter.OnItemClickListener {

    /**
     * These keys are also used as the extras of the /community/item_detail route, so that page
     * reads them under the same names.
     */
    private static final String P_COMMUNITY_MESSAGE_ID = "community_message_id";
    private static final String P_COMMUNITY_MESSAGE_AUTHORID = "community_message_author_id";
    /**
     * Used both as the request size and as the adapter's endless page size. showComments compares
     * a first page against it to decide whether more may follow.
     */
    private static final int PAGE_SIZE = 20;

    /*社区帖id*/
    private String communityMessageId;
    /*社区帖作者id*/
    private String authorId;

    private TextView countView;
    private FlexibleAdapter adapter;
    private ProgressItem progressItem;
    private FrameLayout container;
    private CommentPresenter presenter;

    public static CommentFragment newInstance(String communityMessageId, String communityMessageAuthorId) {
        Bundle args = new Bundle();
        args.putString(P_COMMUNITY_MESSAGE_ID, communityMessageId);
        args.putString(P_COMMUNITY_MESSAGE_AUTHORID, communityMessageAuthorId);
        CommentFragment fragment = new CommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return CommunityLayoutRes.community_fragment_comment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressItem = new ProgressItem();
        // The presenter is made here, before the view exists, and keeps this fragment as its
        // CommentView for all callbacks.
        presenter = new CommentPresenterImpl(this);
        if (getArguments() != null) {
            communityMessageId = getArguments().getString(P_COMMUNITY_MESSAGE_ID);
            authorId = getArguments().getString(P_COMMUNITY_MESSAGE_AUTHORID);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        countView = findView(CommunityIdRes.tv_title);
        RecyclerView recyclerView = findView(CommunityIdRes.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        // Passing this as the listener registers the fragment's OnItemClickListener with the
        // adapter. The data starts empty until the first page arrives.
        adapter = new FlexibleAdapter<>(null, this);
        adapter.setEndlessPageSize(PAGE_SIZE);
        recyclerView.setAdapter(adapter);

        initPlaceholders(recyclerView);
        emptyView = LayoutInflater.from(getContext()).inflate(CommunityLayoutRes.community_no_comment, null, false);
        // The recycler view's parent must be a FrameLayout. Both placeholders are added to it
        // hidden, as siblings of the list, so showOnly can toggle them.
        container = (FrameLayout) recyclerView.getParent();
        emptyView.setVisibility(View.GONE);
        container.addView(emptyView);
        errorView.setVisibility(View.GONE);
        container.addView(errorView);
        // A tap on the error view retries from page 1.
        errorView.setOnClickListener(v -> presenter.loadComments(communityMessageId, 1, PAGE_SIZE));

        presenter.loadComments(communityMessageId, 1, PAGE_SIZE);
    }

    /**
     * Posts a top-level comment on the article; the list is reloaded once it is posted.
     */
    public void sendComment(String messageId, String itemId, String content) {
        presenter.postComment(messageId, itemId, content);
    }

    /**
     * Shows the list and hides the placeholders, or shows only the given placeholder.
     */
    private void showOnly(View placeholder) {
        // Before onViewCreated there is no container, so callbacks that arrive that early change
        // nothing here.
        if (container == null) {
            return;
        }
        for (int index = 0; index < container.getChildCount(); index++) {
            View child = container.getChildAt(index);
            if (placeholder == null) {
                child.setVisibility(child == emptyView || child == errorView ? View.GONE : View.VISIBLE);
            } else {
                child.setVisibility(child == placeholder ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void showCommentCount(CommentCount commentCount) {
        countView.setText(getString(StringResourceIds.community_show_all_comment, commentCount.getTotal()));
    }

    @Override
    public void showComments(boolean isFirstPage, List<CommentItem> items) {
        if (isFirstPage) {
            adapter.removeAllScrollableFooters();
            adapter.updateDataSet(items);
            // An empty first page shows only the empty placeholder. Otherwise the list is shown
            // and both placeholders are hidden.
            showOnly(items.isEmpty() ? emptyView : null);
            // A full page suggests more may follow.
            if (!items.isEmpty() && items.size() % PAGE_SIZE == 0) {
                // Example: 20 items make a full page, so endless loading is turned on with
                // progressItem as the loading row. 7 items or 0 items go to noMoreLoad instead.
                adapter.setEndlessScrollListener(this, progressItem);
            } else {
                noMoreLoad(items.size());
            }
        } else {
            // Later pages are handed to the adapter, which appends them in place of the progress
            // row.
            adapter.onLoadMoreComplete(items);
        }
    }

    @Override
    public void showLoadError(boolean isFirstPage, Throwable throwable) {
        if (isFirstPage) {
            showOnly(errorView);
        } else {
            ToastUtils.show(getString(StringResourceIds.api_error_notice));
            // Passing null finishes the pending load-more, so the adapter leaves its loading
            // state.
            adapter.onLoadMoreComplete((List) null);
        }
    }

    @Override
    public void onLoadMore(int lastPosition, int currentPage) {
        // Asks for the page after currentPage. For example, once page 1 is loaded, currentPage 1
        // requests page 2.
        presenter.loadComments(communityMessageId, currentPage + 1, PAGE_SIZE);
    }

    @Override
    public void noMoreLoad(int newItemsSize) {
        // newItemsSize is not used. Clearing the footers first keeps exactly one no-more row even
        // when this runs more than once.
        adapter.removeAllScrollableFooters();
        adapter.addScrollableFooter(new NoMoreItem(getString(StringResourceIds.no_more_comment)));
    }

    @Override
    public boolean onItemClick(View view, int position) {
        IFlexible item = adapter.getItem(position);
        if (!(item instanceof CommentItem)) {
            return false;
        }
        CommunityCommentMessageListBean.ListBean comment = ((CommentItem) item).getData();
        int viewId = view.getId();
        if (viewId == CommunityIdRes.btn_delete) {
            ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
            builder.setTitle(getString(StringResourceIds.warm_prompt));
            builder.setContent(getString(StringResourceIds.delete_message_hint));
            builder.setPositiveText(getString(android.R.string.ok));
            builder.setNegativeText(getString(android.R.string.cancel));
            builder.setNegativeListener(DialogFragment::dismiss);
            // position is captured when the comment was tapped and is passed back through
            // onDeleteSuccess.
            builder.setPositiveListener(dialog -> {
                presenter.deleteComment(position, comment.getId());
                dialog.dismiss();
            });
            builder.setCancelable(false);
            builder.build().show(getChildFragmentManager(), ConfirmDialog.class.getSimpleName());
        } else if (viewId == CommunityIdRes.tv_like_num) {
            if (!UserSession.getInstance().isLogin()) {
                ToastUtils.show(getString(StringResourceIds.not_login));
                ARouter.getInstance().build("/login/login").navigation();
            } else if (UserSession.getInstance().getUserId().equalsIgnoreCase(comment.getFrom_userid())) {
                ToastUtils.show(getString(StringResourceIds.can_not_prize_self));
            } else {
                presenter.toggleLike(position, comment.getId());
            }
        } else {
            // 打开该楼层的回复
            ARouter.getInstance().build("/community/item_detail")
                    .withString(P_COMMUNITY_MESSAGE_ID, communityMessageId)
                    .withString(P_COMMUNITY_MESSAGE_AUTHORID, authorId)
                    .withString("community_message_item_id", comment.getId())
                    .navigation();
        }
        // Always false, so the adapter does not activate or select the tapped row.
        return false;
    }

    @Override
    public void onDeleteSuccess(int position) {
        ToastUtils.show(getString(StringResourceIds.delete_message_success));
        IFlexible item = adapter.getItem(position);
        // The decrement happens only if the row at that position is still a comment.
        if (item instanceof CommentItem) {
            CommentCount commentCount = ((CommentItem) item).getCommentCount();
            // Decreases the shared total by one and redraws the header before the row is removed;
            // for example, 12 becomes 11.
            commentCount.setTotal(commentCount.getTotal() - 1);
            showCommentCount(commentCount);
            adapter.removeItem(position);
        }
    }

    @Override
    public void onDeleteError(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onReplySuccess(int position) {
        // A reply only shows a toast; the list is not reloaded here.
        ToastUtils.show(getString(StringResourceIds.comment_success));
    }

    /**
     * The like request toggles, so the item flips its own state: liked becomes not liked and the
     * other way round.
     */
    @Override
    public void onLikeSuccess(int position) {
        IFlexible item = adapter.getItem(position);
        if (item instanceof CommentItem) {
            boolean liked = "1".equalsIgnoreCase(((CommentItem) item).getData().getIs_zan());
            ToastUtils.show(getString(liked ? StringResourceIds.dislike_success : StringResourceIds.zan_success));
            // The payload handed to updateItem is the new liked state. For example, is_zan "1"
            // shows the dislike toast and passes false.
            adapter.updateItem(item, !liked);
        }
    }

    @Override
    public void onLikeError(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onPostSuccess(CommentBean comment) {
        ToastUtils.show(getString(StringResourceIds.comment_success));
        Fragment parent = getParentFragment();
        // Only a ConfigDetailFragment host is told to clear its input; under any other parent the
        // text stays.
        if (parent instanceof ConfigDetailFragment) {
            ((ConfigDetailFragment) parent).resetComment();
        }
        // Page 1 is requested again so the new comment appears in the list the server returns.
        presenter.loadComments(communityMessageId, 1, PAGE_SIZE);
    }

    @Override
    public void onPostError(String message) {
        ToastUtils.show(message);
        Fragment parent = getParentFragment();
        // The host's send button is re-enabled so the user can try again; any other host gets only
        // the toast.
        if (parent instanceof ConfigDetailFragment) {
            ((ConfigDetailFragment) parent).enableSendButton();
        }
    }
}
