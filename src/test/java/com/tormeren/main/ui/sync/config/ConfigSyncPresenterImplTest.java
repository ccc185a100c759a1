package com.tormeren.main.ui.sync.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.config.GameConfigRepository;
import app.device.UserSession;

import com.android.motionelf.Await;
import com.google.gson.Gson;
import com.tormeren.data.bean.CFGEntity;
import com.tormeren.data.bean.CFGEntityList;
import com.tormeren.data.bean.CloudConfigBean;
import com.tormeren.data.bean.ConfigShareResult;
import com.tormeren.data.bean.ConfigUploadBean;
import com.tormeren.data.bean.EntitySimpleConfig;
import com.tormeren.data.bean.FZUserAccount;
import com.tormeren.data.bean.LocalGameBean;
import com.tormeren.data.event.FZAccountLoginChangeEvent;
import com.tormeren.net.BaseResponse;
import com.tormeren.net.NetClient;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import standin.server.StandInServer;
import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * The game's local configs against the user's cloud configs: download, upload, rename
 * and delete.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigSyncPresenterImplTest implements ConfigSyncView {

    /**
     * Lines are added from whatever threads the presenter's observables deliver on and read by the
     * test thread, hence the copy-on-write list.
     */
    private final List<String> results = new CopyOnWriteArrayList<>();
    /**
     * Upload beans as notifyUploadResult receives them, kept so the upload test can pass them on
     * to batchUploadConfigs.
     */
    private final List<ConfigUploadBean> uploaded = new CopyOnWriteArrayList<>();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        File data = new File(getClass().getResource("/standin/data.json").toURI());
        server = StandInServer.start(data, 0);
        System.setProperty(NetClient.SERVER_PROPERTY, server.getAddress());
        System.setProperty("upyun.api", server.getAddress() + "/");
        // Called only to create the session before any login event is posted.
        UserSession.getInstance();
    }

    @After
    public void tearDown() {
        // Posting a logout with a null account resets the session. Without it, a login posted by
        // one test would still hold in the next.
        HermesEventBus.getDefault().post(new FZAccountLoginChangeEvent(null));
        System.clearProperty(NetClient.SERVER_PROPERTY);
        System.clearProperty("upyun.api");
        server.stop();
    }

    private static void saveLocal(String packageName, CFGEntityList list) throws Exception {
        // Returning null makes the lambda a Callable. The caller blocks until the save is done or
        // 10 seconds pass, and a failure in the save comes back from get as an ExecutionException.
        Executors.newSingleThreadExecutor().submit(() -> {
            GameConfigRepository.saveLocalConfig(list, packageName);
            return null;
        }).get(10, TimeUnit.SECONDS);
    }

    private static CFGEntity entity(String title) {
        CFGEntity entity = new CFGEntity();
        entity.title = title;
        return entity;
    }

    /**
     * Waits until exactly count lines have arrived, so a surplus line fails too. On failure the
     * message shows the lines received so far.
     */
    private void awaitResults(int count) throws InterruptedException {
        assertTrue(results.toString(), Await.until(() -> results.size() == count, 10000));
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // The lifecycle subject never emits, so streams bound with this transformer are never cut
        // off by a lifecycle event.
        return RxLifecycle.bind(PublishSubject.create());
    }

    @Override
    public void showLocalGames(Observable<ArrayList<LocalGameBean>> observable) {
        observable.subscribe(games -> results.add("games " + games.size()));
    }

    @Override
    public void showSimpleConfigs(Observable<List<EntitySimpleConfig>> observable) {
        // An error is recorded as a line of its own. The awaited count is still reached, and the
        // mismatch shows in the assertion rather than as a timeout.
        observable.subscribe(configs -> results.add(local(configs)), e -> results.add("local failed " + e));
    }

    @Override
    public void showDownloadedConfigs(Observable<List<EntitySimpleConfig>> observable) {
        // Downloaded configs are recorded in the same local: form, which is what the download test
        // compares.
        showSimpleConfigs(observable);
    }

    /**
     * Joins name/version pairs. For example, A and B at version 1 give "local: A/1 B/1", and an
     * empty list gives just "local:".
     */
    private static String local(List<EntitySimpleConfig> configs) {
        StringBuilder shown = new StringBuilder("local:");
        for (EntitySimpleConfig config : configs) {
            shown.append(' ').append(config.getName()).append('/').append(config.getVersion());
        }
        return shown.toString();
    }

    @Override
    public void showCloudConfigs(Observable<List<CloudConfigBean>> observable) {
        observable.subscribe(configs -> results.add("cloud " + configs.size()));
    }

    @Override
    public void showFetchedCloudConfigs(Observable<BaseResponse<List<CloudConfigBean>>> observable) {
        observable.subscribe(reply -> {
            StringBuilder shown = new StringBuilder("cloud:");
            for (CloudConfigBean config : reply.data) {
                shown.append(' ').append(config.title).append('/').append(config.version);
            }
            results.add(shown.toString());
        });
    }

    @Override
    public void showDeleteResult(Observable<BaseResponse<Integer[]>> observable) {
        // Records only how many ids the reply lists.
        observable.subscribe(reply -> results.add("deleted " + reply.data.length));
    }

    @Override
    public void shareConfig(ConfigUploadBean uploadBean, Observable<BaseResponse<ConfigShareResult>> observable) {
        observable.subscribe(reply -> results.add("shared"));
    }

    @Override
    public void notifyUploadResult(ConfigUploadBean uploadBean, boolean success) {
        // The bean is stored before its line is added, so it is already there when the test sees
        // the line.
        uploaded.add(uploadBean);
        results.add("uploaded " + uploadBean.title + " " + success);
    }

    @Override
    public void showBatchUploadResult(Observable<BaseResponse> observable) {
        // Records the reply's state; the upload test expects 0.
        observable.subscribe(reply -> results.add("saved " + reply.state), e -> results.add("save failed " + e));
    }

    @Test
    public void aCloudConfigIsDownloadedIntoTheLocalConfigsOfItsMode() throws Exception {
        CFGEntityList local = new CFGEntityList();
        local.keydMosList.add(entity("Active"));
        saveLocal("com.tencent.tmgp.sgame", local);
        ConfigSyncPresenterImpl presenter = new ConfigSyncPresenterImpl(this);

        // The fetch must finish first, because downloadCloudConfig takes a position in the fetched
        // list. After downloading position 0, the view's local list reads Official/2, and the
        // saved Active entry is not listed.
        presenter.fetchCloudConfigs("com.tencent.tmgp.sgame");
        awaitResults(1);
        presenter.downloadCloudConfig("com.tencent.tmgp.sgame", 0);
        awaitResults(2);

        assertEquals("cloud: My layout/2", results.get(0));
        assertEquals("local: Official/2", results.get(1));
    }

    @Test
    public void aLocalConfigIsUploadedAndThenListedInItsOwnersCloud() throws Exception {
        // Upload needs a logged-in user, so user 1001 is logged in before anything else. The cloud
        // list fetched at the end is that user's.
        FZAccountLoginChangeEvent login = new FZAccountLoginChangeEvent(new Gson().fromJson(
                "{\"userId\":\"1001\",\"token\":\"token-1001\",\"sign\":\"sign-1001\",\"username\":\"Ana\"}", FZUserAccount.class));
        login.login = true;
        HermesEventBus.getDefault().post(login);
        CFGEntityList local = new CFGEntityList();
        local.gamepadList.add(entity("Active"));
        local.gamepadList.add(entity("Mine"));
        saveLocal("com.example.race", local);
        ConfigSyncPresenterImpl presenter = new ConfigSyncPresenterImpl(this);

        // Each step waits for its line before the next starts. The upload takes position 0 of the
        // loaded list (Mine, since Active is not listed). The batch save takes the beans the
        // upload produced, and only after that does the cloud list show Mine/1.
        presenter.loadSimpleConfigs("com.example.race");
        awaitResults(1);
        presenter.uploadSimpleConfig(0);
        awaitResults(2);
        presenter.batchUploadConfigs(uploaded, "com.example.race");
        awaitResults(3);
        presenter.fetchCloudConfigs("com.example.race");
        awaitResults(4);

        assertEquals("local: Mine/1", results.get(0));
        assertEquals("uploaded Mine true", results.get(1));
        assertTrue(uploaded.get(0).url.endsWith(".fdg"));
        assertEquals("saved 0", results.get(2));
        assertEquals("cloud: Mine/1", results.get(3));
    }

    @Test
    public void localConfigsAreRenamedAndDeletedByTheirPlaceInTheList() throws Exception {
        CFGEntityList local = new CFGEntityList();
        local.gamepadList.add(entity("Active"));
        local.gamepadList.add(entity("A"));
        local.gamepadList.add(entity("B"));
        saveLocal("com.example.cards", local);
        ConfigSyncPresenterImpl presenter = new ConfigSyncPresenterImpl(this);

        presenter.loadSimpleConfigs("com.example.cards");
        awaitResults(1);
        // Positions count within the listed configs, which leave out Active. Position 0 is A,
        // renamed to A2; position 1 is B, deleted. Each step hands the view the updated list.
        presenter.renameSimpleConfig("com.example.cards", 0, "A2");
        awaitResults(2);
        presenter.deleteSimpleConfigs("com.example.cards", 1);
        awaitResults(3);

        assertEquals("local: A/1 B/1", results.get(0));
        assertEquals("local: A2/1 B/1", results.get(1));
        assertEquals("local: A2/1", results.get(2));
        // Loading again from storage shows that the rename and delete were saved, not just
        // displayed.
        presenter.loadSimpleConfigs("com.example.cards");
        awaitResults(4);
        assertEquals("local: A2/1", results.get(3));
    }
}
