/*
 * Stand-in for UPYUN Android SDK (com.upyun.library), which no registry here serves:
 * form upload (FORM API) of one file over OkHttp. The policy is the base64 of the JSON of the
 * caller's params (bucket, save-key, expiration, content-md5, ...) plus "date"; the
 * authorization is "UPYUN operator:base64(HMAC-SHA1(password, POST&/bucket&date&policy[&md5]))",
 * where password is the operator password's MD5 as the callers pass it. The request goes to
 * apiHost + bucket; set {@link #apiHost} or the system property "upyun.api" to point it at
 * another server. Callbacks run on the main thread.
 */
package com.upyun.library.common;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class UploadEngine {

    /** The form API host the SDK talks to by default. */
    public static final String DEFAULT_API_HOST = "http://v0.api.upyun.com/";

    /** Base URL of the form API; when null, the system property "upyun.api" or the default. */
    public static String apiHost;

    private static volatile UploadEngine instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UploadEngine() {
    }

    public static UploadEngine getInstance() {
        if (instance == null) {
            synchronized (UploadEngine.class) {
                if (instance == null) {
                    instance = new UploadEngine();
                }
            }
        }
        return instance;
    }

    /**
     * Uploads {@code file} with the FORM API.
     *
     * @param params           policy fields; "bucket" and "save-key" are required
     * @param operator         operator name
     * @param password         MD5 of the operator password
     * @param completeListener told the outcome, on the main thread
     * @param progressListener told the bytes sent, on the main thread; may be null
     */
    public void formUpload(File file, Map<String, ?> params, String operator, String password,
                           final UpCompleteListener completeListener,
                           final UpProgressListener progressListener) {
        Object bucket = params.get("bucket");
        if (bucket == null || file == null || !file.isFile()) {
            deliver(completeListener, false, bucket == null ? "bucket is missing" : "file not found: " + file);
            return;
        }
        String date = gmtDate();
        String policy;
        try {
            JSONObject json = new JSONObject();
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    json.put(entry.getKey(), entry.getValue());
                }
            }
            if (!json.has("date")) {
                json.put("date", date);
            } else {
                date = json.getString("date");
            }
            policy = Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        } catch (JSONException e) {
            deliver(completeListener, false, e.toString());
            return;
        }

        StringBuilder toSign = new StringBuilder("POST&/").append(bucket).append('&')
                .append(date).append('&').append(policy);
        Object contentMd5 = params.get("content-md5");
        if (contentMd5 != null && contentMd5.toString().length() > 0) {
            toSign.append('&').append(contentMd5);
        }
        String authorization;
        try {
            authorization = "UPYUN " + operator + ":" + hmacSha1(password, toSign.toString());
        } catch (GeneralSecurityException e) {
            deliver(completeListener, false, e.toString());
            return;
        }

        RequestBody fileBody = new FileBody(file, progressListener);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("policy", policy)
                .addFormDataPart("authorization", authorization)
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        String host = apiHost != null ? apiHost : System.getProperty("upyun.api", DEFAULT_API_HOST);
        if (!host.endsWith("/")) {
            host = host + "/";
        }
        Request request = new Request.Builder()
                .url(host + bucket)
                .header("Date", date)
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(completeListener, false, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (ResponseBody responseBody = response.body()) {
                    String text = responseBody != null ? responseBody.string() : "";
                    deliver(completeListener, response.isSuccessful(), text);
                }
            }
        });
    }

    private void deliver(final UpCompleteListener listener, final boolean success, final String result) {
        if (listener != null) {
            mainHandler.post(() -> listener.onComplete(success, result));
        }
    }

    private static String gmtDate() {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }

    private static String hmacSha1(String key, String data) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        byte[] raw = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(raw, Base64.NO_WRAP);
    }

    /** File part that reports the bytes written to the progress listener. */
    private final class FileBody extends RequestBody {
        private final File file;
        private final UpProgressListener listener;

        FileBody(File file, UpProgressListener listener) {
            this.file = file;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse("application/octet-stream");
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            final long step = Math.max(8192, total / 100);
            long written = 0;
            long reported = 0;
            try (Source source = Okio.source(file)) {
                long read;
                while ((read = source.read(sink.buffer(), 8192)) != -1) {
                    sink.emit();
                    written += read;
                    // One report per percent at most, and always the last one.
                    if (listener != null && (written - reported >= step || written >= total)) {
                        reported = written;
                        final long sent = written;
                        mainHandler.post(() -> listener.onRequestProgress(sent, total));
                    }
                }
            }
        }
    }
}
