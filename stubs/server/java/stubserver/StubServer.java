package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

/**
 * The replacement of the ministry's servers, which can't be had here. One process serves every base URL of
 * ps.moi.services.Rest.Config under its own path prefix (app/, ecitizen/, njm/, sms/, sso/).
 *
 * Table-driven: stubs/server/routes/*.routes hold one line per endpoint (method, path, handler, data table,
 * parameters, envelope, options; see README.md there); stubs/server/data/*.json hold the records, as the
 * app's models read them; envelopes/*.json hold the reply shapes. Records live in memory for the life of the
 * process, so a save is seen by the next read. The sign-in calls have their own handlers in Auth.
 */
public class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final Path root;
    final Map<String, JsonArray> tables = new ConcurrentHashMap<>();
    final List<Route> routes = new ArrayList<>();
    final JsonObject envelopes;
    /** Issued tokens ("bearer xyz") to the user name they belong to. */
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    final Auth auth = new Auth(this);
    final Random random = new Random();
    HttpServer http;

    public StubServer(Path root) throws IOException {
        this.root = root;
        try (Stream<Path> files = Files.list(root.resolve("data"))) {
            for (Path p : (Iterable<Path>) files::iterator) {
                String name = p.getFileName().toString();
                if (name.endsWith(".json")) {
                    tables.put(name.substring(0, name.length() - 5),
                            JsonParser.parseString(Files.readString(p)).getAsJsonArray());
                }
            }
        }
        envelopes = new JsonObject();
        try (Stream<Path> files = Files.list(root.resolve("envelopes"))) {
            for (Path p : (Iterable<Path>) files::iterator) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(Files.readString(p)).getAsJsonObject().entrySet()) {
                    envelopes.add(e.getKey(), e.getValue());
                }
            }
        }
        try (Stream<Path> files = Files.list(root.resolve("routes"))) {
            for (Path p : (Iterable<Path>) files.sorted()::iterator) {
                if (!p.toString().endsWith(".routes")) continue;
                for (String line : Files.readAllLines(p)) {
                    line = line.strip();
                    if (!line.isEmpty() && !line.startsWith("#")) routes.add(Route.parse(line));
                }
            }
        }
    }

    /** Starts on the given port (0: a free one) and returns the port. */
    public int start(int port) throws IOException {
        // Binds to localhost only, so the server cannot be reached from other machines.
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    /** The one-time code last "sent by SMS" for a device: there is no SMS gateway here, it is printed. */
    public String sentCode(String deviceId) {
        return auth.codes.get(deviceId);
    }

    /** Whether a token ("bearer xyz", as the app sends it) is a live session. */
    public boolean signedIn(String authorization) {
        return sessions.containsKey(authorization.toLowerCase());
    }

    public JsonArray table(String name) {
        JsonArray t = tables.get(name);
        if (t == null) throw new IllegalArgumentException("no data table " + name);
        return t;
    }

    /** java -cp ... stubserver.StubServer [port]: serves stubs/server until stopped. */
    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer(Paths.get(System.getProperty("moi.server.root", "stubs/server")));
        int port = s.start(args.length > 0 ? Integer.parseInt(args[0])
                : Integer.parseInt(System.getProperty("moi.server.port", "8085")));
        System.out.println("stubs/server listening on http://localhost:" + port + "/");
    }

    // ---------------------------------------------------------------------------------------------

    void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Request req = Request.read(ex);
            reply = dispatch(req);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a malformed route line or an unknown hook, becomes HTTP 500
            // with the exception's text in Message.
            reply = error(500, -1, "خطأ في الخادم: " + e);
        }
        byte[] body = (reply.body == null ? "" : GSON.toJson(reply.body)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    Reply dispatch(Request req) {
        for (Route r : routes) {
            Map<String, String> vars = r.match(req.method, req.path);
            if (vars == null) continue;
            req.params.putAll(vars);
            if (!r.open()) {
                String user = sessions.get(req.authorization.toLowerCase());
                if (user == null) return error(401, -1, "انتهت صلاحية الجلسة، الرجاء تسجيل الدخول من جديد");
                req.user = auth.user(user);
                req.params.put("$user", user);
            }
            // Handler names are checked in this order, so a name that matches no prefix falls to
            // the table handlers, which throw for unknown names.
            if (r.handler.startsWith("auth.")) return auth.handle(r, req);
            if (r.handler.startsWith("hook:")) return hook(r, req);
            return table(r, req);
        }
        return error(404, -1, "لا يوجد مسار " + req.method + " /" + req.path);
    }

    /** handler "hook:Class.method": a static method (StubServer, Route, Request) -> Reply of class stubserver.Class. */
    Reply hook(Route r, Request req) {
        String name = r.handler.substring(5);
        int dot = name.lastIndexOf('.');
        try {
            java.lang.reflect.Method m = Class.forName("stubserver." + name.substring(0, dot))
                    .getDeclaredMethod(name.substring(dot + 1), StubServer.class, Route.class, Request.class);
            m.setAccessible(true);
            return (Reply) m.invoke(null, this, r, req);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no hook " + name, e);
        }
    }

    static Reply error(int code, int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("StatusCode", status);
        o.addProperty("Message", message);
        return new Reply(code, o);
    }

    // --- the generic table handlers -------------------------------------------------------------

    Reply table(Route r, Request req) {
        // A table of "-" is a fresh empty array each time, so it lets add and save build a reply
        // without storing the record anywhere.
        JsonArray t = r.table.equals("-") ? new JsonArray() : table(r.table);
        synchronized (t) {
            switch (r.handler) {
                case "list": {
                    List<JsonObject> hits = filter(t, r, req);
                    if (hits.isEmpty() && r.options.containsKey("miss")) return miss(r);
                    return envelope(r, req, hits, null, hits.size(), 1, 1);
                }
                case "page": {
                    List<JsonObject> hits = filter(t, r, req);
                    if (hits.isEmpty() && r.options.containsKey("miss")) return miss(r);
                    int size = Integer.parseInt(r.opt("size", "10"));
                    int page = Math.max(1, parseInt(req.get(r.opt("page", "page")), 1));
                    int from = Math.min(hits.size(), (page - 1) * size);
                    List<JsonObject> slice = hits.subList(from, Math.min(hits.size(), from + size));
                    int pages = (hits.size() + size - 1) / size;
                    return envelope(r, req, slice, null, hits.size(), pages, page);
                }
                case "one": {
                    List<JsonObject> hits = filter(t, r, req);
                    if (hits.isEmpty()) return miss(r);
                    return envelope(r, req, hits, hits.get(0), 1, 1, 1);
                }
                // On a miss, save falls through to add and creates the record.
                case "save": {
                    // Update the record of the given key, or add one when the key is empty or unknown.
                    List<JsonObject> hits = filter(t, r, req);
                    if (!hits.isEmpty()) {
                        for (JsonObject rec : hits) assign(rec, r, req, true);
                        return envelope(r, req, hits, hits.get(0), hits.size(), 1, 1);
                    }
                }
                // fall through
                case "add": {
                    JsonObject rec = new JsonObject();
                    String id = r.opt("id", null);
                    if (id != null) rec.addProperty(id, String.valueOf(nextId(t, id)));
                    assign(rec, r, req, false);
                    t.add(rec);
                    if (r.options.containsKey("top")) {
                        // The option top moves the new record to the front by shifting every other
                        // record one place down.
                        for (int i = t.size() - 1; i > 0; i--) t.set(i, t.get(i - 1));
                        t.set(0, rec);
                    }
                    return envelope(r, req, List.of(rec), rec, 1, 1, 1);
                }
                case "update": {
                    List<JsonObject> hits = filter(t, r, req);
                    if (hits.isEmpty()) return miss(r);
                    for (JsonObject rec : hits) assign(rec, r, req, true);
                    return envelope(r, req, hits, hits.get(0), hits.size(), 1, 1);
                }
                case "delete": {
                    List<JsonObject> hits = filter(t, r, req);
                    if (hits.isEmpty()) return miss(r);
                    for (JsonObject rec : hits) t.remove(rec);
                    return envelope(r, req, hits, hits.get(0), hits.size(), 1, 1);
                }
                default:
                    throw new IllegalStateException("unknown handler " + r.handler);
            }
        }
    }

    /**
     * The value of a ":=" template: JSON when it starts with [ or {, else text in which each ${...} is replaced:
     * ${req|Name} a request value, ${field|Name} a field of the record, ${user} the signed-in user,
     * ${now|pattern} the time now, ${date|Name|from pattern|to pattern} a request date re-formatted,
     * ${lookup|table|KeyField|Name|ValueField} ValueField of the record of table whose KeyField equals request Name.
     */
    JsonElement value(String template, JsonObject rec, Request req) {
        String t = template.strip();
        if (t.startsWith("[") || t.startsWith("{")) return JsonParser.parseString(t);
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\$\\{([^}]*)}").matcher(template);
        StringBuffer out = new StringBuffer();
        while (m.find()) m.appendReplacement(out, java.util.regex.Matcher.quoteReplacement(expand(m.group(1).split("\\|"), rec, req)));
        m.appendTail(out);
        return new JsonPrimitive(out.toString());
    }

    String expand(String[] a, JsonObject rec, Request req) {
        switch (a[0]) {
            case "req":
                return req.get(a[1]) == null ? "" : req.get(a[1]);
            case "field":
                return text(rec.get(a[1]));
            case "user":
                return String.valueOf(req.get("$user"));
            case "now":
                return new java.text.SimpleDateFormat(a[1], java.util.Locale.US).format(new java.util.Date());
            case "date":
                try {
                    java.text.SimpleDateFormat in = new java.text.SimpleDateFormat(a[2], java.util.Locale.US);
                    return new java.text.SimpleDateFormat(a[3], java.util.Locale.US).format(in.parse(String.valueOf(req.get(a[1]))));
                } catch (java.text.ParseException e) {
                    return String.valueOf(req.get(a[1]));
                }
            case "lookup": {
                JsonArray other = table(a[1]);
                synchronized (other) {
                    for (JsonElement e : other) {
                        JsonObject o = e.getAsJsonObject();
                        if (text(o.get(a[2])).equalsIgnoreCase(String.valueOf(req.get(a[3])))) return text(o.get(a[4]));
                    }
                }
                return "";
            }
            default:
                throw new IllegalArgumentException("unknown template ${" + String.join("|", a) + "}");
        }
    }

    Reply miss(Route r) {
        return error(Integer.parseInt(r.opt("miss", "404")), -1, r.opt("missmsg", "لا توجد بيانات"));
    }

    static long nextId(JsonArray t, String field) {
        long max = 0;
        for (JsonElement e : t) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull()) max = Math.max(max, parseLong(v.getAsString(), 0));
        }
        return max + 1;
    }

    /** Records matching every filter parameter whose request value is present and not in ignore=. */
    List<JsonObject> filter(JsonArray t, Route r, Request req) {
        // Write handlers match only on key parameters; for them a key whose request value is
        // missing or empty matches no record.
        boolean write = r.handler.equals("update") || r.handler.equals("add") || r.handler.equals("save");
        List<String> ignore = List.of(r.opt("ignore", "").split("\\|"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : t) {
            JsonObject rec = e.getAsJsonObject();
            boolean ok = true;
            for (Param p : r.params) {
                if (write && !p.key) continue;
                if (p.op.equals(":=")) continue;
                String want = req.get(p.request);
                // == compares exactly with the stored text and is skipped when the value is not
                // sent, unlike the other operators, which also skip empty values.
                if (p.op.equals("==") && want != null) {
                    if (!text(rec.get(p.field)).equals(want)) ok = false;
                    continue;
                }
                if (want == null || want.isEmpty() || (!p.key && ignore.contains(want))) {
                    if (p.key) ok = false;
                    continue;
                }
                if (!p.test(text(rec.get(p.field)), want)) ok = false;
            }
            if (ok) out.add(rec);
        }
        return out;
    }

    /** Sets each "=" parameter from the request (sent values only on update) and each ":=" constant. */
    void assign(JsonObject rec, Route r, Request req, boolean update) {
        for (Param p : r.params) {
            if (p.op.equals(":=")) {
                rec.add(p.field, value(p.request, rec, req));
            } else if (p.op.equals("=") && !(update && p.key)) {
                String v = req.get(p.request);
                if (p.key && (v == null || v.isEmpty()) && rec.has(p.field)) continue;
                if (v != null) rec.addProperty(p.field, v);
                else if (!update && !rec.has(p.field)) rec.addProperty(p.field, "");
            }
        }
    }

    Reply envelope(Route r, Request req, List<JsonObject> list, JsonObject one, int count, int pages, int page) {
        JsonArray arr = new JsonArray();
        for (JsonObject o : list) arr.add(project(o, r));
        JsonElement one2 = one == null ? (arr.size() > 0 ? arr.get(0) : JsonNull.INSTANCE) : project(one, r);
        Map<String, JsonElement> vars = new HashMap<>();
        vars.put("$list", arr);
        vars.put("$one", one2);
        vars.put("$count", new JsonPrimitive(count));
        vars.put("$size", new JsonPrimitive(arr.size()));
        vars.put("$pages", new JsonPrimitive(pages));
        vars.put("$page", new JsonPrimitive(page));
        vars.put("$msg", new JsonPrimitive(r.opt("msg", "")));
        JsonElement shape = r.envelope.equals("-") ? new JsonPrimitive("$list") : envelopes.get(r.envelope);
        if (shape == null) throw new IllegalStateException("no envelope " + r.envelope);
        return new Reply(200, fill(shape, vars, req));
    }

    /** A record as sent: with fields= only those fields, else whole. */
    static JsonElement project(JsonObject rec, Route r) {
        String fields = r.opt("fields", null);
        if (fields == null) return rec.deepCopy();
        JsonObject o = new JsonObject();
        for (String f : fields.split("\\|")) o.add(f, rec.has(f) ? rec.get(f).deepCopy() : JsonNull.INSTANCE);
        return o;
    }

    static JsonElement fill(JsonElement shape, Map<String, JsonElement> vars, Request req) {
        if (shape.isJsonPrimitive() && shape.getAsJsonPrimitive().isString()) {
            String s = shape.getAsString();
            if (vars.containsKey(s)) return vars.get(s).deepCopy();
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("^\\$list\\[(\\w+)=(.*)]$").matcher(s);
            if (m.matches()) {
                JsonArray some = new JsonArray();
                for (JsonElement e : vars.get("$list").getAsJsonArray()) {
                    if (e.isJsonObject() && text(e.getAsJsonObject().get(m.group(1))).equals(m.group(2))) some.add(e.deepCopy());
                }
                return some;
            }
            if (s.startsWith("$req.")) {
                String v = req.get(s.substring(5));
                return v == null ? JsonNull.INSTANCE : new JsonPrimitive(v);
            }
            if (s.startsWith("$one.")) {
                JsonElement one = vars.get("$one");
                return one.isJsonObject() && one.getAsJsonObject().has(s.substring(5))
                        ? one.getAsJsonObject().get(s.substring(5)).deepCopy() : JsonNull.INSTANCE;
            }
            return shape;
        }
        if (shape.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> e : shape.getAsJsonObject().entrySet()) {
                o.add(e.getKey(), fill(e.getValue(), vars, req));
            }
            return o;
        }
        if (shape.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement e : shape.getAsJsonArray()) a.add(fill(e, vars, req));
            return a;
        }
        return shape;
    }

    static String text(JsonElement e) {
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int parseInt(String s, int def) {
        return (int) parseLong(s, def);
    }

    static long parseLong(String s, long def) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** Dates as yyyyMMdd for comparison: accepts yyyy-MM-dd..., dd/MM/yyyy and dd-MM-yyyy. */
    static String sortable(String s) {
        s = s.trim();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^(\\d{4})[-/](\\d{1,2})[-/](\\d{1,2})").matcher(s);
        if (m.find()) return String.format("%s%02d%02d", m.group(1), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
        m = java.util.regex.Pattern.compile("^(\\d{1,2})[-/](\\d{1,2})[-/](\\d{4})").matcher(s);
        if (m.find()) return String.format("%s%02d%02d", m.group(3), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(1)));
        return s;
    }

    // --- requests, routes -------------------------------------------------------------------------

    static class Reply {
        final int code;
        final JsonElement body;

        Reply(int code, JsonElement body) {
            this.code = code;
            this.body = body;
        }
    }

    static class Request {
        String method, path, authorization = "";
        final Map<String, String> params = new LinkedHashMap<>();
        JsonObject user;

        String get(String name) {
            return params.get(name);
        }

        static Request read(HttpExchange ex) throws IOException {
            Request r = new Request();
            r.method = ex.getRequestMethod().toUpperCase();
            r.path = trim(URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8));
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            r.authorization = auth == null ? "" : auth.trim();
            form(ex.getRequestURI().getRawQuery(), r.params);
            try (InputStream in = ex.getRequestBody()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                if (type.contains("json") && body.strip().startsWith("{")) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                        r.params.put(e.getKey(), text(e.getValue()));
                    }
                } else {
                    form(body, r.params);
                }
            }
            return r;
        }

        static void form(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
                String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
                into.put(k, v);
            }
        }

        static String trim(String path) {
            while (path.startsWith("/")) path = path.substring(1);
            while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
            return path;
        }
    }

    static class Param {
        String request, op, field;
        boolean key;

        boolean test(String have, String want) {
            switch (op) {
                case "~":
                    return have.toLowerCase().contains(want.toLowerCase());
                case ">=":
                    return sortable(have).compareTo(sortable(want)) >= 0;
                case "<=":
                    return sortable(have).compareTo(sortable(want)) <= 0;
                case "^":
                    return have.startsWith(want);
                default:
                    return have.equalsIgnoreCase(want);
            }
        }

        static Param parse(String s) {
            Param p = new Param();
            if (s.startsWith("!")) {
                p.key = true;
                s = s.substring(1);
            }
            // Operators are tried in this order so that := is found before =, and == before =; an
            // operator at the first character is not taken.
            for (String op : new String[]{":=", "==", ">=", "<=", "~", "^", "="}) {
                int i = s.indexOf(op);
                if (i > 0) {
                    p.op = op;
                    // "Field:=value" sets a constant: the value goes in request, the field in field.
                    if (op.equals(":=")) {
                        p.field = s.substring(0, i);
                        p.request = s.substring(i + 2);
                    } else {
                        p.request = s.substring(0, i);
                        p.field = s.substring(i + op.length());
                    }
                    return p;
                }
            }
            p.op = "=";
            p.request = p.field = s;
            return p;
        }
    }

    static class Route {
        String method, handler, table, envelope;
        String[] path;
        final List<Param> params = new ArrayList<>();
        final Map<String, String> options = new HashMap<>();

        String opt(String name, String def) {
            return options.getOrDefault(name, def);
        }

        boolean open() {
            return options.containsKey("open");
        }

        Map<String, String> match(String method, String path) {
            if (!this.method.equals(method)) return null;
            String[] parts = path.split("/", -1);
            if (parts.length != this.path.length) return null;
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                String want = this.path[i];
                if (want.startsWith("{") && want.endsWith("}")) vars.put(want.substring(1, want.length() - 1), parts[i]);
                else if (!want.equalsIgnoreCase(parts[i])) return null;
            }
            return vars;
        }

        /** METHOD path handler table params envelope [option=value | option ...]; "quoted words" allowed. */
        static Route parse(String line) {
            List<String> t = tokens(line);
            if (t.size() < 6) throw new IllegalArgumentException("route needs 6 fields: " + line);
            Route r = new Route();
            r.method = t.get(0).toUpperCase();
            r.path = Request.trim(t.get(1)).split("/", -1);
            r.handler = t.get(2);
            r.table = t.get(3);
            if (!t.get(4).equals("-")) for (String p : t.get(4).split(",")) r.params.add(Param.parse(p));
            r.envelope = t.get(5);
            for (String o : t.subList(6, t.size())) {
                int i = o.indexOf('=');
                r.options.put(i < 0 ? o : o.substring(0, i), i < 0 ? "" : o.substring(i + 1));
            }
            return r;
        }

        static List<String> tokens(String line) {
            List<String> out = new ArrayList<>();
            StringBuilder cur = new StringBuilder();
            boolean quoted = false, any = false;
            for (char c : line.toCharArray()) {
                if (c == '"') {
                    quoted = !quoted;
                    any = true;
                } else if (Character.isWhitespace(c) && !quoted) {
                    if (any) out.add(cur.toString());
                    cur.setLength(0);
                    any = false;
                } else {
                    cur.append(c);
                    any = true;
                }
            }
            if (any) out.add(cur.toString());
            return out;
        }
    }
}
