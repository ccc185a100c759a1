/*
 * Loads the recommended macros of one game and mode, from a cache keyed by game and mode or else
 * from a downloaded macro file, and lists them by key name and step count. A tap only marks a row;
 * OK copies the marked macro's steps and stop settings into the caller's macro and reports it
 * through the handler. Loading runs off the main thread and is disposed on dismiss, so a late
 * result does not reach a closed view.
 */
package app.floatview;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.cfg.KeyIconResolver;
import app.cfg.MacroCache;
import app.cfg.MacroFileReader;
import app.config.GameConfigApi;
import app.config.GameConfigRepository;
import app.floatview.adapter.SelectNameAdapter;
import app.floatview.res.ViewIds;
import app.floatview.util.ToastUtil;
import app.log.AppLog;
import app.res.StringResources;

import com.blankj.utilcode.util.StringUtils;
import com.tormeren.base.util.RxUtils;
import com.tormeren.data.DBManager;
import com.tormeren.data.bean.CFGPropertyMacro;
import com.tormeren.data.bean.GameConfigDownloadBean;
import com.tormeren.main.R;
import com.tormeren.net.BaseResponse;
import com.tormeren.net.NetClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import retrofit2.Response;

/**
 * Lists the server's recommended macros of a game for one device mode (0 whole gamepad, 1
 * keyboard/mouse, 2 half gamepad) and imports the chosen one into the macro being set: its steps,
 * trigger type and stop key replace the current ones, the bound key stays. The result goes back
 * as message 3 with the macro, a cancel as message 1.
 */
public class MacroImportView extends FloatView {

    private final Handler resultHandler;
    private final CFGPropertyMacro macro;
    private final String gameKey;
    private final int macroType;

    private final List<CFGPropertyMacro> macros = new ArrayList<>();
    private final List<String> macroNames = new ArrayList<>();
    private SelectNameAdapter adapter;
    private TextView emptyText;
    private int selectedIndex = -1;
    private Disposable loadDisposable;

    public MacroImportView(Context context, Handler resultHandler, CFGPropertyMacro macro, String gameKey, int macroType) {
        super(context);
        this.resultHandler = resultHandler;
        this.macro = macro;
        this.gameKey = gameKey;
        this.macroType = macroType;
        // initView has to run before loadMacros: a cached list is shown at once, and showMacros
        // needs the adapter and the empty text already built.
        initView();
        loadMacros();
    }

    @Override
    public void initView() {
        super.initView();
        layoutType = 1;
        inflateView(R.layout.floatview_layout_macro_import);
        ((TextView) floatView.findViewById(ViewIds.tv_title)).setText(StringResources.import_recommend_macro);
        emptyText = floatView.findViewById(ViewIds.tv_desc);
        ListView macroList = floatView.findViewById(ViewIds.listview_1);
        adapter = new SelectNameAdapter(context, macroList, macroNames, 0);
        macroList.setAdapter(adapter);
        macroList.setOnItemClickListener((parent, view, position, id) -> {
            selectedIndex = position;
            adapter.highlightItem(position);
        });
        floatView.findViewById(ViewIds.tv_cancel).setOnClickListener(v -> {
            resultHandler.sendEmptyMessage(1);
            dismiss();
        });
        floatView.findViewById(ViewIds.tv_ok).setOnClickListener(v -> importSelected());
        show();
    }

    /** 先取缓存，没有则从后台下载该游戏的推荐宏 */
    private void loadMacros() {
        // For example gameKey "game" and macroType 2 give "game_2", so each mode of a game has its
        // own cache entry.
        String cacheKey = gameKey + "_" + macroType;
        ArrayList<CFGPropertyMacro> cached = MacroCache.getInstance().getMacros(cacheKey);
        if (cached != null) {
            showMacros(cached);
            return;
        }
        // downloadMacros runs on an IO thread and the list is shown on the main thread; a failure
        // is logged and shown as an empty list.
        loadDisposable = Observable.fromCallable(() -> downloadMacros(cacheKey))
                .compose(RxUtils.applyIo2MainSchedulers())
                .subscribe(this::showMacros, error -> {
                    AppLog.logThrowable(error, "macro import load failed");
                    showMacros(new ArrayList<>());
                });
    }

    /**
     * Blocking. A list read from the downloaded file is cached; no macro file gives an empty list.
     */
    private ArrayList<CFGPropertyMacro> downloadMacros(String cacheKey) throws Exception {
        // The request goes out under the game's backend base package name, and execute() blocks
        // until the answer comes, which is why this runs off the main thread.
        String basePackageName = DBManager.getInstance().getBackendBasePkgName(gameKey);
        Response<BaseResponse<GameConfigDownloadBean>> response = NetClient.getInstance().getRetrofit()
                .create(GameConfigApi.class).getGameMacro(basePackageName).execute();
        // A failed request, a non-zero state, no data or no url all give an empty list and nothing
        // is cached, so the next opening tries again.
        if (!response.isSuccessful() || response.body() == null || response.body().state != 0
                || response.body().data == null || StringUtils.isEmpty(response.body().data.url)) {
            return new ArrayList<>();
        }
        File file = GameConfigRepository.downloadConfigFile(response.body().data.url);
        ArrayList<CFGPropertyMacro> list = MacroFileReader.readMacroList(file, macroType);
        // A null list from the reader is treated as no macros and is not cached either.
        if (list == null) {
            return new ArrayList<>();
        }
        MacroCache.getInstance().putMacros(cacheKey, list);
        return list;
    }

    private void showMacros(List<CFGPropertyMacro> list) {
        macros.clear();
        macroNames.clear();
        for (CFGPropertyMacro item : list) {
            macros.add(item);
            // A macro without a key name gets one looked up from its key id for this mode.
            String keyName = StringUtils.isEmpty(item.key) ? KeyIconResolver.getKeyName(item.key_id, macroType) : item.key;
            // Each row reads the key name, the number of steps and a suffix string, e.g. key A
            // with 3 steps shows as "A 3" followed by that string.
            macroNames.add(keyName + " " + item.macro_keys.size() + context.getString(StringResources.str_lib_text_355));
        }
        // The list was replaced, so an old index could point at a different macro; the user has to
        // pick again.
        selectedIndex = -1;
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(macros.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void importSelected() {
        // -1 means nothing has been picked since the last load.
        if (selectedIndex < 0 || selectedIndex >= macros.size()) {
            ToastUtil.showToast(context, context.getString(StringResources.current_not_select_any_macro));
            return;
        }
        CFGPropertyMacro chosen = macros.get(selectedIndex).clone();
        // Only the trigger type, the stop key id and name, and the steps are taken from the chosen
        // entry; every other field of macro keeps its value.
        macro.type = chosen.type;
        macro.key_id_cancel = chosen.key_id_cancel;
        macro.key_cancel = chosen.key_cancel;
        macro.macro_keys = chosen.macro_keys;
        // The message's obj is the edited macro itself, the same object the caller passed in.
        resultHandler.sendMessage(resultHandler.obtainMessage(3, macro));
        dismiss();
    }

    @Override
    public void dismiss() {
        // Disposing keeps a load that is still running from calling showMacros after the view is
        // gone; loadDisposable stays null when the list came from the cache.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        super.dismiss();
    }
}
