/*
 * Shows one comment floor (the floor host) above a paged list of its replies, and lets the user
 * like, delete and reply to either. onCreate reads the ids from the arguments, then initData asks
 * the presenter for page 1. The presenter calls back showFloorHost for the header, and
 * showComments or showLoadError for the list. Like, delete and reply requests go through the
 * presenter and return through the onLike, onUnlike, onDelete and onPost callbacks, where index -1
 * means the floor host and any other value is an adapter position. The reply target is shared
 * state: prepareReply points it at the floor host, and a row click points it at that row's
 * comment.
 */
package com.tormeren.community.ui.comment.detail;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import app.device.UserSession;
import app.core.StatisticsReporter;
import app.log.BaseToolbarFragment;
import app.log.ToastUtils;
import com.tormeren.base.widget.ConfirmDialog;
import com.tormeren.base.widget.recyclerview.adapter.NoMoreItem;
import com.tormeren.base.widget.recyclerview.adapter.ProgressItem;
import com.tormeren.base.widget.superlink.SuperLinkTextView;
import com.tormeren.community.ColorRes;
import com.tormeren.community.CommunityIdRes;
import com.tormeren.community.CommunityLayoutRes;
import com.tormeren.community.DrawableResources;
import com.tormeren.community.StringResourceIds;
import com.tormeren.community.util.CommentTextUtils;
import com.tormeren.data.bean.CommentBean;
import com.tormeren.data.bean.CommunityDetailMessageItemListBean;
import com.tormeren.net.ApiException;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

/**
 * The adapter is built with this fragment as its listener object, so row clicks, endless-scroll
 * requests and empty-state updates all arrive here.
 */
public class CommentDetailFragment extends BaseToolbarFragment implements CommentDetailView, FlexibleAdapter.EndlessScrollListener, FlexibleAdapter.OnItemClickListener, FlexibleAdapter.OnUpdateListener {

    /**
     * 路由传递变量的key值
     */
    private static final String P_COMMUNITY_MESSAGE_ID = "community_message_id";
    /**
     * The message-id key is also the extra name used when opening the article route in
     * onViewCreated; the from-message flag and the message id use literal keys in both newInstance
     * and onCreate.
     */
    private static final String P_COMMUNITY_MESSAGE_AUTHORID = "community_message_author_id";
    private static final String P_COMMUNITY_MESSAGE_ITEM_ID = "community_message_item_id";

    /*社区帖id*/
    private String communityMessageId;
    /*回复想要回复的楼层id*/
    private String itemId;
    /*我消息*/
    private boolean fromMessage;
    /*显示某一条回复id*/
    private String messageId;

    /**
     * Header views for the floor host, bound in onViewCreated and filled by showFloorHost.
     */
    private TextView nicknameView;
    private TextView timeView;
    private TextView likeView;
    private TextView deleteButton;
    private SuperLinkTextView contentText;
    private EditText replyInputText;
    private View sendButton;
    private ImageView avatarView;

    /**
     * Both are created before any callback can arrive: the presenter in onCreate and the adapter
     * in onViewCreated.
     */
    private FlexibleAdapter adapter;
    private CommentDetailPresenter presenter;

    /**
     * Passed to the adapter as the loading footer that is shown while the next page is fetched.
     */
    private ProgressItem progressItem;
    /**
     * Parent of the recycler view; the empty and error views are added to it so that the three
     * show methods can swap which child is visible.
     */
    private FrameLayout container;

    /**
     * Not used for display; it is only forwarded to sendReply.
     */
    private String authorId;
    /**
     * Current reply target, read by the send button. prepareReply points it at the floor host and
     * a list-row click points it at that comment.
     */
    private String replyToId;
    private String replyToUserId;

    /**
     * Null until the first load response arrives; every header action returns early while it is
     * null.
     */
    private CommunityDetailMessageItemListBean.FloorHostBean floorHost;

    /**
     * The item id is what initData and onLoadMore pass to loadComments as the first argument, and
     * the message id is passed through as the last one.
     */
    public static CommentDetailFragment newInstance(String communityMessageId, String communityMessageAuthorId, String itemId, boolean fromMessage, String messageId) {
        Bundle args = new Bundle();
        args.putString(P_COMMUNITY_MESSAGE_ID, communityMessageId);
        args.putString(P_COMMUNITY_MESSAGE_AUTHORID, communityMessageAuthorId);
        args.putString(P_COMMUNITY_MESSAGE_ITEM_ID, itemId);
        args.putBoolean("comment_from_message", fromMessage);
        args.putString("message_id", messageId);
        CommentDetailFragment fragment = new CommentDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return CommunityLayoutRes.community_fragment_comment_detail;
    }

    /**
     * Requests page 1 with 20 items; the same 20 is the endless page size and the divisor in
     * showComments.
     */
    @Override
    protected void initData() {
        presenter.loadComments(itemId, 1, 20, messageId);
    }

    /**
     * The presenter is created before the view exists, so it can be used as soon as initData runs.
     * Without arguments the ids stay null and fromMessage stays false.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        progressItem = new ProgressItem();
        presenter = new CommentDetailPresenterImpl(this);

        if (getArguments() != null) {
            communityMessageId = getArguments().getString(P_COMMUNITY_MESSAGE_ID);
            authorId = getArguments().getString(P_COMMUNITY_MESSAGE_AUTHORID);
            itemId = getArguments().getString(P_COMMUNITY_MESSAGE_ITEM_ID);
            fromMessage = getArguments().getBoolean("comment_from_message");
            messageId = getArguments().getString("message_id");
        }
    }

    /**
     * Returns true for every item, so all menu selections are consumed here; only the home button
     * acts, by going back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            dispatchBackPress();
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initToolbar(view);

        titleView.setText(getString(StringResourceIds.comment_detail));
        RecyclerView recyclerView = (RecyclerView) view.findViewById(CommunityIdRes.recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The adapter starts with no items; showComments fills it through updateDataSet.
        adapter = new FlexibleAdapter<>(null, this);
        adapter.setEndlessPageSize(20);
        recyclerView.setAdapter(adapter);

        initPlaceholders(recyclerView);

        /*初始化空白页*/
        emptyView = LayoutInflater.from(getContext()).inflate(CommunityLayoutRes.community_no_comment, null, false);
        // The empty and error views start hidden, are added next to the list, and only become
        // visible through showEmpty or showError.
        container = (FrameLayout) recyclerView.getParent();

        emptyView.setVisibility(View.GONE);
        container.addView(emptyView);

        errorView.setVisibility(View.GONE);
        container.addView(errorView);

        View articleLayout = view.findViewById(CommunityIdRes.area_floor);
        avatarView = (ImageView) view.findViewById(CommunityIdRes.iv_avatar);
        nicknameView = (TextView) view.findViewById(CommunityIdRes.tv_nickname);
        timeView = (TextView) view.findViewById(CommunityIdRes.tv_time);
        likeView = (TextView) view.findViewById(CommunityIdRes.tv_like_num);
        deleteButton = (TextView) view.findViewById(CommunityIdRes.btn_delete);
        contentText = (SuperLinkTextView) view.findViewById(CommunityIdRes.tv_content);
        replyInputText = (EditText) view.findViewById(CommunityIdRes.et_content);
        sendButton = view.findViewById(CommunityIdRes.tv_send);

        // When opened from a message, an extra button reports a read with the source "message" and
        // opens the article that this comment belongs to.
        if (fromMessage) {
            View showArticleView = view.findViewById(CommunityIdRes.btn_show_article);
            showArticleView.setVisibility(View.VISIBLE);
            showArticleView.setOnClickListener(v -> {
                StatisticsReporter.reportArticleRead(getContext(), communityMessageId, "message");
                ARouter.getInstance()
                        .build("/community/article")
                        .withString(P_COMMUNITY_MESSAGE_ID, communityMessageId)
                        .navigation();
            });
        }

        /* 点赞监听 */
        likeView.setOnClickListener(v -> {
            if (floorHost == null) {
                return;
            }
            // When the user is logged out, a toast is shown and the login route opens, and no like
            // request is sent.
            if (!UserSession.getInstance().isLogin()) {
                ToastUtils.show(getString(StringResourceIds.not_login));
                ARouter.getInstance()
                        .build("/login/login")
                        .navigation();
            } else {
                // An is_zan of "1" means the floor host is already liked, so the tap unlikes it.
                // Index -1 makes the success callback update the header views instead of a list
                // row.
                if (("1".equalsIgnoreCase(floorHost.getIs_zan()))) {
                    presenter.unlikeComment(-1, floorHost.getId());
                } else {
                    presenter.likeComment(-1, floorHost.getId());
                }
            }
        });

        /* 删除监听 */
        deleteButton.setOnClickListener(v -> {
            if (floorHost == null) {
                return;
            }
            // The header is deleted without a confirmation dialog. Index -1 makes onDeleteSuccess
            // leave the screen.
            presenter.deleteComment(-1, floorHost.getId(), UserSession.getInstance().getUserId(), floorHost.getFrom_userid());
        });

        /*回复监听*/
        sendButton.setOnClickListener(v -> {
            // The network is checked first, so an offline tap neither disables the button nor
            // sends anything.
            if (!com.blankj.utilcode.util.NetworkUtils.isConnected()) {
                ToastUtils.show(getString(StringResourceIds.net_error_notice));
                return;
            }
            if (floorHost == null) {
                return;
            }
            // The button stays disabled while the request is in flight; onPostError re-enables it,
            // and on success prepareReply does.
            sendButton.setEnabled(false);
            presenter.sendReply(communityMessageId, authorId, replyToId, replyToUserId, floorHost.getId(), floorHost.getFrom_userid(), replyInputText.getText().toString());
        });

        // Tapping the floor area points the reply target back at the floor host.
        articleLayout.setOnClickListener(v -> prepareReply());
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    /**
     * The adapter reports its item count after updates; a count of 0 swaps in the empty view.
     */
    @Override
    public void onUpdateEmptyView(int dataCount) {
        if (dataCount == 0) {
            showEmpty();
        } else {
            showList();
        }
    }

    /**
     * Points the reply at the floor host, sets the hint to its username, clears the input and
     * re-enables send. It is called after each header load, after a successful post and when the
     * floor area is tapped.
     */
    private void prepareReply() {
        if (floorHost == null) {
            return;
        }
        replyToId = floorHost.getId();
        replyToUserId = floorHost.getFrom_userid();
        replyInputText.setHint("回复" + floorHost.getUser().getUsername());
        replyInputText.setText("");
        sendButton.setEnabled(true);
    }

    @Override
    public void showFloorHost(CommunityDetailMessageItemListBean.FloorHostBean floorHost) {
        // The update is posted to the UI handler, so the views are touched on the main thread. The
        // field is only assigned inside the posted block.
        getUiHandler().post(() -> {
            this.floorHost = floorHost;
            if (this.floorHost == null) {
                ToastUtils.show("数据异常");
                dispatchBackPress();
                return;
            }

            // A response with an empty id or no user is treated as a deleted comment, and the
            // screen closes.
            if (TextUtils.isEmpty(this.floorHost.getId()) || this.floorHost.getUser() == null) {
                ToastUtils.show("该评论已被删除");
                dispatchBackPress();
                return;
            }

            // For example, floor 3 shows the title "3楼".
            titleView.setText(floorHost.getFloor() + "楼");
            Glide.with(avatarView)
                    .load(floorHost.getUser().getAvatar())
                    .circleCrop()
                    .error(DrawableResources.main_ic_default_avatar)
                    .into(avatarView);
            nicknameView.setText(floorHost.getUser().getUsername());
            timeView.setText(floorHost.getTm_text());
            contentText.setText(CommentTextUtils.formatContent(floorHost.getContent()));
            contentText.setSuperLinkClickListener((view, content) -> CommentTextUtils.openLink(view.getContext(), content));
            likeView.setText(String.valueOf(floorHost.getZan()));
            // Icon and text colour follow is_zan: "1" gives the selected icon and the primary
            // colour, any other value gives the normal icon and grey.
            Drawable drawable = getResources().getDrawable("1".equalsIgnoreCase(floorHost.getIs_zan()) ?
                    DrawableResources.community_image_zan_select : DrawableResources.community_image_zan_normal);
            // setCompoundDrawables draws with the bounds already set on the drawable, so a 12dp
            // square is set first.
            drawable.setBounds(0, 0, SizeUtils.dp2px(12.0F), SizeUtils.dp2px(12.0F));
            likeView.setCompoundDrawables(drawable, null, null, null);
            likeView.setTextColor(ContextCompat.getColor(contentText.getContext(), "1".equalsIgnoreCase(floorHost.getIs_zan()) ? ColorRes.colorTextPrimary : ColorRes.color_c0c0c0));


            // The delete button is only ever made visible here, when the logged-in user wrote the
            // floor; nothing in this class hides it again.
            if (UserSession.getInstance().getUserId().equalsIgnoreCase(floorHost.getFrom_userid())) {
                deleteButton.setVisibility(View.VISIBLE);
            }

            // Because this runs on every load response, any text already typed is cleared when
            // another page arrives.
            prepareReply();
        });
    }

    /**
     * Hides the empty and error views and shows every other child of the container, including the
     * list.
     */
    private void showList() {
        if (container == null) {
            return;
        }
        for (int index = 0; index < container.getChildCount(); index++) {
            View view = container.getChildAt(index);
            if (view == emptyView || view == errorView) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows only the empty view. Both this and the other show methods do nothing before
     * onViewCreated has set the container.
     */
    private void showEmpty() {
        if (container == null) {
            return;
        }
        for (int index = 0; index < container.getChildCount(); index++) {
            View view = container.getChildAt(index);
            if (view == emptyView) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    private void showError() {
        if (container == null) {
            return;
        }
        for (int index = 0; index < container.getChildCount(); index++) {
            View view = container.getChildAt(index);
            if (view == errorView) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Asks for the page after the adapter's current page, with the same page size of 20.
     */
    @Override
    public void onLoadMore(int lastPosition, int currentPage) {
        presenter.loadComments(itemId, currentPage + 1, 20, messageId);
    }

    /**
     * Only CommentItem rows react. The clicked child view decides the action: delete, like, or
     * anything else to reply.
     */
    @Override
    public boolean onItemClick(View view, int position) {
        IFlexible item = adapter.getItem(position);

        if (item instanceof CommentItem) {
            int viewId = view.getId();
            CommentBean commentBean = ((CommentItem) item).getData();
            if (viewId == CommunityIdRes.btn_delete) {
                // A row without an id cannot be deleted, so an error toast is shown instead of the
                // dialog.
                if (TextUtils.isEmpty(commentBean.getId())) {
                    ToastUtils.show(getString(StringResourceIds.delete_message_error));
                    return false;
                }
                ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
                builder.setTitle(getString(StringResourceIds.warm_prompt));
                builder.setContent(getString(StringResourceIds.delete_message_hint));
                builder.setPositiveText(getString(android.R.string.ok));
                builder.setNegativeText(getString(android.R.string.cancel));
                builder.setNegativeListener(DialogFragment::dismiss);
                builder.setPositiveListener(dialog -> {
                    // position is captured when the row is clicked and later passed back to
                    // onDeleteSuccess to remove that row.
                    presenter.deleteComment(position, commentBean.getId(), UserSession.getInstance().getUserId(), commentBean.getFrom_userid());
                    dialog.dismiss();
                });
                // The dialog cannot be cancelled, so only its two buttons close it.
                builder.setCancelable(false);
                builder.build().show(getFragmentManager(), ConfirmDialog.class.getSimpleName());
            } else if (viewId == CommunityIdRes.tv_like_num) {
                if (!UserSession.getInstance().isLogin()) {
                    ToastUtils.show(getString(StringResourceIds.not_login));
                    ARouter.getInstance()
                            .build("/login/login")
                            .navigation();
                } else {
                    // Liking one's own comment is refused with a toast, and no request is sent.
                    if (UserSession.getInstance().getUserId().equalsIgnoreCase(commentBean.getFrom_userid())) {
                        ToastUtils.show(getString(StringResourceIds.can_not_prize_self));
                    } else {
                        if (("1".equalsIgnoreCase(commentBean.getIs_zan()))) {
                            presenter.unlikeComment(position, commentBean.getId());
                        } else {
                            presenter.likeComment(position, commentBean.getId());
                        }
                    }
                }
            } else {
                // This only retargets the reply and its hint; the typed text and the send button
                // state are left unchanged.
                replyToId = commentBean.getId();
                replyToUserId = commentBean.getFrom_userid();
                replyInputText.setHint("回复" + commentBean.getUser().getUsername());
            }
        }

        // Returns false for every click, so the adapter does not toggle the row's activated state.
        return false;
    }

    /**
     * Adds the end-of-list footer. showComments removes footers before it replaces the data on a
     * refresh.
     */
    @Override
    public void noMoreLoad(int currentPage) {
        adapter.addScrollableFooter(new NoMoreItem(getString(StringResourceIds.no_more_comment)));
    }

    /**
     * Every failure shows its message. Only a first-page failure changes the page: API code 1
     * finishes the host activity, and any other error shows the error view. A failed later page
     * only shows the toast.
     */
    @Override
    public void showLoadError(boolean isRefresh, Throwable throwable) {
        ToastUtils.show(throwable.getMessage());
        if (isRefresh) {
            if (throwable instanceof ApiException) {
                if (((ApiException) throwable).getCode() == 1) {
                    getActivity().finish();
                    return;
                }
            }
            showError();
        }
    }

    /**
     * A refresh replaces the whole list, while a later page is handed to the adapter to append and
     * to end the loading footer.
     */
    @Override
    public <T extends IFlexible> void showComments(boolean isRefresh, List<T> data) {
        showList();
        if (isRefresh) {
            adapter.removeAllScrollableFooters();
            adapter.updateDataSet(data);
            // A full first page suggests more may follow. For example, 20 items turn on endless
            // scrolling, while 13 items add the no-more footer at once. An empty first page also
            // gives 0 % 20 == 0, so endless scrolling is turned on for it too.
            if (data.size() % 20 == 0) {
                adapter.setEndlessScrollListener(this, progressItem);
            } else {
                noMoreLoad(data.size());
            }
        } else {
            adapter.onLoadMoreComplete(data);
        }
    }

    @Override
    public void onPostSuccess(CommentBean news) {
        ToastUtils.show(getString(StringResourceIds.comment_success));
        prepareReply();
        // The first child of the returned comment is inserted as the top row.
        adapter.addItem(0, new CommentItem(news.getChild().get(0)));
    }

    @Override
    public void onPostError(String throwable) {
        ToastUtils.showError(throwable);
        sendButton.setEnabled(true);
    }

    @Override
    public void onLikeSuccess(int index) {
        ToastUtils.show(getString(StringResourceIds.zan_success));
        if (index == -1) {
            floorHost.setIs_zan("1");
            // The count is held as a string and is parsed, incremented and stored back, so "5"
            // becomes "6".
            floorHost.setZan(String.valueOf(Integer.valueOf(floorHost.getZan()) + 1));
            likeView.setText(String.valueOf(floorHost.getZan()));
            Drawable drawable = getResources().getDrawable("1".equalsIgnoreCase(floorHost.getIs_zan()) ?
                    DrawableResources.community_image_zan_select : DrawableResources.community_image_zan_normal);

            drawable.setBounds(0, 0, SizeUtils.dp2px(12.0F), SizeUtils.dp2px(12.0F));
            likeView.setCompoundDrawables(drawable, null, null, null);

            likeView.setTextColor(ContextCompat.getColor(contentText.getContext(), "1".equalsIgnoreCase(floorHost.getIs_zan()) ? ColorRes.colorTextPrimary : ColorRes.color_c0c0c0));
        } else {
            // A list row is rebound with the update payload true, while unlike uses false. The
            // header is redrawn by hand above.
            IFlexible item = adapter.getItem(index);
            if (item instanceof CommentItem) {
                adapter.updateItem(item, true);
            }
        }
    }

    @Override
    public void onLikeError(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onUnlikeSuccess(int index) {
        ToastUtils.show(getString(StringResourceIds.dislike_success));
        if (index == -1) {
            floorHost.setIs_zan("0");
            // The same string round trip as for a like, in reverse: "6" becomes "5".
            floorHost.setZan(String.valueOf(Integer.valueOf(floorHost.getZan()) - 1));
            likeView.setText(String.valueOf(floorHost.getZan()));
            Drawable drawable = getResources().getDrawable("1".equalsIgnoreCase(floorHost.getIs_zan()) ?
                    DrawableResources.community_image_zan_select : DrawableResources.community_image_zan_normal);
            drawable.setBounds(0, 0, SizeUtils.dp2px(12.0F), SizeUtils.dp2px(12.0F));
            likeView.setCompoundDrawables(drawable, null, null, null);
            likeView.setTextColor(ContextCompat.getColor(contentText.getContext(), "1".equalsIgnoreCase(floorHost.getIs_zan()) ? ColorRes.colorTextPrimary : ColorRes.color_c0c0c0));
        } else {
            IFlexible item = adapter.getItem(index);
            if (item instanceof CommentItem) {
                adapter.updateItem(item, false);
            }
        }
    }

    @Override
    public void onDeleteSuccess(int index) {
        ToastUtils.show(getString(StringResourceIds.delete_message_success));
        // Deleting the floor host (index -1) leaves the screen, because the remaining replies have
        // no floor to belong to.
        if (index == -1) {
            dispatchBackPress();
            return;
        }
        // Removes the row at the position captured when its delete button was clicked.
        adapter.removeItem(index);
    }

    @Override
    public void onUnlikeError(String message) {
        ToastUtils.show(message);
    }
}
