package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * An HTTP answer: status, content type and body. API answers use the app's envelope
 * {"err": state, "msg": message, "result": data}, where state 0 means success.
 */
final class Reply {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final int status;
    final String contentType;
    final byte[] body;

    Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    static Reply ok(JsonElement result) {
        return ok("ok", result);
    }

    static Reply ok(String msg, JsonElement result) {
        return envelope(200, 0, msg, result);
    }

    static Reply fail(int state, String msg) {
        return envelope(200, state, msg, JsonNull.INSTANCE);
    }

    static Reply notFound(String path) {
        return envelope(404, 404, "no such resource: " + path, JsonNull.INSTANCE);
    }

    static Reply json(int status, JsonElement json) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply envelope(int status, int state, String msg, JsonElement result) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("err", state);
        envelope.addProperty("msg", msg);
        envelope.add("result", result == null ? JsonNull.INSTANCE : result);
        return json(status, envelope);
    }
}
