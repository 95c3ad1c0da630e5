package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Facilities: what the table handlers can't express (see routes/facilities.routes). */
class FacilitiesHooks {

    /** The facilities list: StaffCount and SubFacilityCount counted from the tables, then a page of matches. */
    static StubServer.Reply list(StubServer s, StubServer.Route r, StubServer.Request req) {
        JsonArray facilities = s.table(r.table), staff = s.table("facilities_staff");
        synchronized (facilities) {
            synchronized (staff) {
                for (JsonElement e : facilities) {
                    JsonObject f = e.getAsJsonObject();
                    String seq = StubServer.text(f.get("Seq"));
                    f.addProperty("StaffCount", String.valueOf(count(staff, "FacilitySeq", seq)));
                    f.addProperty("SubFacilityCount", String.valueOf(count(facilities, "ParentSeq", seq)));
                }
            }
        }
        return s.table(as(r, "page"), req);
    }

    /**
     * AddFacility: saved (an edit when Seq names a facility, else a new one). A code "0" (nothing chosen) is stored
     * empty. On an edit the user who entered the facility stays its UserId and InsertFullName, and the codes the
     * form doesn't send (a sub-facility's place) keep their descriptions.
     */
    static StubServer.Reply save(StubServer s, StubServer.Route r, StubServer.Request req) {
        req.params.replaceAll((k, v) -> k.endsWith("Cd") && "0".equals(v) ? "" : v);
        JsonArray facilities = s.table(r.table);
        synchronized (facilities) {
            JsonObject edited = null;
            for (JsonElement e : facilities) {
                JsonObject f = e.getAsJsonObject();
                String seq = req.get("Seq");
                if (seq != null && !seq.isEmpty() && StubServer.text(f.get("Seq")).equals(seq)) {
                    edited = f;
                    req.params.put("$user", StubServer.text(f.get("UserId")));
                    for (String k : f.keySet()) if (k.endsWith("Cd")) req.params.putIfAbsent(k, StubServer.text(f.get(k)));
                }
            }
            String enteredBy = edited == null ? null : StubServer.text(edited.get("InsertFullName"));
            StubServer.Reply reply = s.table(as(r, "save"), req);
            if (edited != null) edited.addProperty("InsertFullName", enteredBy);
            return reply;
        }
    }

    static int count(JsonArray t, String field, String value) {
        int n = 0;
        for (JsonElement e : t) if (StubServer.text(e.getAsJsonObject().get(field)).equals(value)) n++;
        return n;
    }

    /** The route with another generic handler. */
    static StubServer.Route as(StubServer.Route r, String handler) {
        StubServer.Route x = new StubServer.Route();
        x.method = r.method;
        x.path = r.path;
        x.handler = handler;
        x.table = r.table;
        x.envelope = r.envelope;
        x.params.addAll(r.params);
        x.options.putAll(r.options);
        return x;
    }
}
