/*
 * Wraps the given account object. The constructor leaves the public login flag at its default of
 * false, so callers must assign it directly.
 */
package com.tormeren.data.event;

import com.tormeren.data.bean.FZUserAccount;

/**
 * FZ会员登录状态改变事件
 */
public class FZAccountLoginChangeEvent {
    /**
     * 标记是否是登录
     */
    public boolean login;
    /**
     * 登录返回的数据
     */
    private FZUserAccount account;

    public FZAccountLoginChangeEvent(FZUserAccount account) {
        this.account = account;
    }

    public FZUserAccount getAccount() {
        return account;
    }

}
