/*
 * Routed screen for one game category, read from the serialized "game_cat" intent extra. When the
 * category has nav entries the screen hosts GameDetailFragment in fl_container; otherwise it hosts
 * OtherDetailFragment there. A floating action menu offers article, video and config posting. Each
 * choice requires a logged-in user and then asks the server through checkAuth, with the category
 * id and an action key, whether the action is allowed. Config posting opens the sync-config screen
 * with request code 4096, and onActivityResult turns its result into a SendConfigActivity launch.
 */
package com.tormeren.community.ui.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.device.UserSession;
import app.log.BaseToolbarActivity;
import app.log.ToastUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.tormeren.base.util.ActivityFragmentUtils;
import com.tormeren.base.util.RxUtils;
import com.tormeren.community.CommunityApi;
import com.tormeren.community.R;
import com.tormeren.community.ui.CommunityAddMessageActivity;
import com.tormeren.community.ui.send.SendConfigActivity;
import com.tormeren.data.bean.AuthBean;
import com.tormeren.data.bean.CommunityGameCat;
import com.tormeren.net.ApiCallback;
import com.tormeren.net.BaseResponse;
import com.tormeren.net.NetClient;
import com.tormeren.net.NetSchedulers;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

@Route(path = "/community/game_detail")
public class CommunityGameDetailActivity extends BaseToolbarActivity {

    /**
     * Set in onCreate. Its id is sent to checkAuth and passed on to SendConfigActivity.
     */
    private CommunityGameCat gameCat;


    private FloatingActionMenu actionMenu;


    /**
     * The three buttons are shown only while the menu is open and hidden with animation when it
     * closes. Positions 1, 2 and 3 mean article, video and config.
     */
    private void initFabMenu() {
        actionMenu = findViewById(R.id.fam_action);
        FloatingActionButton fabArticle = (FloatingActionButton) findViewById(R.id.fab_action_article);
        FloatingActionButton fabVideo = (FloatingActionButton) findViewById(R.id.fab_action_video);
        FloatingActionButton fabConfig = (FloatingActionButton) findViewById(R.id.fab_action_config);
        actionMenu.setClosedOnTouchOutside(true);
        actionMenu.setOnMenuToggleListener(opened -> {
            if (opened) {
                fabArticle.show(true);
                fabVideo.show(true);
                fabConfig.show(true);
            } else {
                fabArticle.hide(true);
                fabVideo.hide(true);
                fabConfig.hide(true);
            }
        });
        fabArticle.setOnClickListener(v -> onActionSelected(1));
        fabVideo.setOnClickListener(v -> onActionSelected(2));
        fabConfig.setOnClickListener(v -> onActionSelected(3));
    }

    /**
     * Closes the menu at once, without animation, before anything else happens. A user who is not
     * logged in gets a toast and the login route, and no auth check is made. Positions other than
     * 1 to 3 match no case and do nothing.
     */
    private void onActionSelected(int position) {
        actionMenu.close(false);


        boolean isLogin = UserSession.getInstance()
                .isLogin();
        if (isLogin) {
            switch (position) {
                case 1:
                    checkAuthorization("add_article", position);
                    break;
                case 2:
                    checkAuthorization("add_video", position);
                    break;
                case 3:
                    checkAuthorization("add_config", position);
                    break;
            }
        } else {
            ToastUtils.show(getString(R.string.please_login_account));
            ARouter.getInstance().build("/login/login")
                    .navigation();
        }
    }


    /**
     * Handles the sync-config screen opened by checkAuthorization. The pad version falls back to 0
     * when the extra is missing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 4096 is the request code used when opening the config sync screen
        if (resultCode == Activity.RESULT_OK && requestCode == 4096 && data != null) {
            String config_id = data.getStringExtra("community_send_config_id");

            String game_name = data.getStringExtra("community_send_game_name");

            data.getStringExtra("community_send_game_package_name");

            String config_name = data.getStringExtra("community_send_config_name");
            int pad_version = data.getIntExtra("community_send_game_pad_version", 0);
            SendConfigActivity.start(asContext(), config_id, gameCat.id,
                    pad_version, game_name, config_name);
        }
    }

    /**
     * The status bar colour 0 is fully transparent and is set before super.onCreate. initFabMenu
     * looks views up by id, so it relies on the layout being in place once super.onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        BarUtils.setStatusBarColor(this, 0);
        super.onCreate(savedInstanceState);

        initFabMenu();
        Intent intent = getIntent();
        if (intent != null) {
            gameCat = (CommunityGameCat) intent.getSerializableExtra("game_cat");
            // A category with at least one nav entry gets the tabbed screen. One with none gets
            // the single-list screen.
            if (gameCat.nav.size() > 0) {

                // Looks the fragment up by its tag first, so that after recreation the copy
                // restored by the fragment manager is reused rather than added a second time.
                if (findFragment(GameDetailFragment.class.getSimpleName()) == null) {
                    GameDetailFragment gameDetailFragment = GameDetailFragment.newInstance(gameCat);
                    ActivityFragmentUtils.addFragment(getSupportFragmentManager(),
                            gameDetailFragment, GameDetailFragment.class.getSimpleName(), R.id.fl_container);
                }
            } else {
                if (findFragment(OtherDetailFragment.class.getSimpleName()) == null) {
                    OtherDetailFragment otherDetailFragment = OtherDetailFragment.newInstance(gameCat);
                    ActivityFragmentUtils.addFragment(getSupportFragmentManager(),
                            otherDetailFragment, OtherDetailFragment.class.getSimpleName(), R.id.fl_container);
                }
            }

        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.community_activity_fragment;
    }


    /**
     * type is the server's action key and position is the menu choice from onActionSelected. When
     * the server allows it, 1 opens the compose screen, 2 shows a coming-soon toast and 3 opens
     * the sync-config route for result 4096. A refusal shows the server's message. While the
     * request runs, a loading dialog with a permission-check text is shown and then dismissed.
     */
    private void checkAuthorization(String type, final int position) {
        NetClient.getInstance().getRetrofit().create(CommunityApi.class)
                .checkAuth(gameCat.id, type)
                .compose(NetSchedulers.responseTransformer())
                .compose(RxUtils.applyIo2MainSchedulers())
                .compose(NetSchedulers.responseTransformer())
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<BaseResponse<AuthBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<AuthBean> baseResponse) {
                        if (baseResponse.data.is_allow) {
                            switch (position) {
                                case 1:
                                    CommunityAddMessageActivity.start(asContext());
                                    break;
                                case 2:
                                    ToastUtils.show(getString(R.string.coming_soon));
                                    break;
                                case 3:
                                    ARouter.getInstance().build("/main/sync_config")
                                            .withBoolean("sync_config_share", true)
                                            .navigation(getActivity(), 4096);
                                    break;
                            }
                        } else {
                            ToastUtils.show(baseResponse.msg);
                        }
                    }

                    @Override
                    public void onFailure(String message, int errorCode) {
                        super.onFailure(message, errorCode);
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onLoading(boolean visible) {
                        super.onLoading(visible);
                        if (visible) {
                            CommunityGameDetailActivity.this.showLoading(getString(R.string.checking_permission), false);
                        } else {
                            CommunityGameDetailActivity.this.dismissLoading();
                        }
                    }
                });
    }

    /**
     * Hands ARouter's navigation(Activity, requestCode) this activity, so the sync-config result
     * comes back to onActivityResult.
     */
    private Activity getActivity() {
        return this;
    }
}
