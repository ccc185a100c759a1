/*
 * Declares the callbacks a comment detail presenter uses to push results to its screen: paged
 * lists, load errors, like and unlike outcomes by row position, delete and post results, the floor
 * host header and plain messages.
 */
package com.tormeren.community.ui.comment.detail;

import app.log.LifecycleBinder;

import com.tormeren.data.bean.CommentBean;
import com.tormeren.data.bean.CommunityDetailMessageItemListBean;

import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

/**
 * T may be any FlexibleAdapter item type, so a list of item subclasses can be passed without
 * casting.
 */
public interface CommentDetailView extends LifecycleBinder {
    <T extends IFlexible> void showComments(boolean isFirstPage, List<T> newData);

    void showLoadError(boolean isFirstPage, Throwable throwable);

    /**
     * Receives the adapter position the like request was started with.
     */
    void onLikeSuccess(int position);

    void onLikeError(String message);

    void onUnlikeSuccess(int position);

    void onUnlikeError(String message);

    void onDeleteSuccess(int position);

    void onPostSuccess(CommentBean data);

    void onPostError(String message);

    void showFloorHost(CommunityDetailMessageItemListBean.FloorHostBean floorHost);

    void showMessage(String message);
}
