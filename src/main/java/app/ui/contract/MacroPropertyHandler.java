package app.ui.contract;

import com.tormeren.data.bean.CFGSubPropertyMacro;

/**
 * Binds a macro sub property for a package, then releases or clears it.
 */
public abstract class MacroPropertyHandler {
    public abstract void bind(CFGSubPropertyMacro subProperty, String pkgName, boolean update);
    public abstract void release();
    public abstract void clear();
}
