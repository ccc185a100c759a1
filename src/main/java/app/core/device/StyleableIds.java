package app.core.device;

import com.tormeren.main.R;

/**
 * Styleable attribute ids of the module; each field copies the R.styleable field of the same name.
 */
public final class StyleableIds {
    public static final int[] SwitchModeView = R.styleable.SwitchModeView;
    public static final int SwitchModeView_sv_desc = R.styleable.SwitchModeView_sv_desc;
    public static final int SwitchModeView_sv_mode_name = R.styleable.SwitchModeView_sv_mode_name;
    public static final int SwitchModeView_sv_version = R.styleable.SwitchModeView_sv_version;
}
