/*
 * Stand-in for Aria (com.arialyy.aria), which no registry here serves:
 * the download engine behind DownloadReceiver/DownloadTarget. Downloads run over OkHttp on a
 * pool of two threads (more wait in line), resume with a Range request when bytes are already
 * on disk, report progress about once a second, and call the registered objects' @Download.*
 * methods on the main thread. Records are kept in SharedPreferences once a Context is known.
 */
package com.arialyy.aria.core.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.inf.AbsEntity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

final class DownloadEngine {

    private static final String TAG = "Aria";
    private static final String PREFS = "aria_downloads";
    private static final int MAX_RUNNING = 2;
    private static final long PROGRESS_INTERVAL_MS = 1000;

    private static final DownloadEngine INSTANCE = new DownloadEngine();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private final ExecutorService executor = Executors.newFixedThreadPool(MAX_RUNNING);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, DownloadEntity> entities = new ConcurrentHashMap<>();
    private final Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();
    /** Waiting or running downloads, by URL. Guarded by this. */
    private final Map<String, Job> jobs = new HashMap<>();
    private final List<Object> receivers = new CopyOnWriteArrayList<>();
    private final Map<Class<?>, List<Method>> callbackMethods = new ConcurrentHashMap<>();
    private SharedPreferences prefs;

    static DownloadEngine get() {
        return INSTANCE;
    }

    /** Loads the saved records the first time a Context is seen. */
    synchronized void attach(Context context) {
        if (prefs != null) {
            return;
        }
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> saved : prefs.getAll().entrySet()) {
            if (entities.containsKey(saved.getKey()) || !(saved.getValue() instanceof String)) {
                continue;
            }
            try {
                JSONObject json = new JSONObject((String) saved.getValue());
                DownloadEntity entity = new DownloadEntity(saved.getKey(), json.getString("path"));
                entity.setFileSize(json.optLong("size", -1));
                entity.setProgress(json.optLong("progress"), 0);
                int state = json.optInt("state", AbsEntity.STATE_STOP);
                // A download cut off by the process ending counts as stopped.
                entity.setState(state == AbsEntity.STATE_COMPLETE || state == AbsEntity.STATE_FAIL
                        ? state : AbsEntity.STATE_STOP);
                entities.put(entity.getUrl(), entity);
            } catch (JSONException e) {
                prefs.edit().remove(saved.getKey()).apply();
            }
        }
    }

    DownloadEntity entity(String url) {
        DownloadEntity entity = url != null ? entities.get(url) : null;
        if (entity != null && entity.isComplete()) {
            File file = new File(entity.getFilePath());
            if (!file.isFile() || (entity.getFileSize() > 0 && file.length() != entity.getFileSize())) {
                // The finished file was removed or changed since: the record no longer holds.
                forget(entity);
                return null;
            }
        }
        return entity;
    }

    void addReceiver(Object receiver) {
        if (receiver != null && !receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    void removeReceiver(Object receiver) {
        receivers.remove(receiver);
    }

    synchronized void start(String url, String filePath, boolean resume) {
        if (url == null || jobs.containsKey(url)) {
            return;
        }
        DownloadEntity entity = entities.get(url);
        if (filePath == null) {
            filePath = entity != null ? entity.getFilePath() : null;
        }
        if (filePath == null) {
            Log.e(TAG, "no file path set for " + url);
            return;
        }
        boolean keepBytes;
        if (entity == null || !filePath.equals(entity.getFilePath())) {
            entity = new DownloadEntity(url, filePath);
            entities.put(url, entity);
            keepBytes = false;
        } else {
            // start() on a finished download fetches it again; otherwise it continues.
            keepBytes = resume || !entity.isComplete();
        }
        Job job = new Job(entity, keepBytes);
        jobs.put(url, job);
        entity.setProgress(keepBytes ? entity.getCurrentProgress() : 0, 0);
        entity.setState(AbsEntity.STATE_WAIT);
        save(entity);
        dispatch(Download.onWait.class, entity, null);
        job.future = executor.submit(job);
    }

    synchronized void stop(String url) {
        Job job = url != null ? jobs.get(url) : null;
        if (job == null) {
            return;
        }
        job.stopped = true;
        job.abortCall();
        if (job.future != null && job.future.cancel(false)) {
            // Still waiting in line: it never ran, so report here.
            jobs.remove(url);
            job.entity.setState(AbsEntity.STATE_STOP);
            save(job.entity);
            dispatch(Download.onTaskStop.class, job.entity, null);
        }
    }

    synchronized void cancel(String url) {
        Job job = url != null ? jobs.get(url) : null;
        if (job != null) {
            job.cancelled = true;
            job.abortCall();
            if (job.future != null && job.future.cancel(false)) {
                jobs.remove(url);
                finishCancel(job.entity);
            }
            // A running job reports the cancel itself once its file is closed.
            return;
        }
        DownloadEntity entity = url != null ? entities.get(url) : null;
        if (entity != null) {
            finishCancel(entity);
        }
    }

    private void finishCancel(DownloadEntity entity) {
        if (!entity.isComplete()) {
            new File(entity.getFilePath()).delete();
        }
        forget(entity);
        entity.setProgress(0, 0);
        entity.setState(AbsEntity.STATE_CANCEL);
        dispatch(Download.onTaskCancel.class, entity, null);
    }

    private synchronized void forget(DownloadEntity entity) {
        entities.remove(entity.getUrl(), entity);
        if (prefs != null) {
            prefs.edit().remove(entity.getUrl()).apply();
        }
    }

    private synchronized void save(DownloadEntity entity) {
        if (prefs == null || entities.get(entity.getUrl()) != entity) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("path", entity.getFilePath());
            json.put("size", entity.getFileSize());
            json.put("progress", entity.getCurrentProgress());
            json.put("state", entity.getState());
            prefs.edit().putString(entity.getUrl(), json.toString()).apply();
        } catch (JSONException e) {
            Log.w(TAG, "can't save " + entity.getUrl(), e);
        }
    }

    private synchronized void finished(Job job) {
        jobs.remove(job.entity.getUrl(), job);
    }

    /** Calls every registered object's methods annotated with {@code callback}, on the main thread. */
    private void dispatch(final Class<? extends Annotation> callback, DownloadEntity entity, final Exception error) {
        DownloadTask current = tasks.get(entity.getUrl());
        if (current == null || current.getDownloadEntity() != entity) {
            current = new DownloadTask(entity);
            tasks.put(entity.getUrl(), current);
        }
        final DownloadTask task = current;
        mainHandler.post(() -> {
            for (Object receiver : receivers) {
                for (Method method : callbacksOf(receiver.getClass())) {
                    Annotation annotation = method.getAnnotation(callback);
                    if (annotation != null && matches(annotation, task.getDownloadUrl())) {
                        invoke(receiver, method, task, error);
                    }
                }
            }
        });
    }

    private List<Method> callbacksOf(Class<?> type) {
        List<Method> methods = callbackMethods.get(type);
        if (methods == null) {
            methods = new ArrayList<>();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    for (Annotation annotation : method.getAnnotations()) {
                        if (annotation.annotationType().getEnclosingClass() == Download.class) {
                            method.setAccessible(true);
                            methods.add(method);
                            break;
                        }
                    }
                }
            }
            callbackMethods.put(type, methods);
        }
        return methods;
    }

    private static boolean matches(Annotation annotation, String url) {
        try {
            String[] urls = (String[]) annotation.annotationType().getMethod("value").invoke(annotation);
            if (urls == null || urls.length == 0) {
                return true;
            }
            for (String u : urls) {
                if (u.equals(url)) {
                    return true;
                }
            }
            return false;
        } catch (ReflectiveOperationException e) {
            return true;
        }
    }

    private static void invoke(Object receiver, Method method, DownloadTask task, Exception error) {
        Class<?>[] params = method.getParameterTypes();
        Object[] args = new Object[params.length];
        if (params.length > 0) {
            args[0] = task;
        }
        if (params.length > 1) {
            args[1] = error;
        }
        try {
            method.invoke(receiver, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException | IllegalArgumentException e) {
            Log.e(TAG, "can't call " + method, e);
        }
    }

    /** One download run on the pool. */
    private final class Job implements Runnable {
        final DownloadEntity entity;
        final boolean keepBytes;
        volatile boolean stopped;
        volatile boolean cancelled;
        volatile Future<?> future;
        private volatile Call call;

        Job(DownloadEntity entity, boolean keepBytes) {
            this.entity = entity;
            this.keepBytes = keepBytes;
        }

        void abortCall() {
            Call c = call;
            if (c != null) {
                c.cancel();
            }
        }

        @Override
        public void run() {
            long done = entity.getCurrentProgress();
            try {
                entity.setState(AbsEntity.STATE_PRE);
                dispatch(Download.onPre.class, entity, null);
                File file = new File(entity.getFilePath());
                File parent = file.getParentFile();
                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                    throw new IOException("can't create " + parent);
                }
                long offset = keepBytes && file.isFile() ? file.length() : 0;
                Response response = execute(offset);
                if (response.code() == 416 && offset > 0) {
                    // The bytes on disk don't fit the server's file: fetch it whole.
                    response.close();
                    offset = 0;
                    response = execute(0);
                }
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code() + " for " + entity.getUrl());
                    }
                    boolean append = offset > 0 && response.code() == 206;
                    done = append ? offset : 0;
                    long length = body.contentLength();
                    entity.setFileSize(length >= 0 ? done + length : -1);
                    entity.setProgress(done, 0);
                    entity.setState(AbsEntity.STATE_RUNNING);
                    save(entity);
                    dispatch(append ? Download.onTaskResume.class : Download.onTaskStart.class, entity, null);

                    byte[] buffer = new byte[16 * 1024];
                    long lastTick = System.currentTimeMillis();
                    long lastDone = done;
                    try (InputStream in = body.byteStream();
                         OutputStream out = new FileOutputStream(file, append)) {
                        int read;
                        while (!stopped && !cancelled && (read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            long now = System.currentTimeMillis();
                            if (now - lastTick >= PROGRESS_INTERVAL_MS) {
                                entity.setProgress(done, (done - lastDone) * 1000 / (now - lastTick));
                                lastTick = now;
                                lastDone = done;
                                save(entity);
                                dispatch(Download.onTaskRunning.class, entity, null);
                            }
                        }
                    }
                }
                if (!stopped && !cancelled) {
                    if (entity.getFileSize() < 0) {
                        entity.setFileSize(done);
                    } else if (done != entity.getFileSize()) {
                        throw new IOException("connection closed at " + done + " of " + entity.getFileSize());
                    }
                }
                end(done, null);
            } catch (Exception e) {
                end(done, e);
            }
        }

        private Response execute(long offset) throws IOException {
            Request.Builder request = new Request.Builder().url(entity.getUrl());
            if (offset > 0) {
                request.header("Range", "bytes=" + offset + "-");
            }
            Call c = client.newCall(request.build());
            call = c;
            if (stopped || cancelled) {
                c.cancel();
            }
            return c.execute();
        }

        private void end(long done, Exception error) {
            finished(this);
            entity.setProgress(done, 0);
            if (cancelled) {
                finishCancel(entity);
            } else if (stopped) {
                entity.setState(AbsEntity.STATE_STOP);
                save(entity);
                dispatch(Download.onTaskStop.class, entity, null);
            } else if (error != null) {
                Log.w(TAG, "download failed: " + entity.getUrl(), error);
                entity.setState(AbsEntity.STATE_FAIL);
                save(entity);
                dispatch(Download.onTaskFail.class, entity, error);
            } else {
                entity.setState(AbsEntity.STATE_COMPLETE);
                save(entity);
                dispatch(Download.onTaskComplete.class, entity, null);
            }
        }
    }
}
