/*
 * Copies launch arguments from the activity's Intent into CommentDetailActivity's public fields,
 * using the keys its @Autowired annotations name. ARouter calls inject with the activity instance,
 * so this must run after the Intent is set and before the fields are read.
 */
package com.tormeren.community.ui.comment.detail;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class CommentDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object object) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CommentDetailActivity substitute = (CommentDetailActivity) object;
        substitute.communityMessageId = substitute.getIntent().getStringExtra("community_message_id");
        substitute.communityMessageAuthorId = substitute.getIntent().getStringExtra("community_message_author_id");
        substitute.communityMessageItemId = substitute.getIntent().getStringExtra("community_message_item_id");
        // The boolean falls back to the field's current value, so a missing extra keeps the
        // default false. Missing string extras become null.
        substitute.fromMessage = substitute.getIntent().getBooleanExtra("community_comment_detail_from_message", substitute.fromMessage);
        substitute.messageId = substitute.getIntent().getStringExtra("message_id");
    }
}
