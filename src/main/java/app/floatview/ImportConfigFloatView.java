/*
 * Shows a floating overlay window where the user picks one of their own saved configs or a
 * recommended config and applies it to the current profile. It also lets the user rename, pin to
 * the top or delete their own configs. The constructor adds the view to the WindowManager and
 * posts initData, which fills the category titles and starts two independent async loads. Each
 * finished load fills its shared list and simulates a category click, and that click in turn
 * simulates a click on the first row, setting selectedCategory plus one row index. The OK button
 * applies the selected entry through CfgStore and waits on importResultHandler; every edit saves
 * the whole myConfigs list, showing loadingOverlay until saveResultHandler answers.
 */
package app.floatview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.log.AppLog;
import app.cfg.CfgStore;
import app.config.GameConfigRepository;
import app.core.AnalyticsTracker;
import app.core.DeviceChecks;
import app.core.StatisticsReporter;
import app.floatview.adapter.EditableNameAdapter;
import app.floatview.adapter.SelectNameAdapter;
import app.floatview.res.LayoutRes;
import app.floatview.res.StringRes;
import app.floatview.res.ViewIds;
import app.floatview.util.ToastUtil;

import com.tormeren.action.FloatViewImportConfigStatisticsLog;
import com.tormeren.base.util.FloatWindowParamManager;
import com.tormeren.base.util.RxUtils;
import com.tormeren.data.bean.CFGEntity;
import com.tormeren.data.bean.CFGEntityList;
import com.tormeren.net.NetObserver;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the click listener for its own header views and as the row-action listener of the
 * my-config adapter, so rename, set-top and delete requests arrive here with a row position.
 */
public class ImportConfigFloatView implements View.OnClickListener, EditableNameAdapter.ItemActionListener {

    /**
     * Kept so dismiss can remove rootView; dismiss sets both fields to null, and isShowing relies
     * on rootView being null afterwards.
     */
    private WindowManager windowManager;
    private RelativeLayout rootView;

    private TextView cancelText;
    private TextView okText;
    private TextView myConfigTitleText;
    private TextView editConfigText;
    private TextView myConfigEmptyText;
    private TextView recommendEmptyText;
    private TextView descText;
    private ScrollView scrollView;
    /**
     * Hidden 500 ms after each category click.
     */
    private View loadingProgress;
    /** 保存时显示的遮罩 */
    private View loadingOverlay;

    /**
     * Tapping it opens the question panel filled with the cloud sync title and text.
     */
    private View downloadConfigView;

    /**
     * The category list has two rows: position 0 is the user's own configs and 1 is recommended.
     * These positions are the values selectedCategory takes.
     */
    private ListView categoryList;
    private ListView myConfigList;
    private ListView recommendList;

    /**
     * The two SelectNameAdapters show plain string lists, while myConfigAdapter works on the
     * CFGEntity list directly and can switch into an editable mode.
     */
    private SelectNameAdapter categoryAdapter;
    private EditableNameAdapter myConfigAdapter;
    private SelectNameAdapter recommendAdapter;

    /** 提示面板 */
    private RelativeLayout questionPanel;
    private TextView questionTitleText;
    private TextView questionDescText;
    private Button questionCloseButton;

    /**
     * categoryTitles, recommendNames and myConfigs are the same list objects handed to the
     * adapters, so they are changed in place and followed by notifyDataSetChanged rather than
     * replaced.
     */
    private List<String> categoryTitles = new ArrayList<>();
    private List<String> recommendNames = new ArrayList<>();
    private List<CFGEntity> myConfigs = new ArrayList<>();
    /**
     * Parallel to recommendNames index for index; both are appended together, so a recommend row
     * position indexes either list.
     */
    private List<CFGEntity> recommendConfigs = new ArrayList<>();
    /**
     * Resolved to strings in initData; their order fixes category positions 0 and 1.
     */
    private int[] categoryTitleIds = {
            StringRes.str_lib_text_267,
            StringRes.str_lib_text_102
    };
    private Context context;
    /**
     * -1 means nothing selected. selectedCategory decides which of the other two indices the OK
     * button reads.
     */
    private int selectedCategory = -1;
    private int selectedMyIndex = -1;
    private int selectedRecommendIndex = -1;
    /**
     * Passed to every load, save and apply call, so all reads and writes address the same profile.
     */
    private String profileKey;
    /**
     * Only forwarded to RenameDialog.
     */
    private boolean localOnly;
    /**
     * Captured in onRename because the result arrives later on renameResultHandler, which writes
     * the new title at this index.
     */
    private int renameIndex; // 重命名项的索引

    /**
     * Filter passed to GameConfigRepository.getEntityList for both lists. It also picks the
     * empty-list text in initViews, where types 0 and 2 share a text.
     */
    private int configType = 0;

    /** 为true时默认选中推荐配置 */
    private boolean preferRecommended;

    /**
     * Both dialog fields are kept so dismiss can close a dialog that is still open when the window
     * goes away.
     */
    private DialogCommonFloatView confirmDeleteDialog = null;

    private RenameDialog renameDialog = null;

    /**
     * Order matters: initViews must create and attach rootView before anything touches the view
     * fields. initData is posted to rootView so it runs after attachment, which gives
     * loadRecommendConfigs a chance to read a laid-out width and height.
     */
    public ImportConfigFloatView(Context context, String profileKey, boolean localOnly, int configType, boolean preferRecommended) {
        this.context = context;
        this.profileKey = profileKey;
        this.localOnly = localOnly;
        this.configType = configType;
        this.preferRecommended = preferRecommended;

        String configTypeText;

        // The analytics label tells apart the entry with recommendations preselected from the
        // other entry.
        if (preferRecommended) {
            configTypeText = "快捷导入-推荐配置";
        } else {
            configTypeText = "调整配置-导入配置";
        }

        HashMap<String, String> hs = new HashMap<>();
        hs.put("type", configTypeText);
        MobclickAgent.onEvent(context, "Float_View_SelectMenu_ImportConfig_NEW", hs);

        initViews();
        rootView.post(() -> initData());
    }

    @Override
    public void onClick(View view) {
        // Dispatch compares against the stored view fields. loadingOverlay also routes clicks here
        // but matches no branch, so its taps are consumed with no effect.
        if (view == downloadConfigView) {
            questionPanel.setVisibility(View.VISIBLE);
            questionTitleText.setText(StringRes.cloud_sync_title);
            questionDescText.setText(StringRes.cloud_sync_content);
        } else if (view == cancelText) {
            ToastUtil.closeFloatWindow(context);
            dismiss();
        } else if (view == editConfigText) {
            if (myConfigAdapter.isEditable()) {
                editConfigText.setText(context.getString(StringRes.manage));
                myConfigAdapter.setEditable(false);
                myConfigAdapter.notifyDataSetChanged();

                {
                    HashMap<String, String> hs = new HashMap<>();
                    hs.put("action", "配置管理-完成");
                    AnalyticsTracker.getInstance().recordEventParams(context, "Float_View_Import_Config", hs);
                }
            } else {
                editConfigText.setText(context.getString(StringRes.finish));
                myConfigAdapter.setEditable(true);
                myConfigAdapter.notifyDataSetChanged();

                {
                    HashMap<String, String> hs = new HashMap<>();
                    hs.put("action", "配置管理-管理");
                    AnalyticsTracker.getInstance().recordEventParams(context, "Float_View_Import_Config", hs);
                }
            }
        } else if (view == okText) {
            // Applies the selected entry of the active category, with the result delivered to
            // importResultHandler. With no valid selection a toast is shown instead.
            switch (selectedCategory) {
                case 0: { // 我的配置
                    // The bounds check also catches a stale index. For example, with 3 configs and
                    // selectedMyIndex 3 the toast path runs.
                    if (selectedMyIndex > -1 && selectedMyIndex < myConfigs.size()) {
                        {
                            HashMap<String, String> hs = new HashMap<>();
                            hs.put("action", "导入配置-我的");
                            AnalyticsTracker.getInstance().recordEventParams(context, "Float_View_Import_Config", hs);
                        }
                        CfgStore.applyEntity(context, myConfigs.get(selectedMyIndex), importResultHandler, false, profileKey);
                    } else {
                        ToastUtil.showToast(context, context.getString(StringRes.str_lib_text_291));
                    }
                    break;
                }
                case 1: { // 推荐配置
                    // Only -1 is checked; the index is set from a recommend row click.
                    if (selectedRecommendIndex != -1) {
                        {
                            HashMap<String, String> hs = new HashMap<>();
                            hs.put("action", "导入配置-推荐");
                            AnalyticsTracker.getInstance().recordEventParams(context, "Float_View_Import_Config", hs);

                            // Besides the analytics event, a statistics log carrying the profile
                            // key, the selected title and configType is sent with kind 19.
                            FloatViewImportConfigStatisticsLog data = new FloatViewImportConfigStatisticsLog();
                            StatisticsReporter.attachCommonInfo(data, "导入推荐配置");
                            data.setProfileKey(profileKey);
                            data.setConfigTitle(recommendConfigs.get(selectedRecommendIndex).title);
                            data.setConfigType(configType);

                            StatisticsReporter.sendLog(context, 19, data);
                        }
                        CfgStore.applyEntity(context, recommendConfigs.get(selectedRecommendIndex), importResultHandler, false, profileKey);
                    } else {
                        ToastUtil.showToast(context, context.getString(StringRes.str_lib_text_291));
                    }
                    break;
                }
            }
        }
    }


    /**
     * Receives the outcome of CfgStore.applyEntity. On what 0 the game config is refreshed and
     * both the float window and this view close. On what 1 a toast is shown and the view stays
     * open for another choice.
     */
    Handler importResultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtil.showToast(context, context.getString(StringRes.str_lib_text_77));
                    GameConfigRepository.refreshGameConfig(context);
                    ToastUtil.closeFloatWindow(context);
                    dismiss();
                    break;
                case 1:
                    ToastUtil.showToast(context, context.getString( StringRes.str_lib_text_292));
                    break;
            }
        }
    };

    /** 加载推荐配置 */
    private void loadRecommendConfigs() {
        // Skipped once dismissed, because rootView is then null. The chain loads with the root's
        // current pixel size, filters by configType and switches threads through
        // RxUtils.applyIo2MainSchedulers before onNext touches views.
        if (rootView != null) {
            GameConfigRepository.loadConfigRx(profileKey, rootView.getWidth(), rootView.getHeight(), true)
                    .map(cfgEntityList -> {
                        return GameConfigRepository.getEntityList(cfgEntityList, configType);
                    })
                    .compose(RxUtils.applyIo2MainSchedulers()).subscribe(new NetObserver<List<CFGEntity>>() {

                @Override
                public void onNext(List<CFGEntity> cfgEntityList) {
                    super.onNext(cfgEntityList);

                    if (recommendAdapter == null) {
                        return;
                    }

                    // Appends rather than replaces, which keeps recommendConfigs and
                    // recommendNames aligned by index.
                    int cnt = cfgEntityList.size();
                    for (int i = 0; i < cnt; i++) {
                        recommendConfigs.add(cfgEntityList.get(i));
                        recommendNames.add(cfgEntityList.get(i).title);
                    }
                    recommendAdapter.notifyDataSetChanged();

                    // After layout, simulates a click on category row 1 or 0, and that listener
                    // then auto-clicks the first row of the category. Both loaders do this, so the
                    // category click runs once per finished load, and the later one decides the
                    // final selection.
                    if (preferRecommended) {
                        categoryList.post(() -> {
                            categoryList.performItemClick(categoryList.getAdapter().getView(1, null, null),
                                    1, categoryList.getItemIdAtPosition(0));
                        });
                    } else {
                        categoryList.post(() -> {
                            categoryList.performItemClick(categoryList.getAdapter().getView(0, null, null),
                                    0, categoryList.getItemIdAtPosition(0));
                        });
                    }

                    // The empty-state label follows the accumulated names.
                    if (recommendNames.size() > 0) {
                        recommendEmptyText.setVisibility(View.GONE);
                    } else {
                        recommendEmptyText.setVisibility(View.VISIBLE);
                    }
                }

                // Errors only reach NetObserver's base handling: the lists stay unchanged and this
                // loader performs no category click.
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            });
        }
    }

    /** 加载我的配置 */
    private void loadMyConfigs() {
        // Cleared before the async load, so a repeated call does not duplicate rows.
        myConfigs.clear();
        // Reads the local list for profileKey on subscription. A null result is replaced by an
        // empty CFGEntityList so getEntityList still gets a list and the empty state shows.
        Observable.<List<CFGEntity>>create(e -> {
            CFGEntityList cfgEntityList = GameConfigRepository.loadLocalConfig(profileKey);
            e.onNext(GameConfigRepository.getEntityList(cfgEntityList != null ? cfgEntityList : new CFGEntityList(), configType));
            e.onComplete();
        })
                .compose(RxUtils.applyIo2MainSchedulers()).subscribe(new NetObserver<List<CFGEntity>>(){
            @Override
            public void onNext(List<CFGEntity> cfgEntityList) {
                super.onNext(cfgEntityList);

                if (myConfigAdapter == null) {
                    return;
                }

                int cnt = cfgEntityList.size();
                // Index 0 of the filtered list is not shown here; for example, entries [A, B, C]
                // become myConfigs [B, C].
                for (int i = 1; i < cnt; i++) { // 跳过第一项
                    myConfigs.add(cfgEntityList.get(i));
                }

                myConfigAdapter.notifyDataSetChanged();

                if (preferRecommended) {
                    categoryList.post(() -> {
                        categoryList.performItemClick(categoryList.getAdapter().getView(1, null, null),
                                1, categoryList.getItemIdAtPosition(0));
                    });
                } else {
                    categoryList.post(() -> {
                        categoryList.performItemClick(categoryList.getAdapter().getView(0, null, null),
                                0, categoryList.getItemIdAtPosition(0));
                    });
                }

                // With no own configs, the manage button is hidden because there is nothing to
                // edit.
                if (myConfigs.size() > 0) {
                    myConfigEmptyText.setVisibility(View.GONE);
                } else {
                    editConfigText.setVisibility(View.INVISIBLE);
                    myConfigEmptyText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Inflates the layout, binds views and listeners, connects the adapters to the shared lists,
     * then adds rootView to the WindowManager. The window appears immediately, before any data has
     * loaded.
     */
    private void initViews(){
        rootView = (RelativeLayout)View.inflate(context, LayoutRes.floatview_layout_import_config, null);

        downloadConfigView = rootView.findViewById(ViewIds.download_config);
        downloadConfigView.setOnClickListener(this);

        loadingProgress = rootView.findViewById(ViewIds.layout_loading_progress);
        loadingOverlay = rootView.findViewById(ViewIds.layout_loading_transparent);
        // The overlay is clickable so that, while a save is in progress, it absorbs touches and
        // the rows beneath cannot be tapped.
        loadingOverlay.setOnClickListener(this); // 不要让控件穿透

        cancelText = (TextView)rootView.findViewById(ViewIds.tv_cancel);
        okText = (TextView)rootView.findViewById(ViewIds.tv_ok);
        cancelText.setOnClickListener(this);
        okText.setOnClickListener(this);

        myConfigTitleText = (TextView) rootView.findViewById(ViewIds.tv_my_config);
        editConfigText = (TextView)rootView.findViewById(ViewIds.tv_edit_config);
        editConfigText.setOnClickListener(this);

        myConfigEmptyText = (TextView)rootView.findViewById(ViewIds.tv_config_null_1);
        recommendEmptyText = (TextView)rootView.findViewById(ViewIds.tv_config_null_2);
        // Any other configType keeps the layout's default text.
        if (configType == 0) {
            myConfigEmptyText.setText(context.getString(StringRes.str_lib_text_288));
        } else if (configType == 1) {
            myConfigEmptyText.setText(context.getString(StringRes.str_lib_text_289));
        } else if (configType == 2) {
            myConfigEmptyText.setText(context.getString(StringRes.str_lib_text_288));
        }


        questionPanel = (RelativeLayout) rootView.findViewById(ViewIds.layout_question);
        questionTitleText = (TextView)  rootView.findViewById(ViewIds.tv_question_title);
        questionDescText = (TextView)  rootView.findViewById(ViewIds.question_desc);
        questionCloseButton = rootView.findViewById(ViewIds.layout_question_close);
        questionCloseButton.setOnClickListener(v -> {
            questionPanel.setVisibility(View.GONE);
        });

        descText = (TextView)rootView.findViewById(ViewIds.tv_desc);
        scrollView = (ScrollView)rootView.findViewById(ViewIds.scrollview_list);
        categoryList = (ListView)rootView.findViewById(ViewIds.listview_1);
        myConfigList = (ListView)rootView.findViewById(ViewIds.listview_2);
        recommendList = (ListView)rootView.findViewById(ViewIds.listview_3);

        // The trailing int is 1 for the category list and 2 for both content lists; it is passed
        // through to the adapters.
        categoryAdapter = new SelectNameAdapter(
                context, categoryList, categoryTitles, 1);
        myConfigAdapter = new EditableNameAdapter(
                context, myConfigList, myConfigs, 2);
        myConfigAdapter.setListener(this);
        recommendAdapter = new SelectNameAdapter(
                context, recommendList, recommendNames, 2);

        categoryList.setAdapter(categoryAdapter);
        myConfigList.setAdapter(myConfigAdapter);
        recommendList.setAdapter(recommendAdapter);

        // A category click resets both row indices, then auto-clicks row 0 of the chosen category
        // if it has rows, which restores a valid index and the description text. Both lists share
        // one scroll view, so it scrolls to the section just chosen.
        categoryList.setOnItemClickListener((parent, view, position, id) -> {
            selectedCategory = position;
            selectedMyIndex = -1;
            selectedRecommendIndex = -1;
            switch (position) {
                case 0: {
                    if (myConfigs.size() > 0) {
                        // Here position is 0, the same row that is auto-clicked next.
                        myConfigAdapter.highlightItem(position);
                        myConfigList.post(() -> {
                            myConfigList.performItemClick(myConfigList.getAdapter().getView(0, null, null),
                                    0, myConfigList.getItemIdAtPosition(0));
                        });
                    }
                    recommendAdapter.highlightItem(-1);
                    scrollView.scrollTo(0, 0);

                    // importResultHandler serves only as a timer here, hiding the loading
                    // indicator 500 ms later.
                    importResultHandler.postDelayed(() -> {
                        loadingProgress.setVisibility(View.GONE);
                    }, 500);
                    break;
                }
                case 1: {
                    if (recommendNames.size() > 0) {
                        recommendList.post(() -> {
                            recommendList.performItemClick(recommendList.getAdapter().getView(0, null, null),
                                    0, recommendList.getItemIdAtPosition(0));
                        });
                    }
                    myConfigAdapter.highlightItem(-1);
                    // The offset is the measured height of the my-config title plus its list. For
                    // example, 48 + 320 = 368 px brings the recommend section to the top.
                    scrollView.scrollTo(0, myConfigList.getMeasuredHeight() + myConfigTitleText.getMeasuredHeight());
                    importResultHandler.postDelayed(() -> {
                        loadingProgress.setVisibility(View.GONE);
                    }, 500);
                    break;
                }
            }
            categoryAdapter.highlightItem(position);
        });
        // Makes this row the active selection: category 0, recommend selection cleared, highlights
        // synced. It shows the entry's desc, or fallback text when desc is empty; desc must not be
        // null because length() is called on it.
        myConfigList.setOnItemClickListener((parent, view, position, id) -> {
            selectedMyIndex = position;
            selectedRecommendIndex = -1;
            myConfigAdapter.highlightItem(position);
            selectedCategory = 0;
            categoryAdapter.highlightItem(0);
            recommendAdapter.highlightItem(-1);
            if (myConfigs.get(position).desc.length() > 0) {
                descText.setText(myConfigs.get(position).desc);
            } else {
                descText.setText(context.getString(StringRes.str_lib_text_290));
            }
        });
        // Mirror of the handler above for recommended rows, setting category 1.
        recommendList.setOnItemClickListener((parent, view, position, id) -> {
            selectedRecommendIndex = position;
            selectedMyIndex = -1;
            recommendAdapter.highlightItem(position);
            selectedCategory = 1;
            categoryAdapter.highlightItem(1);
            myConfigAdapter.highlightItem(-1);
            if (recommendConfigs.get(position).desc.length() > 0) {
                descText.setText(recommendConfigs.get(position).desc);
            } else {
                descText.setText(context.getString(StringRes.str_lib_text_290));
            }
        });

        // "window" is the value of Context.WINDOW_SERVICE.
        windowManager = (WindowManager) context.getSystemService("window");
        // The params come from FloatWindowParamManager with both flags true.
        WindowManager.LayoutParams floatParams = FloatWindowParamManager.getFloatLayoutParam(true, true);
        windowManager.addView(rootView, floatParams);
    }

    /**
     * Runs once from the posted runnable. Titles are filled first so the category rows exist
     * before either load triggers a category click.
     */
    private void initData() {
        for (int i = 0; i < categoryTitleIds.length; i++) {
            categoryTitles.add(context.getString(categoryTitleIds[i]));
        }
        categoryAdapter.notifyDataSetChanged();

        loadMyConfigs();
        loadRecommendConfigs();
    }

    /**
     * Returns false after dismiss, since rootView is set to null there.
     */
    public boolean isShowing() {
        return rootView != null && rootView.getVisibility() == View.VISIBLE;
    }

    /**
     * The dialog gets the result of copy() rather than the list element itself. myConfigs changes
     * only when renameResultHandler receives what 1 or 2.
     */
    @Override
    public void onRename(int position) {
        AppLog.logInfo("acmetestdata configRename:" + position);
        {
            HashMap<String, String> hs = new HashMap<>();
            hs.put("action", "配置管理-重命名");
            AnalyticsTracker.getInstance().recordEventParams(context, "Float_View_Import_Config", hs);
        }

        renameIndex = position;
        renameDialog = new RenameDialog(context, renameResultHandler, null, profileKey, localOnly, this.configType, myConfigs.get(position).copy(), 103, false);
    }

    /**
     * Moves the row to index 0, shows the overlay and saves the whole list. If the moved row was
     * selected, row 0 is auto-clicked; a selected row above it shifts down by one. For example,
     * [A, B, C, D] with B selected (1), pinning D (3), becomes [D, A, B, C] with B at index 2.
     * Rows below the moved one keep their index.
     */
    @Override
    public void onSetTop(int position) {
        AppLog.logInfo("acmetestdata configSetTop:" + position);
        {
            HashMap<String, String> hs = new HashMap<>();
            hs.put("action", "配置管理-置顶");
            AnalyticsTracker.getInstance().recordEventParams(context, "Float_View_Import_Config", hs);
        }
        CFGEntity cfgEntity = myConfigs.get(position).copy();
        myConfigs.remove(position);
        myConfigs.add(0, cfgEntity);
        myConfigAdapter.notifyDataSetChanged();
        loadingOverlay.setVisibility(View.VISIBLE);
        CfgStore.saveEntityList(myConfigs, saveResultHandler, profileKey);
        if (selectedMyIndex == position) {
            myConfigList.post(() -> {
                myConfigList.performItemClick(myConfigList.getAdapter().getView(0, null, null),
                        0, myConfigList.getItemIdAtPosition(0));
            });
        } else if (selectedMyIndex > -1 && selectedMyIndex < position) {
            selectedMyIndex++;
            myConfigAdapter.highlightItem(selectedMyIndex);
        }
    }

    /**
     * Removes the window first, then closes any open dialog. Each field is nulled after use, so a
     * repeated call does nothing.
     */
    public void dismiss() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
            windowManager.removeView(rootView);
            windowManager = null;
            rootView = null;
        }
        if (confirmDeleteDialog != null) {
            confirmDeleteDialog.dismiss();
            confirmDeleteDialog = null;
        }
        if (renameDialog != null) {
            renameDialog.dismiss();
            renameDialog = null;
        }
    }

    /**
     * Only opens a confirmation dialog; the list changes in onConfirm, and onCancel just logs.
     */
    @Override
    public void onDelete(final int position) {
        AppLog.logInfo("acmetestdata configDelete:" + position);
        {
            HashMap<String, String> hs = new HashMap<>();
            hs.put("action", "配置管理-删除");
            AnalyticsTracker.getInstance().recordEventParams(context, "Float_View_Import_Config", hs);
        }
        confirmDeleteDialog = new DialogCommonFloatView(context, context.getString(StringRes.are_you_sure_delete_current_config), 2, new DialogCommonFloatView.DialogCallback() {

                    @Override
                    public void onCancel() {
                        AppLog.logInfo("acmetestdata configDelete:000" + position);
                    }

                    @Override
                    public void onConfirm() {
                        AppLog.logInfo("acmetestdata configDelete:111" + position);
                        // After removal the selection is shifted: deleting the selected row clears
                        // it, and a selected row after the deleted one moves up. For example, with
                        // 4 selected and 2 deleted, the selection becomes 3. A selection before
                        // the deleted row stays.
                        myConfigs.remove(position);
                        if (selectedMyIndex == position) {
                            selectedMyIndex = -1;
                            myConfigAdapter.highlightItem(-1);
                        } else if (selectedMyIndex > position) {
                            selectedMyIndex--;
                            myConfigAdapter.highlightItem(selectedMyIndex);
                        }
                        myConfigAdapter.notifyDataSetChanged();
                        // The overlay stays until saveResultHandler reports a result.
                        loadingOverlay.setVisibility(View.VISIBLE);
                        CfgStore.saveEntityList(myConfigs, saveResultHandler, profileKey);

                    }
                });
    }

    /**
     * Bound to the main looper so views can be updated whatever thread CfgStore posts from. Both
     * outcomes hide the overlay; on success with an empty list the manage button is hidden. On
     * what 1 the in-memory list keeps the edit as it is.
     */
    Handler saveResultHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    loadingOverlay.setVisibility(View.GONE);
                    AppLog.logInfo("acmetestdata mSaveAsHanlder 保存成功");

                    if (myConfigs.size() == 0) {
                        editConfigText.setVisibility(View.INVISIBLE);
                    }
                    break;
                case 1:
                    loadingOverlay.setVisibility(View.GONE);
                    AppLog.logInfo("acmetestdata mSaveAsHanlder 保存失败");
                    break;
            }
        }
    };
    /**
     * Results from RenameDialog arrive here. what 0 means cancelled. what 1 writes the returned
     * title into the entry at renameIndex and saves. what 2 puts the returned entity in place of
     * the first entry with an equal title; with no match the list is unchanged but still saved.
     */
    Handler renameResultHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    AppLog.logInfo("acmetestdata mSaveAsHanlder 取消重命名");
                    break;
                case 1:
                    CFGEntity cfgEntity = (CFGEntity) msg.obj;
                    AppLog.logInfo("acmetestdata mSaveAsHanlder  准备重命名" + cfgEntity.title);
                    myConfigs.get(renameIndex).title = cfgEntity.title;
                    CfgStore.saveEntityList(myConfigs, saveResultHandler, profileKey);
                    myConfigAdapter.notifyDataSetChanged();
                    loadingOverlay.setVisibility(View.VISIBLE);
                    CfgStore.saveEntityList(myConfigs, saveResultHandler, profileKey);
                    break;
                case 2:
                    cfgEntity = (CFGEntity) msg.obj;
                    AppLog.logInfo("acmetestdata mSaveAsHanlder  准备重命名替换" + cfgEntity.title);
                    // The loop stops at the first match, so only one entry is replaced even if
                    // titles repeat.
                    int index = -1;
                    for (int i = 0; i < myConfigs.size(); i++) {
                        if (myConfigs.get(i).title.equals(cfgEntity.title)) {
                            index = i;
                            break;
                        }
                    }
                    if (index != -1) {
                        myConfigs.remove(index);
                        myConfigs.add(index, cfgEntity);
                    }
                    myConfigAdapter.notifyDataSetChanged();
                    loadingOverlay.setVisibility(View.VISIBLE);
                    CfgStore.saveEntityList(myConfigs, saveResultHandler, profileKey);
                    break;
            }
        }
    };
}
