/*
 * Shows the signed-in account's avatar and nickname under a "profile" toolbar title.
 */
package com.tormeren.login.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.device.UserSession;
import app.image.ImageLoader;
import app.log.BaseToolbarActivity;

import com.tormeren.data.bean.FZUserAccount;
import com.tormeren.main.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 个人资料页：显示当前登录账号的头像和昵称
 */
public class ProfileNewActivity extends BaseToolbarActivity {

    public static void open(Context context) {
        Intent intent = new Intent(context, ProfileNewActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.login_activity_profile_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar is set up first so that titleView exists when the title is set.
        initToolbar();
        titleView.setText(R.string.profile);
        CircleImageView avatarView = findViewById(R.id.civ_avatar);
        TextView usernameView = findViewById(R.id.tv_username);
        // Expects a signed-in user; its avatar and username are read without a check.
        FZUserAccount user = UserSession.getInstance().getUser();
        ImageLoader.getInstance().loadImage(this, avatarView, user.avatar);
        usernameView.setText(user.username);
    }
}
