package app.ui.contract;

import com.tormeren.data.bean.CFGEntity;
import com.tormeren.data.bean.CFGPropertyKey;

/**
 * Pushes a saved key's values, or defaults, into bound controls.
 */
public interface PropertyBinder {
    void applyKey(CFGPropertyKey key);
    void applyDefault(CFGEntity entity);
}
