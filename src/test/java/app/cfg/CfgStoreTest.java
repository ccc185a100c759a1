/*
 * Robolectric tests of CfgStore and of the float views that use it. Writes report to a main-looper
 * Handler whose message codes are collected, and awaitWrites waits for the expected count and
 * requires each code to be 0. setUp pins the device mode and the config folder, and each test uses
 * its own file name so cached lists from one test do not feed another. A file holds the config in
 * use first and the saved configs after it, which is why a saved title often appears twice.
 */
package app.cfg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import app.floatview.FloatSelectMenu;
import app.floatview.ImportConfigFloatView;
import app.floatview.res.ViewIds;

import com.android.motionelf.Await;
import com.tormeren.data.DataConstant;
import com.tormeren.data.R;
import com.tormeren.data.bean.CFGEntity;
import com.tormeren.data.bean.CFGEntityList;
import com.tormeren.data.bean.CFGPropertyKey;
import com.tormeren.data.bean.FloatWindowSizeBean;
import com.tormeren.data.event.DeviceModeEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.RouterTables;
import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * The key-mapping configs kept in the cfg folder, with presets for the modes a
 * file lacks; the menu's "save as" and the import panel's delete keep the game's other configs.
 */
@RunWith(RobolectricTestRunner.class)
public class CfgStoreTest {

    private final List<Integer> results = new ArrayList<>();
    private Handler handler;

    @Before
    public void setUp() throws InterruptedException {
        // The sticky event is removed only after DeviceState reports mode 0, so it is delivered
        // first and does not reach later tests.
        DeviceModeEvent gamepadMode = new DeviceModeEvent();
        HermesEventBus.getDefault().postSticky(gamepadMode);
        assertTrue(Await.until(() -> DeviceState.getInstance().getDeviceMode() == 0, 5000));
        HermesEventBus.getDefault().removeStickyEvent(DeviceModeEvent.class);
        // Each test has its own external storage, and the folder is taken when a class loads: the
        // store and the repository are given the same one.
        CfgStore.cfgDir = DataConstant.CONFIG_PATH;
        // Writes need the folder to exist; mkdirs just returns false when it already does.
        new File(CfgStore.cfgDir).mkdirs();
        handler = new Handler(Looper.getMainLooper(), msg -> results.add(msg.what));
    }

    /**
     * One gamepad key "A" at (0.5, 0.25); key_id is left unset, and the first test shows the store
     * filling in 4.
     */
    private static CFGEntity entity(String title) {
        CFGEntity entity = new CFGEntity();
        entity.title = title;
        CFGPropertyKey key = new CFGPropertyKey();
        key.key = "A";
        key.type = 1;
        key.sub_type = 0;
        key.x = 0.5f;
        key.y = 0.25f;
        entity.keyList.add(key);
        return entity;
    }

    private static List<String> titles(List<CFGEntity> entities) {
        List<String> titles = new ArrayList<>();
        for (CFGEntity entity : entities) {
            titles.add(entity.title);
        }
        return titles;
    }

    /**
     * Waits until exactly count codes have arrived, then fails on any nonzero code; a count that
     * never matches fails after five seconds.
     */
    private void awaitWrites(int count) throws InterruptedException {
        assertTrue(Await.until(() -> results.size() == count, 5000));
        for (int result : results) {
            assertEquals(0, result);
        }
    }

    @Test
    public void aSavedConfigIsWrittenToItsFileAndReadBackWithPresetsForTheOtherModes() throws InterruptedException {
        CfgStore.saveEntity(entity("Mine"), handler, "cfg_saved");
        awaitWrites(1);

        // "Mine" comes back twice: as the config in use and as the first saved one.
        CFGEntityList read = CfgStore.readCFGFile(new File(CfgStore.cfgDir, "cfg_saved.local.fdg"), "cfg_saved");
        assertEquals(Arrays.asList("Mine", "Mine"), titles(read.gamepadList));
        CFGPropertyKey key = read.gamepadList.get(0).keyList.get(0);
        assertEquals(4, key.key_id);
        assertEquals(0.5f, key.x, 0f);
        assertEquals(0.25f, key.y, 0f);
        // Keyboard/mouse: the gamepad config converted, A taking Q, plus the WASD stick and the mouse key.
        CFGEntity keyboard = read.keydMosList.get(0);
        assertEquals("Q", keyboard.keyList.get(0).key);
        assertEquals("MOUSE", keyboard.keyList.get(1).key);
        assertEquals("WASD", keyboard.jsList.get(0).key);
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getString(R.string.str_lib_text_266), read.v1List.get(0).title);
        assertEquals("LT", read.v1List.get(0).keyList.get(0).key);
    }

    @Test
    public void applyingOnACacheMissStartsFromTheFileAndSwapsOnlyTheActiveConfig() throws InterruptedException {
        CFGEntityList onDisk = new CFGEntityList();
        onDisk.gamepadList.add(entity("Old"));
        onDisk.gamepadList.add(entity("Kept"));
        assertTrue(CfgStore.writeCFGFile(new File(CfgStore.cfgDir, "cfg_applied.local.fdg"), onDisk));

        Context context = RuntimeEnvironment.getApplication();
        CfgStore.applyEntity(context, entity(""), handler, false, "cfg_applied");
        awaitWrites(1);

        CFGEntityList read = CfgStore.readCFGFile(new File(CfgStore.cfgDir, "cfg_applied.local.fdg"), "cfg_applied");
        assertEquals(Arrays.asList(context.getString(R.string.str_lib_text_266), "Kept"), titles(read.gamepadList));
        assertEquals(1, read.keydMosList.size());
        assertEquals(1, read.v1List.size());
    }

    @Test
    public void savingUnderASavedTitleReplacesItAndANewTitleIsAddedAsTheFirstSaved() throws InterruptedException {
        // Trace: [A, B, C] has A in use; saving C puts C in use and replaces the saved C in place,
        // giving [C, B, C]; saving the new title D puts it in use and inserts it as the first
        // saved, giving [D, D, B, C].
        CfgStore.saveEntityList(Arrays.asList(entity("A"), entity("B"), entity("C")), handler, "cfg_titles");
        CfgStore.saveEntity(entity("C"), handler, "cfg_titles");
        CfgStore.saveEntity(entity("D"), handler, "cfg_titles");
        awaitWrites(3);

        CFGEntityList cached = CfgStore.getCachedList("cfg_titles");
        assertEquals(Arrays.asList("D", "D", "B", "C"), titles(cached.gamepadList));
    }

    /** A game's file with the config in use and three saved ones. */
    private static File savedConfigs(String game) {
        CFGEntityList onDisk = new CFGEntityList();
        for (String title : Arrays.asList("Active", "One", "Two", "Three")) {
            onDisk.gamepadList.add(entity(title));
        }
        File file = new File(CfgStore.cfgDir, game + ".local.fdg");
        assertTrue(CfgStore.writeCFGFile(file, onDisk));
        return file;
    }

    /**
     * Compares the gamepad titles in order; a missing or unreadable file gives false, so
     * Await.until keeps polling until the write lands.
     */
    private static boolean holds(File file, String... titles) {
        CFGEntityList read = CfgStore.readCFGFile(file, "read");
        return read != null && titles(read.gamepadList).equals(Arrays.asList(titles));
    }

    /**
     * The last view the shadow window manager holds is the float window shown most recently, such
     * as a dialog a click has just opened.
     */
    private static View topOverlay() {
        Context context = RuntimeEnvironment.getApplication();
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE))).getViews();
        return views.get(views.size() - 1);
    }

    @Test
    public void saveAsKeepsTheGamesOtherConfigsAndADeleteRemovesJustTheChosenOne() throws Exception {
        RouterTables.register();
        Context context = RuntimeEnvironment.getApplication();
        File race = savedConfigs("com.example.race");
        FloatSelectMenu menu = new FloatSelectMenu(context);
        menu.bindConfig(false, 0, "Active", "com.example.race", new FloatWindowSizeBean(), entity("Active"));
        // This opens the title dialog; confirming "Four" makes it the config in use and the first
        // saved one, while One, Two and Three remain.
        menu.floatView.findViewById(ViewIds.tv_config_desc).performClick();
        ((EditText) topOverlay().findViewById(ViewIds.et_title)).setText("Four");
        topOverlay().findViewById(ViewIds.tv_ok).performClick();
        assertTrue(Await.until(() -> holds(race, "Four", "Four", "One", "Two", "Three"), 5000));

        File kart = savedConfigs("com.example.kart");
        new ImportConfigFloatView(context, "com.example.kart", false, 0, false);
        View panel = topOverlay();
        ListView mine = panel.findViewById(ViewIds.listview_2);
        // The list holds only the three saved configs, not the one in use.
        assertTrue(Await.until(() -> mine.getAdapter().getCount() == 3, 5000));
        // The game has no recommended config: the panel says so.
        assertTrue(Await.until(() -> panel.findViewById(ViewIds.tv_config_null_2).getVisibility() == View.VISIBLE, 5000));
        panel.findViewById(ViewIds.tv_edit_config).performClick();
        // Row 1 is "Two"; its delete asks for confirmation, and after OK the file keeps Active,
        // One and Three.
        mine.getAdapter().getView(1, null, mine).findViewById(ViewIds.tv_delete).performClick();
        topOverlay().findViewById(ViewIds.tv_ok).performClick();
        assertTrue(Await.until(() -> holds(kart, "Active", "One", "Three"), 5000));

        // A game without configs of its own says so as well.
        new ImportConfigFloatView(context, "com.example.none", false, 0, false);
        View none = topOverlay();
        assertTrue(Await.until(() -> none.findViewById(ViewIds.tv_config_null_1).getVisibility() == View.VISIBLE, 5000));
    }

    @Test
    public void unreadableTextGivesNoConfigsWhileMissingListsGetPresets() {
        // Text that is not JSON gives three empty lists, without presets.
        CFGEntityList broken = CfgStore.analyzeCFG("not json", "cfg_broken");
        assertEquals(0, broken.gamepadList.size() + broken.keydMosList.size() + broken.v1List.size());

        // Valid JSON with no lists fills each mode with its preset: keys A, B, X, Y and a JSLEFT
        // stick for the gamepad, Q, E, R, T and MOUSE for keyboard/mouse, LT and LB for the third
        // list.
        CFGEntityList empty = CfgStore.analyzeCFG("{\"modify\":0}", "cfg_empty");
        assertEquals(Arrays.asList("A", "B", "X", "Y"), keyNames(empty.gamepadList.get(0)));
        assertEquals("JSLEFT", empty.gamepadList.get(0).jsList.get(0).key);
        assertEquals(Arrays.asList("Q", "E", "R", "T", "MOUSE"), keyNames(empty.keydMosList.get(0)));
        assertEquals(Arrays.asList("LT", "LB"), keyNames(empty.v1List.get(0)));
    }

    private static List<String> keyNames(CFGEntity entity) {
        List<String> names = new ArrayList<>();
        for (CFGPropertyKey key : entity.keyList) {
            names.add(key.key);
        }
        return names;
    }
}
