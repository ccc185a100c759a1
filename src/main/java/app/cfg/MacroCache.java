/*
 * Keeps parsed macro lists in one process-wide LruCache keyed by string, created lazily by the
 * holder class on first getInstance.
 */
package app.cfg;

import android.util.LruCache;

import com.tormeren.data.bean.CFGPropertyMacro;

import java.util.ArrayList;

public class MacroCache {
    public MacroCache(){
        // The budget is an eighth of the heap currently allocated in KiB, not the maximum heap;
        // for example, 64 MiB allocated gives 8192 units.
        final int maxMemory = (int) (Runtime.getRuntime().totalMemory() / 1024);
        final int cacheSize = maxMemory / 8;
        mCache = new LruCache<String, ArrayList<CFGPropertyMacro>>(cacheSize){
            @Override
            protected int sizeOf(String key, ArrayList<CFGPropertyMacro> macros) {
                // Each list costs one unit per 1024 entries, with a minimum of one, so in practice
                // the cache limits how many lists it holds.
                return Math.max(1, macros.size()/1024);
            }
        };
    }

    private static class Holder{
        private static final MacroCache INSTANCE = new MacroCache();
    }

    public static MacroCache getInstance(){
        return Holder.INSTANCE;
    }

    public LruCache mCache;

    public void putMacros(String key, ArrayList<CFGPropertyMacro> list){
        mCache.put(key, list);
    }

    public ArrayList<CFGPropertyMacro> getMacros(String key){
        Object obj = mCache.get(key);
        if (obj == null){
            return null;
        }else {
            return (ArrayList<CFGPropertyMacro>) obj;
        }
    }

}
