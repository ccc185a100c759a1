/*
 * Sends GATT writes one at a time through a writer thread started in the constructor. Callers
 * queue lists of chunks; the thread writes the head list chunk by chunk, sleeping 40 ms after
 * plain chunks, and after each 20-byte command starting with 0x51, 0x52 or 0x53 it waits on the
 * queue monitor until onDataReceived matches a reply or a 40 ms main-thread timeout fires. A list
 * leaves the queue after its last chunk goes to onResponse, or as soon as any write fails.
 * clearState empties the queue and wakes the writer.
 */
package app.bluetooth.connect;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tormeren.data.event.ConfigWrittenEvent;
import app.log.AppLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import xiaofei.library.hermeseventbus.HermesEventBus;

public abstract class GattClient extends OperatorState{

    /**
     * 蓝牙设备连接状态，0：断开
     * 1: 连接中
     * 2：已连接
     */
    protected int state = 0;
    protected BluetoothGatt gatt;
    protected BluetoothGattCallback gattCallback;
    private volatile byte[] currentChunk;

    private volatile boolean chunkWritten;
    /**
     * Each element is one logical write of one or more chunks; its monitor also carries the
     * writer's wait and notify.
     */
    private final ConcurrentLinkedQueue<List<byte[]>> writeQueue = new ConcurrentLinkedQueue<>();
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds a clone of the command awaiting reply; non-empty data means a reply is still due, and
     * clear() zeroes it to mark it handled.
     */
    private PendingCommand pendingCommand;
    private Runnable timeoutTask;
    /**
     * Held by both the reply path and the timeout path, so only the first to see non-empty data
     * clears it and wakes the writer; the other does nothing.
     */
    private final Object replyLock = new Object();
    private final Thread writerThread = new Thread() {

        @Override
        public void run() {
            // The loop keeps the queue monitor for a whole list except inside wait(), so
            // enqueueWrites and clearState block during the 40 ms sleeps.
            while (!Thread.interrupted()) {
                synchronized (writeQueue) {
                    try {
                        List<byte[]> chunks = writeQueue.peek();
                        if (chunks == null) {
                            writeQueue.wait();
                            continue;
                        }
                        for (int i=0;i<chunks.size();i++) {
                            currentChunk = null;
                            currentChunk = chunks.get(i);
                            chunkWritten = false;
                            chunkWritten = writeChunk(currentChunk);
                            // A failed write drops the list from the queue and skips onResponse
                            // for it.
                            if (!chunkWritten) {
                                writeQueue.poll();
                                break;
                            }
                            AppLog.logInfo("padtestdata runBluetoothWriteThread " + BleUtils.toHexString(currentChunk));

                            if (currentChunk.length == 20 && ((currentChunk[0] & 0XFF) == 0x51 || (currentChunk[0] & 0XFF) == 0x52
                                    || (currentChunk[0] & 0XFF) == 0x53)) {
                                //需要回复的指令
                                if (timeoutTask == null) {
                                    timeoutTask = new Runnable() {
                                        @Override
                                        public void run() {
                                            AppLog.logInfo("padtestdata runBluetoothWriteThread 40毫秒无响应：" + BleUtils.toHexString(currentChunk));
                                            synchronized (replyLock) {
                                            // Timeout path: 40 ms after the write with no reply,
                                            // it clears the command and lets the writer continue
                                            // as if answered.
                                            if (pendingCommand != null && !pendingCommand.isEmpty()) {
                                                final byte[] lastData = pendingCommand.data.clone();
                                                pendingCommand.clear();
                                                AppLog.logInfo("padtestdata runBluetoothWriteThread 40毫秒无响应 执行下一条：" + BleUtils.toHexString(lastData));
                                                // Both paths post ConfigWrittenEvent when the
                                                // cleared command equals buildCommand(false),
                                                // whether it was answered or timed out.
                                                if (Arrays.equals(lastData, BleUtils.buildCommand(false))) {
                                                    AppLog.logInfo("padtestdata 智连模式配置写入完成");
                                                    HermesEventBus.getDefault().post(new ConfigWrittenEvent());

                                                }
                                                synchronized (writeQueue) {
                                                    writeQueue.notify();
                                                }
                                            }
                                            }
                                        }
                                    };

                                }
                                if (pendingCommand == null) {
                                    AppLog.logInfo("padtestdata 创建callback");
                                    pendingCommand = new PendingCommand(new PendingCommand.PendingCommandCallback() {
                                        @Override
                                        public void onTimeout() {
                                            AppLog.logInfo("padtestdata  蓝牙callback正常");
                                            synchronized (replyLock) {
                                            if (pendingCommand != null && !pendingCommand.isEmpty()) {
                                                uiHandler.removeCallbacks(timeoutTask);
                                                final byte[] lastData = pendingCommand.data.clone();
                                                pendingCommand.clear();
                                                AppLog.logInfo("padtestdata  蓝牙callback正常 可以继续下一条" + BleUtils.toHexString(lastData));
                                                if (Arrays.equals(lastData, BleUtils.buildCommand(false))) {
                                                    AppLog.logInfo("padtestdata 智连模式配置写入完成");
                                                    HermesEventBus.getDefault().post(new ConfigWrittenEvent());

                                                }
                                                synchronized (writeQueue) {
                                                    writeQueue.notify();
                                                }
                                            }
                                            }
                                        }
                                    });

                                }
                                // Cloned so the stored copy is independent of the list's array.
                                // The timeout is posted before wait(), which releases the monitor
                                // so the reply or timeout path can notify.
                                pendingCommand.setData(currentChunk.clone());
                                uiHandler.postDelayed(timeoutTask, 40);
                                // Woken by the reply path, the timeout path or clearState;
                                // enqueueWrites does not notify here because the current list is
                                // still queued, so the size it sees is not zero.
                                writeQueue.wait();
                            } else {
                                Thread.sleep(40);
                            }
                        }
                        // This is true only if every chunk was sent. The last chunk goes to
                        // onResponse, and then the list leaves the queue.
                        if (chunkWritten) {
                            AppLog.logInfo("padtestdata 单条指令写入成功！！！！！");
                            onResponse(BleUtils.toHexString(currentChunk.clone()));
                            chunkWritten = false;
                            currentChunk = null;
                            writeQueue.poll();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };
    public GattClient(Context context) {
        super(context);
        writerThread.start();
    }


    abstract protected void onResponse(String response);

    /**
     * Back to disconnected: queued writes are dropped and a writer waiting
     * for a reply is woken.
     */
    protected void clearState() {
        state = 0;
        synchronized (writeQueue) {
            writeQueue.clear();
            writeQueue.notify();
        }
    }

    /**
     * A reply matches when its bytes 2 and 3 equal bytes 18 and 19 of the pending 20-byte command,
     * and then releases the writer; e.g. buildCommand(true) ends with 0x00, 0x52, so a reply
     * carrying 0x00, 0x52 at indices 2 and 3 matches. Other data is only logged.
     */
    protected void onDataReceived(byte[] value) {
        AppLog.logInfo("padtestdata ReceiveDeviceData Callback:" + BleUtils.toHexString(value));
        if (pendingCommand != null && pendingCommand.data != null && pendingCommand.data.length == 20) {
            AppLog.logInfo("padtestdata ReceiveDeviceData LastCommand:" + BleUtils.toHexString(pendingCommand.data));
            if (pendingCommand.data[18] == value[2] && pendingCommand.data[19] == value[3]) {
                AppLog.logInfo("padtestdata ReceiveDeviceData Callback Right!!!!!!");
                pendingCommand.invokeCallback();
            }
        }
    }


    /**
     * State is checked again on the worker thread because it may change before the post runs; the
     * command is queued as a one-chunk list.
     */
    public void writeData(byte[] command) {
        if (state != 2) {
            return;
        }
        workerHandler.post(() -> {
            if (state == 2) {
                List<byte[]> writeBuffer = new ArrayList<>();
                writeBuffer.add(command);
                enqueueWrites(writeBuffer);
            }
        });
    }

    /**
     * Reconnects an existing BluetoothGatt or opens one with gattCallback and no auto-connect. If
     * the state is still 1 after 5 s, the worker thread resets it to 0; any other state by then is
     * left alone.
     */
    protected void connectGatt() {
        state = 1;
        if (gatt == null) {
            gatt = device.connectGatt(context, false, gattCallback);
        } else {
            gatt.connect();
        }
        workerHandler.postDelayed(() -> {
            if (state == 1) {
                state = 0;
            }
        }, 5 * 1000);
    }

    /**
     * 蓝牙写操作
     */
    public void enqueueWrites(List<byte[]> chunks) {
        AppLog.logInfo("padtestdata writeBleData");
        if (state != 2) {
            return;
        }
        synchronized (writeQueue) {
            AppLog.logInfo("padtestdata mConcurrentLinkedQueue");
            final int size = writeQueue.size();
            writeQueue.add(chunks);
            // Only an empty queue means the writer may be idle waiting for work; otherwise the new
            // list is taken after the current one.
            if (size == 0) {
                writeQueue.notify();
            }
        }
    }


    /**
     * Uses RX when the service has more than one characteristic, else TX. False when not
     * connected, when gatt, service or characteristic is missing, or when the platform refuses the
     * write.
     */
    private boolean writeChunk(byte[] chunk) {
        if (state == 2 && gatt != null) {
            BluetoothGattService service = gatt.getService(SERVICE_UUID);
            if (service != null) {
                BluetoothGattCharacteristic ch;
                if (service.getCharacteristics().size() > 1) {
                    ch = service.getCharacteristic(RX_CHAR_UUID);
                } else {
                    ch = service.getCharacteristic(TX_CHAR_UUID);
                }
                if (ch != null) {
                    ch.setValue(chunk);
                    return gatt.writeCharacteristic(ch);
                }
            }
        }
        return false;
    }
}
