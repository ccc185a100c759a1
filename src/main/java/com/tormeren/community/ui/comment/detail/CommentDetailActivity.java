/*
 * Hosts a single CommentDetailFragment in a shared container layout. It hands the fragment the
 * message id, author id, item id, source flag and message id that arrive as routed extras. ARouter
 * fills the @Autowired fields when inject is called, and a fragment is created only when none with
 * its tag is already attached.
 */
package com.tormeren.community.ui.comment.detail;

import android.os.Bundle;

import app.log.BaseToolbarActivity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.tormeren.base.util.ActivityFragmentUtils;
import com.tormeren.community.CommunityIdRes;
import com.tormeren.community.CommunityLayoutRes;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/community/item_detail")
public class CommentDetailActivity extends BaseToolbarActivity {
    @Autowired(name = "community_message_id")
    public String communityMessageId;
    @Autowired(name = "community_message_author_id")
    public String communityMessageAuthorId;
    @Autowired(name = "community_message_item_id")
    public String communityMessageItemId;
    @Autowired(name = "community_comment_detail_from_message")
    public boolean fromMessage;
    @Autowired(name = "message_id")
    public String messageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before the fields are passed to newInstance, or every id would still
        // be null.
        ARouter.getInstance().inject(this);
        // The tag matches the one used in addFragment below. When a fragment is already found
        // under it, as after the activity is re-created, none is added, so the container never
        // holds two.
        if (findFragment(CommentDetailFragment.class.getSimpleName()) == null) {
            CommentDetailFragment commentDetailFragment =
                    CommentDetailFragment.newInstance(communityMessageId, communityMessageAuthorId, communityMessageItemId, fromMessage, messageId);
            ActivityFragmentUtils.addFragment(getSupportFragmentManager(), commentDetailFragment, CommentDetailFragment.class.getSimpleName(), CommunityIdRes.fl_container);
        }
    }

    @Override
    protected int getLayoutResId() {
        // This layout supplies the fl_container that the fragment is added to.
        return CommunityLayoutRes.activity_fragment;
    }
}
