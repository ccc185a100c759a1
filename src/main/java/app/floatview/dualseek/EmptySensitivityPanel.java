/*
 * Implements the property binder contract with no behaviour: binding a view, applying defaults and
 * applying a key all do nothing, leaving the panel and entity untouched.
 */
package app.floatview.dualseek;

import android.content.Context;

import app.ui.contract.PropertyBinder;

import com.tormeren.data.bean.CFGEntity;
import com.tormeren.data.bean.CFGPropertyKey;
import com.tormeren.float_view.widget.ExpandRelativeLayout;

public class EmptySensitivityPanel implements PropertyBinder {

    public void bindView(Context context, ExpandRelativeLayout propertyView, CFGEntity entity) {
    }

    @Override
    public void applyDefault(CFGEntity entity) {

    }

    @Override
    public void applyKey(CFGPropertyKey key) {

    }
}
