/*
 * Shows a floating window, attached directly to the WindowManager, where the user names a
 * configuration entity before it is saved through CfgStore or handed back to a caller. The
 * constructor stores its arguments, then calls initViews to build and attach the views, then
 * refreshViews to set their starting state for the mode: modes 101, 102 and 104 open on a
 * confirmation overlay, and modes 100 and 103 open on the name field filled with a cleaned title.
 * Every clickable view reports to onClick, which branches on mode, on the tapped view and on step.
 * It validates the entity and the name, compares the name with the titles in the cached list for
 * the same type, and then either asks about replacing or saves. saveHandler is passed to
 * CfgStore.saveEntity, and on message 0 it shows a toast and removes the window.
 */
package app.floatview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.log.AppLog;
import app.floatview.res.ViewIds;
import app.floatview.res.LayoutRes;
import app.floatview.res.StringRes;
import app.floatview.util.ToastUtil;

import com.blankj.utilcode.util.StringUtils;
import com.tormeren.base.util.FloatWindowParamManager;
import com.tormeren.data.bean.CFGEntity;
import com.tormeren.data.bean.CFGEntityList;

import app.cfg.CfgStore;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RenameDialog implements View.OnClickListener {
    /**
     * Selects the behaviour of every branch. The code handles 100 to 104; with any other value
     * onClick does nothing and refreshViews only computes filteredTitle.
     */
    private int mode;
    /**
     * Dialog stage. 0 means the opening confirmation overlay is up (modes 101, 102, 104), 1 means
     * editing, and 2 means the duplicate-name overlay is asking whether to replace. refreshViews
     * sets it, and onClick reads it to decide what the overlay buttons do.
     */
    private int step = 1;
    private WindowManager windowManager;
    private RelativeLayout rootLayout;
    private Context context;
    private TextView cancelButton;
    private TextView okButton;
    /**
     * Overlay used for the confirmation and replace prompts. saveHandler reads its visibility to
     * tell a plain save (GONE) from a confirmed replace (VISIBLE).
     */
    private View coverView;
    private TextView dialogTitleText;
    private TextView dialogCancelButton;
    private TextView dialogOkButton;
    private TextView noticeText;
    private EditText titleEdit;
    private Button clearButton;
    /**
     * Key passed to CfgStore both for the cached list used in the duplicate check and for saving
     * the entity.
     */
    private final String configKey;
    /**
     * Entity being named. Its title is overwritten with the edited text just before each save or
     * hand-back, not while typing.
     */
    private CFGEntity config = null;
    public CancelCallback callback;
    /**
     * Passed unchanged to ToastUtil.checkConfig on every OK tap.
     */
    private boolean forceFlag;
    /**
     * Chooses the cached list compared for duplicates: 0 is gamepadList, 1 is keydMosList, 2 is
     * v1List. Any other value leaves the list empty, so no duplicate is ever found.
     */
    private final int type;
    /**
     * Read only in mode 102, when the opening question is declined.
     */
    private boolean showHint;
    /**
     * Used only in mode 103. It gets message 0 on cancel and message 1, carrying the renamed
     * entity, on success.
     */
    private Handler callbackHandler;
    /**
     * Cleaned title built by refreshViews. Modes 100 and 103 put it in the field at once; the
     * other modes put it there only after the opening question is accepted.
     */
    private String filteredTitle = "";

    /**
     * Bound to the main looper, so the toasts and view removal below run on the UI thread
     * whichever thread posts the message.
     */
    Handler saveHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    // Message 0 ends the dialog. The float window is closed first, then a toast is
                    // shown, then the dialog is removed.
                    ToastUtil.closeFloatWindow(context);
                    // A GONE overlay means no replace prompt was confirmed, so this is a plain
                    // save. A visible overlay means the user confirmed replacing a same-named
                    // entry.
                    if (coverView.getVisibility() == View.GONE) {
                        if (mode == 100 || mode == 102) {
                            ToastUtil.showToast(context, context.getString(StringRes.str_lib_text_281));
                        } else if (mode == 103) {
                            ToastUtil.showToast(context, context.getString(StringRes.save_success));
                        }
                    } else {
                        if (mode == 100 || mode == 102) {
                            ToastUtil.showToast(context, context.getString(StringRes.str_lib_text_282));
                        } else if (mode == 103) {
                            ToastUtil.showToast(context, context.getString(StringRes.replace_success));
                        }
                    }
                    // Reached for every mode. Modes 101 and 104 match no toast branch and are
                    // dismissed silently.
                    dismiss();
                    break;
                case 1:
                    // Message 1 only shows a toast and keeps the dialog open, so the user can try
                    // again.
                    ToastUtil.showToast(context, context.getString(StringRes.str_lib_text_305));
                    break;
                default:
            }
        }
    };

    /**
     * Notified when the user cancels in mode 104, just before the window is removed.
     */
    public interface CancelCallback {
        void cancel();
    }

    /**
     * entity must not be null, because its fields are read for logging first. initViews must run
     * before refreshViews, which writes into the views that initViews creates.
     */
    public RenameDialog(Context context, Handler callbackHandler, CancelCallback callback, String configKey, boolean forceFlag, int type, CFGEntity entity, int mode, boolean showHint) {

        AppLog.logInfo("demotestdata FloatViewSaveAsConfig entity.title：" + entity.title);
        AppLog.logInfo("demotestdata FloatViewSaveAsConfig entity.desc：" + entity.desc);

        this.context = context;
        this.callbackHandler = callbackHandler;
        this.callback = callback;
        this.configKey = configKey;
        this.forceFlag = forceFlag;
        this.type = type;
        this.showHint = showHint;
        this.config = entity;
        this.mode = mode;
        initViews();
        refreshViews();
    }

    /**
     * Validation on OK is the same in every mode: checkConfig must return an empty string, and the
     * name must be 2 to 20 characters long. The name is then compared with the cached titles; a
     * match leads to a replace prompt (or, in mode 103, a notice), and no match leads to a save.
     */
    @Override
    public void onClick(View view) {
        String ret;
        if (mode == 100) {
            if (view == clearButton) {
                titleEdit.setText("");

            } else if (view == cancelButton) {
                ToastUtil.closeFloatWindow(context);
                dismiss();
            } else if (view == okButton) {
                // A non-empty string from checkConfig is shown as a toast and stops the save. Only
                // an empty string lets the flow continue.
                ret = ToastUtil.checkConfig(config, this.forceFlag, type, context);
                if (ret.length() > 0) {
                    ToastUtil.showToast(context, ret);
                    return;
                }

                // Counts the UTF-16 units of the current text: "a" is rejected and "ab" passes.
                // Typed text cannot go past 20 because of the LengthFilter in setInputFilter.
                if (titleEdit.getText().toString().length() < 2) {
                    noticeText.setText(context.getString(StringRes.str_lib_text_301));
                    return;
                } else if (titleEdit.getText().toString().length() > 20) {
                    noticeText.setText(context.getString(StringRes.str_lib_text_302));
                    return;
                }

                // With no cached list there is nothing to compare, so the else branch saves
                // straight away.
                CFGEntityList cfgEntityList = CfgStore.getCachedList(configKey);
                if (cfgEntityList != null) {

                    List<CFGEntity> cfgEntities = new ArrayList<>();
                    if (type == 0) {
                        cfgEntities.addAll(cfgEntityList.gamepadList);
                    } else if (type == 1) {
                        cfgEntities.addAll(cfgEntityList.keydMosList);
                    } else if (type == 2) {
                        cfgEntities.addAll(cfgEntityList.v1List);
                    }

                    if (cfgEntities.size() > 1) {
                        // The loop starts at index 1, so the first entry's title is never
                        // compared, and a list with a single entry skips the check entirely.
                        // String.equals is exact and case-sensitive: "Pad" and "pad" do not clash.
                        for (int i = 1; i < cfgEntities.size(); i++) {

                            CFGEntity getEntity = cfgEntities.get(i);
                            if (getEntity.title.equals(titleEdit.getText().toString())) {
                                // Moves to stage 2 and shows the replace question. Nothing is
                                // saved until dialogOkButton is tapped.
                                step = 2;
                                coverView.setVisibility(View.VISIBLE);
                                dialogTitleText.setText(context.getString(StringRes.str_lib_text_303));
                                dialogCancelButton.setText(context.getString(StringRes.cancel));
                                dialogOkButton.setText(context.getString(StringRes.str_lib_text_304));
                                return;
                            }
                        }
                    }
                    config.title = titleEdit.getText().toString();
                    CfgStore.saveEntity(config, saveHandler, configKey);
                } else {
                    config.title = titleEdit.getText().toString();
                    CfgStore.saveEntity(config, saveHandler, configKey);
                }
            } else if (view == dialogCancelButton) {
                // Hides the prompt so the user can edit the name and tap OK again.
                coverView.setVisibility(View.GONE);
            } else if (view == dialogOkButton) {
                // Saves while the overlay is still visible, so saveHandler shows the replace
                // toast.
                config.title = titleEdit.getText().toString();
                CfgStore.saveEntity(config, saveHandler, configKey);
            }

        } else if (mode == 101) {

            // Same flow as mode 100, but it opens at step 0 with a confirmation overlay, and its
            // replace button reads replace_and_exit.
            if (view == clearButton) {
                titleEdit.setText("");

            } else if (view == cancelButton) {
                ToastUtil.closeFloatWindow(context);
                dismiss();
            } else if (view == okButton) {
                ret = ToastUtil.checkConfig(config, this.forceFlag, type, context);
                if (ret.length() > 0) {
                    ToastUtil.showToast(context, ret);
                    return;
                }

                if (titleEdit.getText().toString().length() < 2) {
                    noticeText.setText(context.getString(StringRes.str_lib_text_301));
                    return;
                } else if (titleEdit.getText().toString().length() > 20) {
                    noticeText.setText(context.getString(StringRes.str_lib_text_302));
                    return;
                }

                CFGEntityList cfgEntityList = CfgStore.getCachedList(configKey);
                if (cfgEntityList != null) {

                    List<CFGEntity> cfgEntities = new ArrayList<>();
                    if (type == 0) {
                        cfgEntities.addAll(cfgEntityList.gamepadList);
                    } else if (type == 1) {
                        cfgEntities.addAll(cfgEntityList.keydMosList);
                    } else if (type == 2) {
                        cfgEntities.addAll(cfgEntityList.v1List);
                    }

                    if (cfgEntities.size() > 1) {
                        for (int i = 1; i < cfgEntities.size(); i++) {

                            CFGEntity getEntity = cfgEntities.get(i);
                            if (getEntity.title.equals(titleEdit.getText().toString())) {
                                step = 2;
                                coverView.setVisibility(View.VISIBLE);
                                dialogTitleText.setText(context.getString(StringRes.str_lib_text_303));
                                dialogCancelButton.setText(context.getString(StringRes.cancel));
                                dialogOkButton.setText(context.getString(StringRes.replace_and_exit));
                                return;
                            }
                        }
                    }
                    config.title = titleEdit.getText().toString();
                    CfgStore.saveEntity(config, saveHandler, configKey);
                } else {
                    config.title = titleEdit.getText().toString();
                    CfgStore.saveEntity(config, saveHandler, configKey);
                }
            } else if (view == dialogCancelButton) {
                // Step 0 means the opening question was declined: the float window is closed and
                // the dialog removed without saving.
                if (step == 0) {
                    ToastUtil.closeFloatWindow(context);
                    dismiss();
                } else if (step == 2) {
                    // Step 2 means the user backed out of the replace prompt: the dialog returns
                    // to editing and the bottom button labels are restored.
                    step = 1;
                    coverView.setVisibility(View.GONE);
                    cancelButton.setText(context.getString(StringRes.str_lib_text_298));
                    okButton.setText(context.getString(StringRes.save_and_exit));
                }
            } else if (view == dialogOkButton) {
                if (step == 0) {

                    // Opening question accepted: the editor is shown with filteredTitle. setText
                    // goes through the input filters, so a longer title is cut to 20 characters.
                    step = 1;
                    coverView.setVisibility(View.GONE);

                    titleEdit.setText(filteredTitle);
                    titleEdit.setVisibility(View.VISIBLE);
                    cancelButton.setText(context.getString(StringRes.str_lib_text_298));
                    okButton.setText(context.getString(StringRes.save_and_exit));
                } else if (step == 2) {
                    // Replace confirmed. The overlay is still visible when saveHandler runs.
                    config.title = titleEdit.getText().toString();
                    CfgStore.saveEntity(config, saveHandler, configKey);
                }
            }

        } else if (mode == 102) {
            // Same as mode 101 except for three things: the replace label, the OK label
            // str_lib_text_395, and the step-0 cancel, which passes showHint to closeFloatWindow.
            if (view == clearButton) {
                titleEdit.setText("");

            } else if (view == cancelButton) {
                ToastUtil.closeFloatWindow(context);
                dismiss();
            } else if (view == okButton) {
                ret = ToastUtil.checkConfig(config, this.forceFlag, type, context);
                if (ret.length() > 0) {
                    ToastUtil.showToast(context, ret);
                    return;
                }

                if (titleEdit.getText().toString().length() < 2) {
                    noticeText.setText(context.getString(StringRes.str_lib_text_301));
                    return;
                } else if (titleEdit.getText().toString().length() > 20) {
                    noticeText.setText(context.getString(StringRes.str_lib_text_302));
                    return;
                }

                CFGEntityList cfgEntityList = CfgStore.getCachedList(configKey);
                if (cfgEntityList != null) {

                    List<CFGEntity> cfgEntities = new ArrayList<>();
                    if (type == 0) {
                        cfgEntities.addAll(cfgEntityList.gamepadList);
                    } else if (type == 1) {
                        cfgEntities.addAll(cfgEntityList.keydMosList);
                    } else if (type == 2) {
                        cfgEntities.addAll(cfgEntityList.v1List);
                    }

                    if (cfgEntities.size() > 1) {
                        for (int i = 1; i < cfgEntities.size(); i++) {

                            CFGEntity getEntity = cfgEntities.get(i);
                            if (getEntity.title.equals(titleEdit.getText().toString())) {
                                step = 2;
                                coverView.setVisibility(View.VISIBLE);
                                dialogTitleText.setText(context.getString(StringRes.str_lib_text_303));
                                dialogCancelButton.setText(context.getString(StringRes.cancel));
                                dialogOkButton.setText(context.getString(StringRes.str_lib_text_304));
                                return;
                            }
                        }
                    }
                    config.title = titleEdit.getText().toString();
                    CfgStore.saveEntity(config, saveHandler, configKey);
                } else {
                    config.title = titleEdit.getText().toString();
                    CfgStore.saveEntity(config, saveHandler, configKey);
                }
            } else if (view == dialogCancelButton) {
                if (step == 0) {
                    ToastUtil.closeFloatWindow(context, showHint);
                    dismiss();
                } else if (step == 2) {
                    step = 1;
                    coverView.setVisibility(View.GONE);
                    cancelButton.setText(context.getString(StringRes.str_lib_text_298));
                    okButton.setText(context.getString(StringRes.str_lib_text_395));
                }
            } else if (view == dialogOkButton) {
                if (step == 0) {

                    step = 1;
                    coverView.setVisibility(View.GONE);

                    titleEdit.setText(filteredTitle);
                    titleEdit.setVisibility(View.VISIBLE);
                    cancelButton.setText(context.getString(StringRes.str_lib_text_298));
                    okButton.setText(context.getString(StringRes.str_lib_text_395));
                } else if (step == 2) {
                    config.title = titleEdit.getText().toString();
                    CfgStore.saveEntity(config, saveHandler, configKey);
                }
            }
        } else if (mode == 103) { //重命名
            // Rename mode. A duplicate name is reported in noticeText instead of offering to
            // replace. When a cached list exists, the entity goes back through callbackHandler
            // rather than being saved here.
            if (view == clearButton) {
                titleEdit.setText("");

            } else if (view == cancelButton) {
                // The window is removed first, then message 0 tells the caller the rename was
                // cancelled.
                dismiss();
                if (callbackHandler != null) {
                    callbackHandler.sendEmptyMessage(0);
                }
            } else if (view == okButton) {
                ret = ToastUtil.checkConfig(config, this.forceFlag, type, context);
                if (ret.length() > 0) {
                    ToastUtil.showToast(context, ret);
                    return;
                }

                if (titleEdit.getText().toString().length() < 2) {
                    noticeText.setText(context.getString(StringRes.str_lib_text_301));

                    return;
                } else if (titleEdit.getText().toString().length() > 20) {
                    noticeText.setText(context.getString(StringRes.str_lib_text_302));
                    return;
                }

                CFGEntityList cfgEntityList = CfgStore.getCachedList(configKey);
                if (cfgEntityList != null) {

                    List<CFGEntity> cfgEntities = new ArrayList<>();
                    if (type == 0) {
                        cfgEntities.addAll(cfgEntityList.gamepadList);
                    } else if (type == 1) {
                        cfgEntities.addAll(cfgEntityList.keydMosList);
                    } else if (type == 2) {
                        cfgEntities.addAll(cfgEntityList.v1List);
                    }

                    if (cfgEntities.size() > 1) {
                        for (int i = 1; i < cfgEntities.size(); i++) {

                            CFGEntity getEntity = cfgEntities.get(i);
                            if (getEntity.title.equals(titleEdit.getText().toString())) {
                                // The dialog stays open with the notice shown. The title is not
                                // changed.
                                noticeText.setText(context.getString(StringRes.exist_same_config_name_please_rename_try_again));
                                return;
                            }
                        }
                    }
                    // The window is removed before the message is sent. If callbackHandler is
                    // null, config.title is left unchanged and nothing else happens.
                    dismiss();
                    if (callbackHandler != null) {
                        config.title = titleEdit.getText().toString();
                        Message message = new Message();
                        message.what = 1;
                        message.obj = config;
                        callbackHandler.sendMessage(message);
                    }
                } else {
                    // With no cached list, the entity is saved here instead. The overlay is GONE,
                    // so saveHandler shows save_success.
                    config.title = titleEdit.getText().toString();
                    CfgStore.saveEntity(config, saveHandler, configKey);
                }
            } else if (view == dialogCancelButton) {
                coverView.setVisibility(View.GONE);
            } else if (view == dialogOkButton) {
                config.title = titleEdit.getText().toString();
                CfgStore.saveEntity(config, saveHandler, configKey);
            }
        } else if (mode == 104) {

            // Same flow as mode 102, except that cancelling calls CancelCallback.cancel and
            // dismisses without closing the float window.
            if (view == clearButton) {
                titleEdit.setText("");

            } else if (view == cancelButton) {
                if (callback != null) {
                    callback.cancel();
                }
                dismiss();
            } else if (view == okButton) {
                ret = ToastUtil.checkConfig(config, this.forceFlag, type, context);
                if (ret.length() > 0) {
                    ToastUtil.showToast(context, ret);
                    return;
                }

                if (titleEdit.getText().toString().length() < 2) {
                    noticeText.setText(context.getString(StringRes.str_lib_text_301));
                    return;
                } else if (titleEdit.getText().toString().length() > 20) {
                    noticeText.setText(context.getString(StringRes.str_lib_text_302));
                    return;
                }

                CFGEntityList cfgEntityList = CfgStore.getCachedList(configKey);
                if (cfgEntityList != null) {

                    List<CFGEntity> cfgEntities = new ArrayList<>();
                    if (type == 0) {
                        cfgEntities.addAll(cfgEntityList.gamepadList);
                    } else if (type == 1) {
                        cfgEntities.addAll(cfgEntityList.keydMosList);
                    } else if (type == 2) {
                        cfgEntities.addAll(cfgEntityList.v1List);
                    }

                    if (cfgEntities.size() > 1) {
                        for (int i = 1; i < cfgEntities.size(); i++) {

                            CFGEntity getEntity = cfgEntities.get(i);
                            if (getEntity.title.equals(titleEdit.getText().toString())) {
                                step = 2;
                                coverView.setVisibility(View.VISIBLE);
                                dialogTitleText.setText(context.getString(StringRes.str_lib_text_303));
                                dialogCancelButton.setText(context.getString(StringRes.cancel));
                                dialogOkButton.setText(context.getString(StringRes.str_lib_text_304));
                                return;
                            }
                        }
                    }
                    config.title = titleEdit.getText().toString();
                    CfgStore.saveEntity(config, saveHandler, configKey);
                } else {
                    config.title = titleEdit.getText().toString();
                    CfgStore.saveEntity(config, saveHandler, configKey);
                }
            } else if (view == dialogCancelButton) {
                // Opening question declined: the caller is notified through the callback and then
                // the window is removed, with no save.
                if (step == 0) {
                    if (callback != null) {
                        callback.cancel();
                    }
                    dismiss();
                } else if (step == 2) {
                    step = 1;
                    coverView.setVisibility(View.GONE);
                    cancelButton.setText(context.getString(StringRes.str_lib_text_298));
                    okButton.setText(context.getString(StringRes.str_lib_text_395));
                }
            } else if (view == dialogOkButton) {
                if (step == 0) {

                    // Opening question accepted: editing starts with filteredTitle, as in modes
                    // 101 and 102.
                    step = 1;
                    coverView.setVisibility(View.GONE);

                    titleEdit.setText(filteredTitle);
                    titleEdit.setVisibility(View.VISIBLE);
                    cancelButton.setText(context.getString(StringRes.str_lib_text_298));
                    if (mode == 101) {
                        okButton.setText(context.getString(StringRes.save_and_exit));
                    } else {
                        okButton.setText(context.getString(StringRes.str_lib_text_395));
                    }
                } else if (step == 2) {
                    config.title = titleEdit.getText().toString();
                    CfgStore.saveEntity(config, saveHandler, configKey);
                }
            }
        }
    }

    // 含有特殊字符时替换为 "1"
    private static String sanitize(String title) {
        // refreshViews calls this once per character. If the character matches the ASCII or
        // full-width punctuation set, the whole argument becomes "1": "a" stays "a" and "！"
        // becomes "1". A longer argument with any match collapses to a single "1".
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(title);
        if (m.find()) {
            title = "1";
        }
        return title;
    }


    /**
     * Sets up the starting state for the mode and builds filteredTitle. It is called once, from
     * the constructor, after initViews.
     */
    private void refreshViews() {
        step = 1;
        if (mode == 101 || mode == 102 || mode == 104) {
            coverView.setVisibility(View.VISIBLE);
            if (mode == 101) {
                dialogTitleText.setText(String.format(context.getString(StringRes.are_you_save_current_config_from_settting), config.title));
            } else if (mode == 102 || mode == 104) {
                dialogTitleText.setText(String.format(context.getString(StringRes.are_you_save_current_config_from_import), config.title));
            }
            dialogCancelButton.setText(context.getString(StringRes.str_lib_text_298));
            dialogOkButton.setText(context.getString(StringRes.str_lib_text_299));
            // Step 0 is set last, so the overlay buttons now answer the opening question rather
            // than the replace prompt.
            step = 0;
        } else if (mode == 103) {
            okButton.setText(context.getString(StringRes.rename));
        }

        StringBuilder newTitle = new StringBuilder();
        String title = (config == null) ? "" : config.title;
        // null2Length0 turns a null title into "". split("") then gives one string per character:
        // "ab" gives "a" and "b", and "" gives a single "".
        String[] array = StringUtils.null2Length0(title).split("");


        for (String s : array) {
            newTitle.append(sanitize(s));
        }

        // Every character left outside ASCII letters, digits, underscore and the CJK range U+4E00
        // to U+9FA5 becomes "1", keeping one character per character. For example, "My Pad-2"
        // becomes "My1Pad12", which the input filter will then accept.
        filteredTitle = newTitle.toString().replaceAll("[^a-zA-Z0-9\\u4E00-\\u9FA5_]", "1");


        // Only these two modes show the field now. The other modes fill it when the opening
        // question is accepted.
        if (mode == 100 || mode == 103) {
            titleEdit.setText(filteredTitle);
            titleEdit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates the layout, wires every listener to onClick, installs the input filters and
     * attaches the root view to the window manager. The window becomes visible here, so this must
     * run before refreshViews and before any click.
     */
    private void initViews() {
        rootLayout = (RelativeLayout) View.inflate(context, LayoutRes.floatview_layout_saveas_config, null);
        cancelButton = (TextView) rootLayout.findViewById(ViewIds.tv_cancel);
        okButton = (TextView) rootLayout.findViewById(ViewIds.tv_ok);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        coverView = rootLayout.findViewById(ViewIds.layout_cover);
        // Giving the overlay a listener makes it clickable, so taps on it are consumed. No onClick
        // branch matches it, so such taps do nothing.
        coverView.setOnClickListener(this);
        dialogTitleText = (TextView) rootLayout.findViewById(ViewIds.tv_title_2);
        dialogCancelButton = (TextView) rootLayout.findViewById(ViewIds.tv_cancel_2);
        dialogOkButton = (TextView) rootLayout.findViewById(ViewIds.tv_ok_2);
        noticeText = (TextView) rootLayout.findViewById(ViewIds.tv_notice);
        dialogCancelButton.setOnClickListener(this);
        dialogOkButton.setOnClickListener(this);
        titleEdit = (EditText) rootLayout.findViewById(ViewIds.et_title);
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The notice is cleared only above two characters, so a too-short warning stays
                // visible at exactly two until a third character is typed.
                if (editable.length() > 2) {
                    noticeText.setText("");
                }
            }
        });
        setInputFilter(titleEdit);
        clearButton = (Button) rootLayout.findViewById(ViewIds.btn_clear_text);
        clearButton.setOnClickListener(this);
        // dismiss removes the view through this same instance and then nulls it.
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams mLayoutParams = FloatWindowParamManager.getFloatLayoutParam(true, true);
        mLayoutParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE; //让窗口可获取焦点以便输入
        windowManager.addView(rootLayout, mLayoutParams);
    }


    /**
     * Rejects an inserted chunk as a whole if any character in it is outside the allowed set. For
     * example, typing or pasting "ab c" inserts nothing and shows err_input_text_format, while
     * "abc" goes in. Returning null keeps the source as typed.
     */
    public void setInputFilter(EditText editText) {
        InputFilter inputFilter = new InputFilter() {
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher matcher = pattern.matcher(source);
                if (!matcher.find()) {
                    return null;
                }
                ToastUtil.showToast(context, context.getString(StringRes.err_input_text_format));
                return "";
            }
        };
        // Filters run in array order, so the character check comes first and then LengthFilter
        // caps the total at 20, including text set through setText.
        editText.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(20)});
    }

    /**
     * Removes the window only once. Nulling rootLayout makes any further call do nothing.
     */
    public void dismiss() {
        if (rootLayout != null) {
            rootLayout.setVisibility(View.GONE);
            windowManager.removeView(rootLayout);
            windowManager = null;
            rootLayout = null;
        }
    }
}
