package telegram.botapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the Telegram Bot API (not shipped in the app): a small HTTP server on 127.0.0.1 for
 * runs and tests. It answers getMe, getUpdates, getStickerSet, createNewStickerSet,
 * addStickerToSet and deleteStickerFromSet under /bot{token}/, keeps sticker sets in memory,
 * parses multipart and form bodies, and replies with Bot API JSON (ok, result, description,
 * error_code). Start it with {@code new BotApiServer(port).start()} or its main method.
 */
public final class BotApiServer {
    private final HttpServer server;
    private final String botUsername;
    private final Map<String, StickerSet> sets = new LinkedHashMap<>();
    private final AtomicInteger fileIds = new AtomicInteger();
    private final Gson gson = new Gson();

    public BotApiServer(int port, String botUsername) throws IOException {
        this.botUsername = botUsername;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        BotApiServer server = new BotApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8081, "ExamplePackHelper");
        server.start();
        System.out.println("Bot API stand-in at " + server.url());
    }

    public BotApiServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The sticker file ids of a set, in order; null for an unknown set. */
    public synchronized List<String> stickerIds(String name) {
        StickerSet set = sets.get(name);
        if (set == null) {
            return null;
        }
        List<String> ids = new ArrayList<>();
        for (Sticker sticker : set.stickers) {
            ids.add(sticker.fileId);
        }
        return ids;
    }

    private static final class StickerSet {
        final String name;
        final String title;
        final List<Sticker> stickers = new ArrayList<>();

        StickerSet(String name, String title) {
            this.name = name;
            this.title = title;
        }
    }

    private static final class Sticker {
        final String fileId;
        final String emoji;
        final int width;
        final int height;
        final int size;

        Sticker(String fileId, String emoji, byte[] png) {
            this.fileId = fileId;
            this.emoji = emoji;
            // Non-PNG data yields width and height 0, for a sticker the Bot API would have
            // refused.
            boolean isPng = png.length >= 24 && png[1] == 'P' && png[2] == 'N' && png[3] == 'G';
            this.width = isPng ? readInt(png, 16) : 0;
            this.height = isPng ? readInt(png, 20) : 0;
            this.size = png.length;
        }

        private static int readInt(byte[] data, int at) {
            return ((data[at] & 0xFF) << 24) | ((data[at + 1] & 0xFF) << 16) | ((data[at + 2] & 0xFF) << 8) | (data[at + 3] & 0xFF);
        }
    }

    /** A request's fields: text values and uploaded files. */
    private static final class Fields {
        final Map<String, String> text = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
    }

    private static final class BotApiException extends Exception {
        final int code;

        BotApiException(int code, String description) {
            super(description);
            this.code = code;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String[] path = exchange.getRequestURI().getPath().split("/");
            // Any segment starting with bot passes, so the token is never checked, while the Bot
            // API answers 401 Unauthorized for a bad token.
            if (path.length != 3 || !path[1].startsWith("bot")) {
                throw new BotApiException(404, "Not Found");
            }
            Fields fields = fields(exchange);
            Object result;
            synchronized (this) {
                // Method names match case-sensitively here, while the Bot API treats them
                // case-insensitively.
                result = call(path[2], fields);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("ok", true);
            reply.add("result", gson.toJsonTree(result));
            send(exchange, 200, reply);
        } catch (BotApiException e) {
            JsonObject reply = new JsonObject();
            reply.addProperty("ok", false);
            reply.addProperty("error_code", e.code);
            reply.addProperty("description", e.getMessage());
            send(exchange, e.code, reply);
        }
    }

    private Object call(String method, Fields fields) throws BotApiException {
        switch (method) {
            case "getMe": {
                JsonObject me = new JsonObject();
                // Fixed reply, whereas the Bot API reports the bot that owns the token.
                me.addProperty("id", 1);
                me.addProperty("is_bot", true);
                me.addProperty("first_name", botUsername);
                me.addProperty("username", botUsername);
                return me;
            }
            case "getUpdates":
                // Always empty; nothing here ever queues an update.
                return new JsonArray();
            case "getStickerSet":
                return json(set(required(fields, "name")));
            case "createNewStickerSet": {
                // Only its presence is checked; the value is not tied to any user.
                required(fields, "user_id");
                String name = required(fields, "name");
                String title = required(fields, "title");
                String emojis = required(fields, "emojis");
                // Accepts any bytes, unlike the Bot API, which needs a PNG of at most 512 KB with
                // one side exactly 512 px, and also takes png_sticker as a file_id or URL string.
                byte[] png = file(fields);
                // The suffix is compared case-sensitively here, though the Bot API ignores case in
                // the username, and the name's allowed characters and 1-64 length go unchecked.
                if (!name.endsWith("_by_" + botUsername)) {
                    throw new BotApiException(400, "Bad Request: invalid sticker set name is specified");
                }
                if (sets.containsKey(name)) {
                    throw new BotApiException(400, "Bad Request: sticker set name is already occupied");
                }
                StickerSet set = new StickerSet(name, title);
                set.stickers.add(new Sticker("file_" + fileIds.incrementAndGet(), emojis, png));
                sets.put(name, set);
                return true;
            }
            case "addStickerToSet": {
                required(fields, "user_id");
                StickerSet set = set(required(fields, "name"));
                String emojis = required(fields, "emojis");
                set.stickers.add(new Sticker("file_" + fileIds.incrementAndGet(), emojis, file(fields)));
                return true;
            }
            case "deleteStickerFromSet": {
                String fileId = required(fields, "sticker");
                for (StickerSet set : sets.values()) {
                    if (set.stickers.removeIf(sticker -> sticker.fileId.equals(fileId))) {
                        return true;
                    }
                }
                throw new BotApiException(400, "Bad Request: STICKER_ID_INVALID");
            }
            default:
                throw new BotApiException(404, "Not Found: method not found");
        }
    }

    private StickerSet set(String name) throws BotApiException {
        StickerSet set = sets.get(name);
        if (set == null) {
            throw new BotApiException(400, "Bad Request: STICKERSET_INVALID");
        }
        return set;
    }

    private static String required(Fields fields, String name) throws BotApiException {
        String value = fields.text.get(name);
        if (value == null || value.isEmpty()) {
            throw new BotApiException(400, "Bad Request: parameter \"" + name + "\" is required");
        }
        return value;
    }

    private static byte[] file(Fields fields) throws BotApiException {
        byte[] png = fields.files.get("png_sticker");
        if (png == null || png.length == 0) {
            throw new BotApiException(400, "Bad Request: there is no sticker file in the request");
        }
        return png;
    }

    private JsonObject json(StickerSet set) {
        JsonObject object = new JsonObject();
        object.addProperty("name", set.name);
        object.addProperty("title", set.title);
        object.addProperty("contains_masks", false);
        JsonArray stickers = new JsonArray();
        for (Sticker sticker : set.stickers) {
            // Sticker objects here lack file_unique_id, is_animated and is_video, which the Bot
            // API always includes.
            JsonObject item = new JsonObject();
            item.addProperty("file_id", sticker.fileId);
            item.addProperty("width", sticker.width);
            item.addProperty("height", sticker.height);
            item.addProperty("emoji", sticker.emoji);
            item.addProperty("set_name", set.name);
            item.addProperty("file_size", sticker.size);
            stickers.add(item);
        }
        object.add("stickers", stickers);
        return object;
    }

    private void send(HttpExchange exchange, int status, JsonObject reply) throws IOException {
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Fields fields(HttpExchange exchange) throws IOException, BotApiException {
        Fields fields = new Fields();
        parseForm(exchange.getRequestURI().getRawQuery(), fields);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0) {
            return fields;
        }
        // A JSON body, which the Bot API also accepts, is ignored, so such calls see only
        // query-string fields.
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), fields);
        } else if (type.startsWith("multipart/form-data")) {
            int at = type.indexOf("boundary=");
            if (at < 0) {
                throw new BotApiException(400, "Bad Request: no multipart boundary");
            }
            parseMultipart(body, type.substring(at + 9).replace("\"", "").trim(), fields);
        }
        return fields;
    }

    private static void parseForm(String form, Fields fields) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.text.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Fields fields) throws BotApiException {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                return;
            }
            partStart += 2;
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                throw new BotApiException(400, "Bad Request: unterminated multipart body");
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = parameter(headers, "name");
            if (name != null) {
                if (parameter(headers, "filename") != null) {
                    fields.files.put(name, content);
                } else {
                    fields.text.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
    }

    private static String parameter(String headers, String name) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) {
                continue;
            }
            for (String piece : line.split(";")) {
                String item = piece.trim();
                if (item.startsWith(name + "=")) {
                    return item.substring(name.length() + 1).replace("\"", "");
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
