package com.tormeren.community.ui.config;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import app.device.UserSession;
import app.log.BaseLayout;
import app.log.ToastUtils;
import com.alibaba.android.arouter.launcher.ARouter;

import com.blankj.utilcode.util.StringUtils;
import com.tormeren.base.util.RxUtils;
import com.tormeren.community.CommunityApi;
import com.tormeren.community.CommunityIdRes;
import com.tormeren.community.CommunityLayoutRes;
import com.tormeren.community.DrawableResources;
import com.tormeren.community.StringResourceIds;
import com.tormeren.community.StyleableRes;
import com.tormeren.net.ApiCallback;
import com.tormeren.net.BaseResponse;
import com.tormeren.net.NetClient;
import com.tormeren.net.NetSchedulers;

/**
 * Like button for one article. It shows one of two icons by state and, on click, sends a like
 * request for the ids given through setArticle.
 */
public class PrizeStateView extends BaseLayout {

    private ImageView activeIconView;
    private ProgressBar loadingBar;

    private int activeIconRes;
    private int normalIconRes;
    private boolean active;

    private OnPrizeStateChangeListener stateChangeListener;
    private String articleId;
    private String authorId;

    @Override
    protected int getLayoutId() {
        return CommunityLayoutRes.community_layout_view_prize;
    }

    public interface OnPrizeStateChangeListener {
        void onPrizeChanged(boolean isPrize);
    }

    public PrizeStateView(Context context) {
        super(context);
    }

    public PrizeStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrizeStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PrizeStateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initViews(AttributeSet attrs) {
        RelativeLayout rootView = findViewById(CommunityIdRes.rl_root);
        activeIconView = findViewById(CommunityIdRes.iv_prize_state);
        loadingBar = findViewById(CommunityIdRes.pb_loading);

        // When an attribute is absent, the icons fall back to community_ic_prize for active and
        // community_ic_prize_normal for normal.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableRes.PrizeStateView);
        if (typedArray != null) {
            activeIconRes = typedArray.getResourceId(StyleableRes.PrizeStateView_psv_icon_active,
                    DrawableResources.community_ic_prize);
            normalIconRes = typedArray.getResourceId(StyleableRes.PrizeStateView_psv_icon_normal,
                    DrawableResources.community_ic_prize_normal);
            typedArray.recycle();
        }

        // A logged-out user is sent to the login page and never reaches togglePrize.
        setOnClickListener(v -> {
            if (!UserSession.getInstance().isLogin()) {
                ToastUtils.showToast(getContext().getString(StringResourceIds.please_login));
                ARouter.getInstance().build("/login/login").navigation();
                return;
            }
            togglePrize();
        });
    }

    /**
     * Only sets the flag and the icon. It sends no request and does not call the listener.
     */
    public void setActive(boolean active) {
        this.active = active;

        if (this.active) {
            activeIconView.setImageResource(activeIconRes);
        } else {
            activeIconView.setImageResource(normalIconRes);
        }
    }

    public void setOnStateChangeListener(OnPrizeStateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    /**
     * Only the article and author ids are kept. The liker id is read from the session when the
     * request is built.
     */
    public void setArticle(String articleId, String userId, String authorId) {
        this.articleId = articleId;
        this.authorId = authorId;
    }

    /**
     * Acts only while not active, so an active view sends nothing on click. Both ids must also
     * pass the check below before any request.
     */
    @SuppressWarnings("unchecked")
    public void togglePrize() {
        if (!active) {
            if (!StringUtils.isEmpty(articleId) && !StringUtils.isEmpty(authorId)) {
                // Liking one's own article is refused locally, before any request is made.
                if (TextUtils.equals(authorId, UserSession.getInstance().getUserId())) {
                    ToastUtils.showToast(getContext().getString(StringResourceIds.can_not_prize_self));
                    return;
                }

                NetClient.getInstance().getRetrofit().create(CommunityApi.class)
                        .prize(articleId, UserSession.getInstance().getUserId(), authorId)
                        .compose(NetSchedulers.transformer())
                        .compose(NetSchedulers.transformer())
                        .compose(RxUtils.applyIo2MainSchedulers())
                        .subscribe(new ApiCallback<BaseResponse>() {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onSuccess(BaseResponse response) {
                                // The state flips only after the server reports success, so a
                                // failed request leaves the icon as it was. The listener receives
                                // the new state.
                                active = !active;
                                PrizeStateView.this.setActive(active);

                                if (stateChangeListener != null) {
                                    stateChangeListener.onPrizeChanged(active);
                                }
                            }

                            @Override
                            public void onLoading(boolean isShow) {
                                super.onLoading(isShow);
                                // The loading bar stays visible for as long as the request is in
                                // flight.
                                if (isShow) {
                                    loadingBar.setVisibility(VISIBLE);
                                } else {
                                    loadingBar.setVisibility(GONE);
                                }
                            }
                        });
            }
        }
    }
}
