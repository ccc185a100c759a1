// Part of the Luban stand-in (top.zibin.luban), which no registry here serves: told on the main
// thread when each image of Luban.Builder.launch() starts, is written, or fails.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
