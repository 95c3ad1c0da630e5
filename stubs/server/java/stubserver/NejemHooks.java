package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;
import stubserver.StubServer.Route;

/**
 * Nejem PAL calls the table handlers can't express: the events list with its search across replies, a new
 * event fanned out to its receiving ministries, a read mark that counts a viewer once, and a reply that is
 * either a new thread (counted in its event's CountMessenger and its wanted persons' CountReply) or a nested
 * answer inside its parent. The route's params still build the records
 * (templates, lookups); "$ministry" is the signed-in user's ministry, for ${lookup|...|$ministry|...}.
 */
class NejemHooks {

    /** POST Events: the route's filters, then Reply (text in any reply or nested reply of the event), paged. */
    static Reply events(StubServer s, Route r, Request req) {
        JsonArray t = s.table(r.table);
        List<JsonObject> hits;
        synchronized (t) {
            hits = s.filter(t, r, req);
        }
        String text = req.get("Reply");
        if (text != null && !text.isBlank()) {
            List<String> replied = repliedEvents(s, text.strip());
            hits.removeIf(e -> !replied.contains(StubServer.text(e.get("Seq"))));
        }
        int size = Integer.parseInt(r.opt("size", "10"));
        int page = Math.max(1, StubServer.parseInt(req.get("page"), 1));
        int from = Math.min(hits.size(), (page - 1) * size);
        return s.envelope(r, req, hits.subList(from, Math.min(hits.size(), from + size)), null,
                hits.size(), (hits.size() + size - 1) / size, page);
    }

    static List<String> repliedEvents(StubServer s, String text) {
        List<String> out = new ArrayList<>();
        JsonArray replies = s.table("nejem_replies");
        synchronized (replies) {
            for (JsonElement e : replies) {
                JsonObject o = e.getAsJsonObject();
                boolean hit = StubServer.text(o.get("Reply")).contains(text);
                for (JsonElement c : children(o)) hit |= StubServer.text(c.getAsJsonObject().get("Reply")).contains(text);
                if (hit) out.add(StubServer.text(o.get("EventSeq")));
            }
        }
        return out;
    }

    /** POST AddEvents: a new event first in the list, and one receiver row per ministry of ToSeq ("1,2,3"). */
    static Reply addEvent(StubServer s, Route r, Request req) {
        mine(req);
        JsonArray t = s.table(r.table);
        JsonObject rec = new JsonObject();
        synchronized (t) {
            rec.addProperty("Seq", String.valueOf(StubServer.nextId(t, "Seq")));
            s.assign(rec, r, req, false);
            JsonArray names = new JsonArray();
            JsonArray receivers = s.table("nejem_event_receivers");
            synchronized (receivers) {
                for (String id : StubServer.text(rec.get("ToSeq")).split(",")) {
                    if (id.isBlank()) continue;
                    JsonObject row = new JsonObject();
                    row.addProperty("EventSeq", StubServer.text(rec.get("Seq")));
                    row.addProperty("Seq", id.strip());
                    row.addProperty("MinistryDesc", ministry(s, id.strip()));
                    receivers.add(row);
                    JsonObject name = new JsonObject();
                    name.add("To_Ministry_Desc", row.get("MinistryDesc"));
                    names.add(name);
                }
            }
            rec.add("ListMinistryReciver", names);
            first(t, rec);
        }
        return s.envelope(r, req, List.of(rec), rec, 1, 1, 1);
    }

    /** POST SetEventRead (Seq: the event): the user's view row, once, and the event's CountViews. */
    static Reply read(StubServer s, Route r, Request req) {
        mine(req);
        JsonObject view = new JsonObject();
        s.assign(view, r, req, false);
        JsonArray views = s.table(r.table);
        boolean seen = false;
        synchronized (views) {
            for (JsonElement e : views) {
                JsonObject o = e.getAsJsonObject();
                seen |= StubServer.text(o.get("Type")).equals("1") && StubServer.text(o.get("RefSeq")).equals(StubServer.text(view.get("RefSeq")))
                        && StubServer.text(o.get("UserFullName")).equals(StubServer.text(view.get("UserFullName")));
            }
            if (!seen) views.add(view);
        }
        if (!seen) count(s, "nejem_events", "Seq", StubServer.text(view.get("RefSeq")), "CountViews");
        return s.envelope(r, req, List.of(view), view, 1, 1, 1);
    }

    /** POST AddReply: a new thread first in the event's replies, or (ReplySeq) an answer at the end of its parent's. */
    static Reply addReply(StubServer s, Route r, Request req) {
        mine(req);
        String event = String.valueOf(req.get("EventSeq"));
        if (!exists(s.table("nejem_events"), "Seq", event)) return StubServer.error(404, -1, "الحدث غير موجود");
        JsonArray t = s.table(r.table);
        JsonObject rec = new JsonObject();
        synchronized (t) {
            long max = 0;
            for (JsonElement e : t) {
                max = Math.max(max, StubServer.parseLong(StubServer.text(e.getAsJsonObject().get("Seq")), 0));
                for (JsonElement c : children(e.getAsJsonObject())) max = Math.max(max, StubServer.parseLong(StubServer.text(c.getAsJsonObject().get("Seq")), 0));
            }
            rec.addProperty("Seq", String.valueOf(max + 1));
            s.assign(rec, r, req, false);
            String parent = StubServer.text(rec.get("Reply_Seq"));
            if (parent.isEmpty()) {
                first(t, rec);
            } else {
                JsonObject p = null;
                for (JsonElement e : t) if (StubServer.text(e.getAsJsonObject().get("Seq")).equals(parent)) p = e.getAsJsonObject();
                if (p == null) return StubServer.error(404, -1, "الرد غير موجود");
                rec.remove("ListChildren");
                p.getAsJsonArray("ListChildren").add(rec);
            }
        }
        if (StubServer.text(rec.get("Reply_Seq")).isEmpty()) {
            count(s, "nejem_events", "Seq", event, "CountMessenger");
            count(s, "nejem_wanted", "EventSeq", event, "CountReply");
        }
        return s.envelope(r, req, List.of(rec), rec, 1, 1, 1);
    }

    static void first(JsonArray t, JsonObject rec) {
        t.add(rec);
        for (int i = t.size() - 1; i > 0; i--) t.set(i, t.get(i - 1));
        t.set(0, rec);
    }

    /** The signed-in user's ministry as request value "$ministry". */
    static void mine(Request req) {
        req.params.put("$ministry", req.user == null ? "" : StubServer.text(req.user.get("PalStarMinistry")));
    }

    static String ministry(StubServer s, String id) {
        JsonArray t = s.table("nejem_ministries");
        synchronized (t) {
            for (JsonElement e : t) if (StubServer.text(e.getAsJsonObject().get("CodeID")).equals(id)) return StubServer.text(e.getAsJsonObject().get("DescAR"));
        }
        return "";
    }

    static JsonArray children(JsonObject reply) {
        JsonElement c = reply.get("ListChildren");
        return c != null && c.isJsonArray() ? c.getAsJsonArray() : new JsonArray();
    }

    static boolean exists(JsonArray t, String field, String value) {
        synchronized (t) {
            for (JsonElement e : t) if (StubServer.text(e.getAsJsonObject().get(field)).equals(value)) return true;
        }
        return false;
    }

    /** Adds one to the counter field of the records of a table whose key field has this value. */
    static void count(StubServer s, String table, String key, String value, String field) {
        JsonArray t = s.table(table);
        synchronized (t) {
            for (JsonElement e : t) {
                JsonObject o = e.getAsJsonObject();
                if (StubServer.text(o.get(key)).equals(value)) o.addProperty(field, String.valueOf(StubServer.parseLong(StubServer.text(o.get(field)), 0) + 1));
            }
        }
    }
}
