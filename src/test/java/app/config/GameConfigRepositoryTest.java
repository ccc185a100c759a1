/*
 * Exercises GameConfigRepository's static helpers over a CFGEntityList, where index 0 of
 * gamepadList and v1List holds the active config and the later entries are saved ones. File reads
 * and writes go through offMain because the repository throws IllegalThreadStateException on the
 * main thread, which under Robolectric is the test thread. The tests cover a save-then-load round
 * trip, putting, renaming and removing entries by title in memory, parsing the old comma-separated
 * text format, and importing an exported or downloaded file into v1List.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.tormeren.data.bean.CFGEntity;
import com.tormeren.data.bean.CFGEntityList;
import com.tormeren.data.bean.CFGPropertyJS;
import com.tormeren.data.bean.CFGPropertyKey;
import com.tormeren.data.bean.CloudConfigBean;
import com.tormeren.data.bean.EntitySimpleConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The per-game config files, the saved configs in them, and the old text format.
 */
@RunWith(RobolectricTestRunner.class)
public class GameConfigRepositoryTest {

    /** The file work refuses the main thread, which is the test's own thread here. */
    private static <T> T offMain(Callable<T> work) throws Exception {
        // A fresh single-thread executor per call supplies a non-main thread. The 10-second bound
        // on get turns a hang into a TimeoutException, and shutdown in finally lets the worker
        // end.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            return worker.submit(work).get(10, TimeUnit.SECONDS);
        } finally {
            worker.shutdown();
        }
    }

    /**
     * Every test entity carries the same single key "A" of type 1, with no key_id set.
     */
    private static CFGEntity entity(String title) {
        CFGEntity entity = new CFGEntity();
        entity.title = title;
        CFGPropertyKey key = new CFGPropertyKey();
        key.key = "A";
        key.type = 1;
        key.x = 0.5f;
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
     * Formats each saved config as name/version, for example "Mine/1", so one list comparison
     * checks both values.
     */
    private static List<String> names(List<EntitySimpleConfig> configs) {
        List<String> names = new ArrayList<>();
        for (EntitySimpleConfig config : configs) {
            names.add(config.getName() + "/" + config.getVersion());
        }
        return names;
    }

    @Test
    public void aGamesConfigsAreSavedAndLoadedWithTheSavedOnesListed() throws Exception {
        CFGEntityList list = new CFGEntityList();
        list.gamepadList.add(entity("Active"));
        list.gamepadList.add(entity("Mine"));
        list.v1List.add(entity("Half active"));
        list.v1List.add(entity("Half"));

        // Save and load run in the same worker task, so the load reads the file that was just
        // written.
        CFGEntityList loaded = offMain(() -> {
            GameConfigRepository.saveLocalConfig(list, "com.example.race");
            return GameConfigRepository.loadLocalConfig("com.example.race");
        });

        assertEquals(Arrays.asList("Active", "Mine"), titles(loaded.gamepadList));
        // key_id was never set on the saved key, yet it loads as 4, so the id is assigned during
        // saving or loading.
        assertEquals(4, loaded.gamepadList.get(0).keyList.get(0).key_id);
        // No keyboard/mouse config in the file: one is made from the active gamepad config.
        assertEquals(1, loaded.keydMosList.size());
        assertEquals("WASD", loaded.keydMosList.get(0).jsList.get(0).key);
        // The active entry at index 0 of each list is left out. Gamepad entries are tagged with
        // version 1 and v1List entries with version 3: "Mine/1" and "Half/3".
        assertEquals(Arrays.asList("Mine/1", "Half/3"), names(GameConfigRepository.buildSimpleConfigs(loaded)));
        // A package with no saved file loads as null, not as an empty list.
        assertNull(offMain(() -> GameConfigRepository.loadLocalConfig("com.example.none")));
    }

    @Test
    public void savedConfigsAreReplacedRenamedAndRemovedByTitleNeverTouchingTheActiveOne() {
        CFGEntityList list = new CFGEntityList();
        GameConfigRepository.putEntity(list, 1, "Active", entity("Active"), false);
        GameConfigRepository.putEntity(list, 1, "X", entity("X"), false);
        GameConfigRepository.putEntity(list, 1, "Y", entity("Y"), false);
        CFGEntity newX = entity("X");
        // Putting a title that already exists drops the old entry and appends the new one at the
        // end, so X moves behind Y and the new object itself is stored.
        GameConfigRepository.putEntity(list, 1, "X", newX, false);
        assertEquals(Arrays.asList("Active", "Y", "X"), titles(list.gamepadList));
        assertSame(newX, list.gamepadList.get(2));

        List<EntitySimpleConfig> saved = GameConfigRepository.buildSimpleConfigs(list);
        // saved.get(0) is Y, because the active entry is not listed; the rename keeps Y's position
        // in the list.
        GameConfigRepository.renameEntity(saved.get(0), list, "Y2");
        assertEquals(Arrays.asList("Active", "Y2", "X"), titles(list.gamepadList));
        // saved was built before the rename, and its second entry still selects X.
        GameConfigRepository.removeEntities(Collections.singletonList(saved.get(1)), list);
        assertEquals(Arrays.asList("Active", "Y2"), titles(list.gamepadList));

        // Put as the one to use: it becomes the active config as well as a saved one.
        CFGEntity z = entity("Z");
        // With the last flag true, Z replaces the active entry at index 0 and is also appended as
        // a saved config. The active slot holds the very object that was passed in.
        GameConfigRepository.putEntity(list, 1, "Z", z, true);
        assertEquals(Arrays.asList("Z", "Y2", "Z"), titles(list.gamepadList));
        assertSame(z, list.gamepadList.get(0));
    }

    @Test
    public void anOldTextConfigBecomesKeysAndSticksAndSkipsUnknownLines() throws Exception {
        // Of the four lines, two become keys, the one starting with 9 is skipped as unknown, and
        // the one starting with 240 becomes a stick.
        File file = File.createTempFile("old", ".cfg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("4,0.5,0.5,2,5\n"
                    + "12,0.7,0.6,279,40,1\n"
                    + "9,0.1,0.1,99,0\n"
                    + "240,0.2,0.7,0.25,1,0,0,0\n").getBytes(StandardCharsets.US_ASCII));
        }

        CFGEntity entity = GameConfigRepository.loadOldConfig(file, "Old", "com.tencent.tmgp.sgame");

        assertEquals("Old", entity.title);
        assertEquals(2, entity.keyList.size());
        CFGPropertyKey click = entity.keyList.get(0);
        assertEquals("A", click.key);
        assertEquals(1, click.type);
        // Traced from the line "4,0.5,0.5,2,5": key_id 4 becomes key "A", and the last field 5
        // ends up in click_times.
        assertEquals(1, click.sub_type);
        assertEquals(5, click.click_times);
        assertEquals(1, click.show);
        CFGPropertyKey wheel = entity.keyList.get(1);
        assertEquals("LT", wheel.key);
        assertEquals(8, wheel.type);
        assertEquals(120, wheel.radius);
        assertEquals(17, wheel.js_link);
        // Unlike the click key, this key is loaded hidden, with show set to 0.
        assertEquals(0, wheel.show);
        CFGPropertyJS stick = entity.jsList.get(0);
        assertEquals(240, stick.key_id);
        assertEquals(85, stick.radius);
        // A file that does not exist gives null rather than an exception.
        assertNull(GameConfigRepository.loadOldConfig(new File(file.getPath() + ".gone"), "Old", "x"));
    }

    @Test
    public void anExportedConfigIsImportedIntoItsListAndFileWorkRefusesTheMainThread() throws Exception {
        EntitySimpleConfig exported = new EntitySimpleConfig();
        exported.setName("Shared");
        exported.setVersion(3);
        exported.setCfgEntity(entity("Shared"));
        // exportEntityFile writes the entity to a local file, and importConfig later reads that
        // file, so the round trip needs no network despite the bean's url.
        File file = GameConfigRepository.exportEntityFile(exported);

        CloudConfigBean bean = new CloudConfigBean();
        bean.title = "Shared";
        bean.version = 3;
        bean.url = "https://files.example/shared.fdg";
        CFGEntityList list = new CFGEntityList();
        list.v1List.add(entity("Half active"));
        // The import is file work, so it also has to run off the main thread.
        offMain(() -> {
            GameConfigRepository.importConfig(list, bean, file, "com.example.race", false);
            return null;
        });
        // With the last flag false, the import is appended behind the existing active entry and
        // does not replace it.
        assertEquals(Arrays.asList("Half active", "Shared"), titles(list.v1List));

        try {
            // Called directly on the test thread, which Robolectric treats as the main thread, the
            // load must throw.
            GameConfigRepository.loadLocalConfig("com.example.race");
            fail("read on the main thread");
        } catch (IllegalThreadStateException expected) {
            // the guard's answer
        }
    }

    @Test
    public void aDownloadWithoutAConfigImportsNothing() throws Exception {
        File file = File.createTempFile("empty", ".fdg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The JSON has only a modify field and no config, so the list must stay as it was and
            // no exception may escape.
            out.write("{\"modify\":1}".getBytes(StandardCharsets.UTF_8));
        }
        CloudConfigBean bean = new CloudConfigBean();
        bean.title = "Empty";
        bean.version = 3;
        bean.url = "https://files.example/empty.fdg";
        CFGEntityList list = new CFGEntityList();
        list.v1List.add(entity("Half active"));
        offMain(() -> {
            GameConfigRepository.importConfig(list, bean, file, "com.example.race", false);
            return null;
        });
        assertEquals(Collections.singletonList("Half active"), titles(list.v1List));
    }
}
