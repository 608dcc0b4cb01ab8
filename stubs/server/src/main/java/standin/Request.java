/* Stand-in backend: one HTTP request with its query, form or multipart fields, and the reply to it. */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Request {

    /** An uploaded file of a multipart request. */
    static class Part {
        final String fileName;
        final String type;
        final byte[] body;

        Part(String fileName, String type, byte[] body) {
            this.fileName = fileName;
            this.type = type;
            this.body = body;
        }
    }

    final HttpExchange exchange;
    /** The path without its leading slash, runs of slashes folded and ':' of a host:port as '_'. */
    final String path;
    /** http://host:port/ as the client called it. */
    final String base;
    final Map<String, String> params = new HashMap<>();
    final List<Part> files = new ArrayList<>();

    Request(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        URI uri = exchange.getRequestURI();
        String p = ((uri.getRawAuthority() == null ? "" : "/" + uri.getRawAuthority()) + uri.getRawPath()).replaceAll("/+", "/");
        p = decode(p.startsWith("/") ? p.substring(1) : p);
        int slash = p.indexOf('/');
        this.path = slash < 0 ? p : p.substring(0, slash).replace(':', '_') + p.substring(slash);
        this.base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        parseForm(uri.getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.replaceAll(".*boundary=\"?([^\";]+).*", "$1"));
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    String param(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    void send(int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    void sendText(int status, String type, String text) throws IOException {
        send(status, type + "; charset=utf-8", text.replace("{base}", base).getBytes(StandardCharsets.UTF_8));
    }

    private void parseForm(String form) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
    }

    /** Splits the body at the boundary; text fields go to params, files to files. */
    private void parseMultipart(byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            String name = header(headers, "name");
            String fileName = header(headers, "filename");
            if (fileName == null) {
                params.put(name, new String(bytes, StandardCharsets.UTF_8));
            } else {
                String type = "application/octet-stream";
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
                }
                files.add(new Part(fileName, type, bytes));
            }
        }
    }

    private static String header(String headers, String key) {
        Matcher m = Pattern.compile("(?:^|[; ])" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
