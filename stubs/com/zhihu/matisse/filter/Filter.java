/*
 * Stand-in for Matisse (com.zhihu.matisse), which no registry here serves:
 * a rule run on every picked item; a non-null cause drops the item and toasts its message.
 */
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

public abstract class Filter {

    /** @return null to accept the item, or the reason it is refused */
    public abstract IncapableCause filter(Context context, Item item);
}
