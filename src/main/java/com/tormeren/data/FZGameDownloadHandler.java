package com.tormeren.data;

import android.os.Environment;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.blankj.utilcode.util.Utils;
import com.tormeren.data.bean.GameBean;
import com.tormeren.data.bean.GameBean_;
import com.tormeren.data.event.DownloadTaskEvent;

import io.objectbox.Box;

import java.io.File;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * Downloads game packages with Aria. Every change of a download is posted as a
 * DownloadTaskEvent, and the progress of a running download is kept on the stored game row whose
 * link is the download URL.
 */
public class FZGameDownloadHandler {
    private static final int STATUS_START = 4;
    private static final int STATUS_CANCEL = 5;
    private static final int STATUS_STOP = 6;
    private static final int STATUS_FAIL = 7;
    private static final int STATUS_COMPLETE = 8;
    private static final int STATUS_RUNNING = 9;

    private static final FZGameDownloadHandler INSTANCE = new FZGameDownloadHandler();

    private FZGameDownloadHandler() {
        Aria.download(this).register();
    }

    public static FZGameDownloadHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the download of url into the app's download folder as "packageName.apk"; a stopped
     * download of the same URL continues.
     */
    public void start(String url, String packageName) {
        File dir = Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        Aria.download(Utils.getApp())
                .load(url)
                .setFilePath(new File(dir, packageName + ".apk").getAbsolutePath())
                .start();
    }

    public void stop(String url) {
        Aria.download(Utils.getApp()).load(url).stop();
    }

    /**
     * Cancels the game's download, deleting the unfinished file, and clears the download state of
     * its row.
     */
    public void cancel(GameBean bean) {
        Aria.download(Utils.getApp()).load(bean.link).cancel();
        Box<GameBean> box = DBManager.getInstance().getBoxStore().boxFor(GameBean.class);
        GameBean stored = box.query().equal(GameBean_.packageName, bean.packageName).build().findFirst();
        if (stored != null) {
            stored.progress = 0;
            stored.localPath = "";
            box.put(stored);
        }
    }

    /**
     * Stores the game being downloaded, replacing the row of the same package, and stamps it
     * with the current time.
     */
    public void addGameDownloadInfoToDB(GameBean bean) {
        Box<GameBean> box = DBManager.getInstance().getBoxStore().boxFor(GameBean.class);
        GameBean stored = box.query().equal(GameBean_.packageName, bean.packageName).build().findFirst();
        if (stored != null) {
            bean.idDB = stored.idDB;
        }
        bean.lastOperateTime = System.currentTimeMillis();
        box.put(bean);
    }

    private void saveProgress(DownloadTask task) {
        Box<GameBean> box = DBManager.getInstance().getBoxStore().boxFor(GameBean.class);
        GameBean stored = box.query().equal(GameBean_.link, task.getDownloadUrl()).build().findFirst();
        if (stored != null && stored.progress < 100) {
            long fileSize = task.getFileSize();
            stored.progress = fileSize > 0 ? task.getCurrentProgress() * 100f / fileSize : task.getPercent();
            box.put(stored);
        }
    }

    private void post(DownloadTask task, int status) {
        HermesEventBus.getDefault().post(new DownloadTaskEvent(task, status));
    }

    @Download.onTaskStart
    void onTaskStart(DownloadTask task) {
        post(task, STATUS_START);
    }

    @Download.onTaskResume
    void onTaskResume(DownloadTask task) {
        post(task, STATUS_START);
    }

    @Download.onTaskRunning
    void onTaskRunning(DownloadTask task) {
        saveProgress(task);
        post(task, STATUS_RUNNING);
    }

    @Download.onTaskStop
    void onTaskStop(DownloadTask task) {
        saveProgress(task);
        post(task, STATUS_STOP);
    }

    @Download.onTaskCancel
    void onTaskCancel(DownloadTask task) {
        post(task, STATUS_CANCEL);
    }

    @Download.onTaskFail
    void onTaskFail(DownloadTask task) {
        post(task, STATUS_FAIL);
    }

    @Download.onTaskComplete
    void onTaskComplete(DownloadTask task) {
        post(task, STATUS_COMPLETE);
    }
}
