package standin.server;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * One request as the backend sees it: method, path with repeated slashes collapsed, the query and
 * url-encoded form fields as one map, the body, and the parts of a multipart form.
 */
final class ApiRequest {

    final String method;
    final String path;
    final Map<String, String> params = new HashMap<>();
    final byte[] body;
    final Map<String, byte[]> parts = new HashMap<>();

    ApiRequest(String method, String path, String rawQuery, String contentType, byte[] body) throws IOException {
        this.method = method;
        this.path = path.replaceAll("/{2,}", "/");
        this.body = body;
        parseForm(rawQuery);
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(contentType);
        }
    }

    String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    int intParam(String name, int defaultValue) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    private void parseForm(String text) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /**
     * Text fields go to params; every part's bytes go to parts under its field name.
     */
    private void parseMultipart(String contentType) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = contentType.substring(at + "boundary=".length()).replace("\"", "").trim();
        // ISO-8859-1 maps each byte to one char and back, so binary parts survive the split.
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int pos = all.indexOf(delimiter);
        while (pos >= 0) {
            int start = pos + delimiter.length();
            if (all.startsWith("--", start)) {
                break;
            }
            int headersEnd = all.indexOf("\r\n\r\n", start);
            int next = all.indexOf("\r\n" + delimiter, start);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = all.substring(start, headersEnd);
            byte[] content = all.substring(headersEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            String name = headerAttribute(headers, "name");
            if (name != null) {
                parts.put(name, content);
                if (headerAttribute(headers, "filename") == null) {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next + 2;
        }
    }

    private static String headerAttribute(String headers, String attribute) {
        String key = " " + attribute + "=\"";
        int at = headers.indexOf(key);
        if (at < 0) {
            key = ";" + attribute + "=\"";
            at = headers.indexOf(key);
        }
        if (at < 0) {
            return null;
        }
        int end = headers.indexOf('"', at + key.length());
        return end < 0 ? null : headers.substring(at + key.length(), end);
    }
}
