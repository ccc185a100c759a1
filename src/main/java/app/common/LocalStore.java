package app.common;

import com.blankj.utilcode.util.SPUtils;
import com.tormeren.data.DataConstant;

/**
 * The account preferences (DataConstant.SP_ACCOUNT), which the app reset wipes together with the
 * other preference files.
 */
public class LocalStore {

    private final SPUtils store = SPUtils.getInstance(DataConstant.SP_ACCOUNT);

    private LocalStore() {
    }

    public static LocalStore getInstance() {
        return SingletonHolder.instance;
    }

    public void clearAll() {
        store.clear(true);
    }

    private static class SingletonHolder {
        private static final LocalStore instance = new LocalStore();
    }
}
