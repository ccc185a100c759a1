/*
 * Keeps recorded actions in memory per event type and uploads them in batches. record drops quick
 * repeats, stores the action and calls flushIfNeeded. When online and idle, flushIfNeeded turns
 * each type's set into a pending batch once forced, once the buffered count reaches bufferSize, or
 * while batches remain, then posts every pending batch. The response callback clears them on
 * success and resets uploading either way.
 */
package com.tormeren.statistics;

import app.log.AppLog;

import com.blankj.utilcode.util.NetworkUtils;
import com.tormeren.action.LogAction;
import com.tormeren.net.NetSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

class StatisticsBuffer {
    /**
     * Upload threshold on total buffered actions across types; 20 until fetched config replaces
     * it.
     */
    private int bufferSize = 20;
    /**
     * Per-type sets ordered by timestamp then name, so last() is the newest.
     */
    private ConcurrentHashMap<Integer, SortedSet<LogAction>> actionsByType;
    /**
     * While true, flushIfNeeded returns early, so only one upload runs and no batches are added
     * during it.
     */
    private boolean uploading;
    private StatisticsRepository repository = new StatisticsRepository();
    //待上传的数据队列
    private List<BehaviorRequest> pendingBatches;

    @SuppressWarnings("rawtypes")
    StatisticsBuffer() {
        actionsByType = new ConcurrentHashMap<>();
        pendingBatches = new ArrayList<>();
        uploading = false;
        loadBufferSize();
    }

    @SuppressWarnings("unchecked")
    synchronized void record(int type, LogAction action, boolean forceFlush) {
        SortedSet<LogAction> list;
        if (actionsByType.containsKey(type)) {
            list = actionsByType.get(type);
            if (list == null) {
                list = new TreeSet<>(StatisticsBuffer::compareActions);
                actionsByType.put(type, list);
            }
            // E.g. newest stored 'open' at 5000 ms and new 'OPEN' at 5800 ms differ by 800, so the
            // new one is dropped.
            LogAction last = list.last();
            //去除连续重复且间隔时间小于1s的重复数据
            if (last.getName().equalsIgnoreCase(action.getName())
                    && (action.getTimestamp() - last.getTimestamp() < 1000)) {
                return;
            }
            // The set compares timestamps, then names, so an event with the same timestamp and
            // name as a stored one is not added.
            list.add(action);
        } else {
            list = new TreeSet<>(StatisticsBuffer::compareActions);
            list.add(action);
            actionsByType.put(type, list);
        }
        AppLog.logWarning("StatisticsService " + action);
        flushIfNeeded(forceFlush);
    }

    /**
     * Timestamp first, then name; String.valueOf makes a null name compare as "null".
     */
    private static int compareActions(LogAction o1, LogAction o2) {
        int byTime = Long.compare(o1.getTimestamp(), o2.getTimestamp());
        return byTime != 0 ? byTime : String.valueOf(o1.getName()).compareTo(String.valueOf(o2.getName()));
    }

    @SuppressWarnings("unchecked")
    private synchronized void flushIfNeeded(boolean doSync) {
        boolean networkAvailable = NetworkUtils.isConnected();
        if (!networkAvailable) {
            return;
        }
        int count = 0;
        Set<Integer> types = actionsByType.keySet();
        for (Integer type : types) {
            Set<LogAction> set = actionsByType.get(type);
            if (set == null) {
                continue;
            }
            count += set.size();
        }

        if (uploading) {
            return;
        }
        AppLog.logInfo("Statistics forceSync:" + doSync + " count:" + count);
        // Upload when forced, when buffered actions reach bufferSize, or while earlier batches are
        // still pending.
        if (doSync || count >= bufferSize || !pendingBatches.isEmpty()) {
            types = actionsByType.keySet();
            for (Integer type : types) {
                Set<LogAction> set = actionsByType.get(type);
                if (set == null || set.isEmpty()) {
                    continue;
                }
                BehaviorRequest batch = new BehaviorRequest<>();
                // Copying the set and removing its type makes later records start a fresh set
                // rather than change this batch.
                batch.setEventType(type).setEventData(new ArrayList<>(set));
                pendingBatches.add(batch);
                actionsByType.remove(type);
            }
            //只保留最近的50个待上报批次
            if (pendingBatches.size() > 50) {
                // E.g. with 53 batches, subList(3, 53) keeps the newest 50 and drops the three
                // oldest.
                pendingBatches = new ArrayList<>(pendingBatches.subList(pendingBatches.size() - 50, pendingBatches.size()));
            }
            AppLog.logInfo("Statistics actionsToUpload.size():" + pendingBatches.size());
            AppLog.logWarning("StatisticsService 开始上报");
            uploading = true;
            repository.uploadEvents(pendingBatches)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(response -> {
                        // Only state 0 clears the sent batches; otherwise they stay and are resent
                        // on the next flush.
                        if (response.state == 0) {
                            AppLog.logWarning("StatisticsService 上报完成");
                            pendingBatches.clear();
                        } else {
                            AppLog.logWarning("StatisticsService 上报失败");
                        }
                        uploading = false;
                    }, error -> {
                        AppLog.logWarning("StatisticsService 上报异常" + error.getMessage());
                        uploading = false;
                    });
        }

    }

    private synchronized void loadBufferSize() {
        // Called once from the constructor; on error or a null value the threshold keeps its
        // value.
        repository.fetchAppConfig().compose(NetSchedulers.responseTransformer()).compose(NetSchedulers.dataTransformer())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(appConfigDTO -> {
                    if (appConfigDTO.getStatisticsBufferSize() != null) {
                        bufferSize = appConfigDTO.getStatisticsBufferSize();
                    }
                }, error -> {

                });
    }

}
