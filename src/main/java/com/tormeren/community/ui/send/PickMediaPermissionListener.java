package com.tormeren.community.ui.send;

import app.log.ToastUtils;

import com.tormeren.community.StringResourceIds;

import io.reactivex.functions.Consumer;

/**
 * Result of the storage permission request made before picking media: granted opens the picker,
 * refused asks the user to allow it.
 */
class PickMediaPermissionListener implements Consumer<Boolean> {
    private final ShareConfigFragment fragment;

    PickMediaPermissionListener(ShareConfigFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Boolean granted) {
        if (granted) {
            fragment.pickMedia();
        } else {
            ToastUtils.show(fragment.getString(StringResourceIds.community_please_open_power));
        }
    }
}
