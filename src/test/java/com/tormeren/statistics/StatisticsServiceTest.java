/*
 * Tests the statistics path using a small HTTP server on a loopback socket. It answers the config
 * request with the buffer size under test and records each event upload's body. Reports start
 * StatisticsService through StatisticsReporter or StatisticsProviderImpl, but Robolectric only
 * records that start. deliverNextReport therefore runs each recorded intent through one service
 * instance. Each upload is a JSON array of batches, one per event type, each with its events under
 * event_data.
 */
package com.tormeren.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.core.StatisticsReporter;

import com.android.motionelf.Await;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tormeren.action.CommonLog;
import com.tormeren.action.LogAction;
import com.tormeren.action.SearchLog;
import com.tormeren.net.NetClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import host.RouterTables;

/**
 * A report goes from the facade through the statistics provider to the service,
 * which buffers it and uploads the batches.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsServiceTest {

    /**
     * Event upload bodies in arrival order, added on the server thread and read by the test
     * thread.
     */
    private final List<String> uploads = new CopyOnWriteArrayList<>();
    /**
     * Set by the server thread once it has answered the config request; volatile so the test's
     * polling sees the change.
     */
    private volatile boolean configServed;
    private ServerSocket server;
    private Application app;
    /**
     * Built from the first delivered intent and reused, so later reports reach the same service
     * and its buffer.
     */
    private ServiceController<StatisticsService> service;
    private int startId;

    @Before
    public void setUp() throws Exception {
        RouterTables.register();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(NetClient.SERVER_PROPERTY);
        // Closing the socket makes the blocked accept throw, which ends the server thread's loop.
        server.close();
    }

    /** The statistics server: answers the config with the buffer size and keeps each upload's body. */
    private void startServer(int bufferSize) throws Exception {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        System.setProperty(NetClient.SERVER_PROPERTY, "http://127.0.0.1:" + server.getLocalPort());
        // Handles one request per connection: it reads the request line, the headers and a body of
        // Content-Length bytes, answers, and closes with Connection: close.
        new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    DataInputStream in = new DataInputStream(socket.getInputStream());
                    String request = readLine(in);
                    int length = 0;
                    for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                        if (line.toLowerCase().startsWith("content-length:")) {
                            // 15 is the length of "content-length:", so the rest of the line is
                            // the number. Without that header, length stays 0 and no body is read.
                            length = Integer.parseInt(line.substring(15).trim());
                        }
                    }
                    byte[] body = new byte[length];
                    in.readFully(body);
                    String result = "null";
                    if (request.contains("/api/config/init")) {
                        // The buffer size goes out as data_report_num, for example 3 in the repeat
                        // test.
                        result = "{\"data_report_num\":" + bufferSize + "}";
                        configServed = true;
                    } else if (request.contains("/api/v1/event/index")) {
                        uploads.add(new String(body, StandardCharsets.UTF_8));
                    }
                    // Every reply uses the err/msg/result envelope with err 0. Paths other than
                    // the two handled get a null result.
                    byte[] reply = ("{\"err\":0,\"msg\":\"ok\",\"result\":" + result + "}").getBytes(StandardCharsets.UTF_8);
                    OutputStream out = socket.getOutputStream();
                    out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + reply.length
                            + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                    out.write(reply);
                } catch (Exception closed) {
                    // the test is over
                }
            }
        }).start();
    }

    private static String readLine(DataInputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        // Reads byte by byte up to the newline and drops carriage returns, so CRLF and LF lines
        // read the same. End of stream throws, which ends that connection.
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                throw new IOException("closed");
            }
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }

    /** Hands the service the intent the provider started it with. */
    private void deliverNextReport() {
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(StatisticsService.class.getName(), intent.getComponent().getClassName());
        if (service == null) {
            service = Robolectric.buildService(StatisticsService.class, intent).create();
        }
        // Each delivery passes flags 0 and the next start id, counting from 1.
        service.withIntent(intent).startCommand(0, ++startId);
    }

    private static JsonArray batches(String upload) {
        return JsonParser.parseString(upload).getAsJsonArray();
    }

    private static String actions(JsonObject batch) {
        StringBuilder names = new StringBuilder();
        for (com.google.gson.JsonElement event : batch.getAsJsonArray("event_data")) {
            names.append(event.getAsJsonObject().get("action").getAsString()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void aSaveNowReportIsUploadedAtOnceUnderItsType() throws Exception {
        startServer(20);
        StatisticsReporter.reportCommonLog(app, "open app", true);
        deliverNextReport();

        // A save-now report is not held for the buffer of 20: one upload arrives, holding a single
        // batch of type 3.
        assertTrue(Await.until(() -> !uploads.isEmpty(), 10000));
        JsonArray batches = batches(uploads.get(0));
        assertEquals(1, batches.size());
        assertEquals(3, batches.get(0).getAsJsonObject().get("event_type").getAsInt());
        assertEquals("open app", actions(batches.get(0).getAsJsonObject()));
    }

    private void send(int type, LogAction log, long timestamp) {
        // The timestamp is set by hand so the repeat rule can be traced by exact times. The extras
        // go to the provider as name/value pairs, with statistics_only_save false.
        log.setTimestamp(timestamp);
        new StatisticsProviderImpl().sendStatistics(app, "statistics_send_data", "statistics_type", type,
                "statistics_data", log, "statistics_only_save", false);
        deliverNextReport();
    }

    private static LogAction common(String name) {
        CommonLog log = new CommonLog();
        log.setEventName(name);
        return log;
    }

    @Test
    public void repeatsWithinASecondAreDroppedAndTheBatchesGoOutAtTheServersBufferSize() throws Exception {
        startServer(3);
        // The first report makes the service fetch its config. The test waits for that and 300 ms
        // more, so the buffer size of 3 is known before the later reports arrive.
        send(3, common("open"), 10_000);
        assertTrue(Await.until(() -> configServed, 10000));
        Thread.sleep(300);
        // OPEN comes 500 ms after open and is dropped as a repeat. The open at 11 000 is 1000 ms
        // after the first and is kept. That holds 2 events, below the buffer of 3, and the 500 ms
        // wait shows nothing is sent yet.
        send(3, common("OPEN"), 10_500);
        send(3, common("open"), 11_000);
        Await.until(() -> !uploads.isEmpty(), 500);
        assertTrue(uploads.isEmpty());

        SearchLog search = new SearchLog();
        search.setEventName("search page");
        search.setKeyword("jungle");
        // The search is the third kept event. It fills the buffer and sends all three in one
        // upload of two batches, one per event type.
        send(20, search, 12_000);
        assertTrue(Await.until(() -> !uploads.isEmpty(), 10000));
        JsonArray batches = batches(uploads.get(0));
        assertEquals(2, batches.size());
        JsonObject common = batches.get(0).getAsJsonObject();
        JsonObject searches = batches.get(1).getAsJsonObject();
        // The test does not rely on batch order, so the two are swapped if the first is not the
        // type-3 batch.
        if (common.get("event_type").getAsInt() != 3) {
            JsonObject other = common;
            common = searches;
            searches = other;
        }
        assertEquals("open open", actions(common));
        assertEquals(20, searches.get("event_type").getAsInt());
        assertEquals("jungle", searches.getAsJsonArray("event_data").get(0).getAsJsonObject().get("keyword").getAsString());
    }

    @Test
    public void twoEventsInTheSameMillisecondAreBothUploaded() throws Exception {
        startServer(2);
        send(3, common("open"), 10_000);
        assertTrue(Await.until(() -> configServed, 10000));
        Thread.sleep(300);
        // Same timestamp, different names: both events are kept. With a buffer of 2 they go out
        // together, with close listed before open.
        send(3, common("close"), 10_000);
        assertTrue(Await.until(() -> !uploads.isEmpty(), 10000));
        assertEquals("close open", actions(batches(uploads.get(0)).get(0).getAsJsonObject()));
    }
}
