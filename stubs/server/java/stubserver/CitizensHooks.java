package stubserver;

import com.google.gson.JsonObject;

import java.util.List;

/** The citizens area's handlers that the table handlers can't express. */
final class CitizensHooks {
    private CitizensHooks() {
    }

    /** GET Quota: the signed-in user's quota, with the message the search screen shows in its quota box. */
    static StubServer.Reply quota(StubServer s, StubServer.Route r, StubServer.Request req) {
        JsonObject o = new JsonObject();
        String remain = StubServer.text(req.user.get("RemainQuota"));
        String total = StubServer.text(req.user.get("TotalCurrentQuota"));
        o.addProperty("RemainQuota", remain);
        o.addProperty("TotalCurrentQuota", StubServer.parseInt(total, 0));
        o.addProperty("Message", "رصيدك المتبقي " + remain + " استعلام من " + total);
        return new StubServer.Reply(200, o);
    }

    /** POST CitizenSearch: refused (StatusCode -1) when the user has no queries left, else a page of matches. */
    static StubServer.Reply search(StubServer s, StubServer.Route r, StubServer.Request req) {
        if (StubServer.parseInt(StubServer.text(req.user.get("RemainQuota")), 0) <= 0) {
            JsonObject o = new JsonObject();
            o.addProperty("StatusCode", -1);
            o.addProperty("Message", "لا يوجد لديك رصيد من الاستعلامات");
            return new StubServer.Reply(200, o);
        }
        List<JsonObject> hits = s.filter(s.table(r.table), r, req);
        int size = Integer.parseInt(r.opt("size", "10"));
        int page = Math.max(1, StubServer.parseInt(req.get("page"), 1));
        int from = Math.min(hits.size(), (page - 1) * size);
        return s.envelope(r, req, hits.subList(from, Math.min(hits.size(), from + size)), null, hits.size(),
                (hits.size() + size - 1) / size, page);
    }
}
