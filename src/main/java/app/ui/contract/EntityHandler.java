package app.ui.contract;

import com.tormeren.data.bean.CFGEntity;

/**
 * Binds an item and entity to a view, then releases or clears it.
 */
public abstract class EntityHandler {
    public abstract void bind(Object item, boolean view, CFGEntity entity);
    public abstract void release();
    public abstract void clear();
}
