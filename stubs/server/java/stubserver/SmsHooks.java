package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * What the table handlers can't express for the SMS and support routes (sms.routes): a sent message's
 * fan-out and credit, accepted credit, a group's new name on its contacts, a reply appended to an order.
 * The key params of each route pick the record (s.filter); its other params are set by s.assign.
 */
class SmsHooks {

    /** The signed-in user's credit record (sms_userinfo). */
    static JsonObject info(StubServer s, String user) {
        for (JsonElement e : s.table("sms_userinfo")) {
            if (StubServer.text(e.getAsJsonObject().get("UserName")).equalsIgnoreCase(user)) return e.getAsJsonObject();
        }
        return null;
    }

    /**
     * SendMessage: Mobiles (comma-separated, empty entries dropped) becomes reciepts_list and SEND_CNT;
     * count is the message's parts of 70 characters; the user's credit pays parts x numbers. Newest first.
     */
    static StubServer.Reply sendMessage(StubServer s, StubServer.Route r, StubServer.Request req) {
        JsonArray numbers = new JsonArray();
        for (String m : String.valueOf(req.get("Mobiles")).split(",")) {
            if (m.trim().isEmpty() || m.trim().equals("null")) continue;
            JsonObject one = new JsonObject();
            one.addProperty("mobile", m.trim());
            one.addProperty("status", "قيد الإرسال");
            numbers.add(one);
        }
        String text = req.get("Message") == null ? "" : req.get("Message");
        if (numbers.size() == 0 || text.trim().isEmpty()) return StubServer.error(400, -1, "الرجاء تحديد الأرقام ونص الرسالة");
        int parts = (text.length() + 69) / 70;
        JsonObject info = info(s, req.get("$user"));
        long credit = info == null ? 0 : StubServer.parseLong(StubServer.text(info.get("SMS_Credit")), 0);
        if (credit < (long) parts * numbers.size()) return StubServer.error(400, -1, "الرصيد غير كاف لإرسال الرسالة");
        info.addProperty("SMS_Credit", String.valueOf(credit - (long) parts * numbers.size()));
        JsonArray t = s.table(r.table);
        JsonObject rec = new JsonObject();
        synchronized (t) {
            rec.addProperty("ID", String.valueOf(StubServer.nextId(t, "ID")));
            s.assign(rec, r, req, false);
            rec.addProperty("SEND_CNT", String.valueOf(numbers.size()));
            rec.addProperty("count", String.valueOf(parts));
            rec.add("reciepts_list", numbers);
            t.add(rec);
            for (int i = t.size() - 1; i > 0; i--) t.set(i, t.get(i - 1));
            t.set(0, rec);
        }
        return s.envelope(r, req, List.of(rec), rec, 1, 1, 1);
    }

    /** AcceptChargeRequest: sets the accepted count (both names) and adds what it changed to the requester's credit. */
    static StubServer.Reply acceptCharge(StubServer s, StubServer.Route r, StubServer.Request req) {
        String count = String.valueOf(req.get("AcceptedCount")).trim();
        if (!count.matches("[0-9]+")) return StubServer.error(400, -1, "الرجاء ادخال عدد صحيح");
        JsonArray t = s.table(r.table);
        synchronized (t) {
            List<JsonObject> hits = s.filter(t, r, req);
            if (hits.isEmpty()) return s.miss(r);
            JsonObject rec = hits.get(0);
            long before = StubServer.parseLong(StubServer.text(rec.get("AcceptedCount")), 0);
            rec.addProperty("AcceptedCount", count);
            rec.addProperty("Accept_Count", count);
            JsonObject info = info(s, StubServer.text(rec.get("UserName")));
            if (info != null) {
                long credit = StubServer.parseLong(StubServer.text(info.get("SMS_Credit")), 0);
                info.addProperty("SMS_Credit", String.valueOf(credit + Long.parseLong(count) - before));
            }
            return s.envelope(r, req, hits, rec, 1, 1, 1);
        }
    }

    /** EditGroup: renames the user's group and the group name kept on its contacts. */
    static StubServer.Reply editGroup(StubServer s, StubServer.Route r, StubServer.Request req) {
        String name = req.get("Name") == null ? "" : req.get("Name").trim();
        if (name.isEmpty()) return StubServer.error(400, -1, "الرجاء ادخال اسم المجموعة");
        JsonArray t = s.table(r.table);
        synchronized (t) {
            List<JsonObject> hits = s.filter(t, r, req);
            if (hits.isEmpty()) return s.miss(r);
            hits.get(0).addProperty("Name", name);
            for (JsonElement e : s.table("sms_contacts")) {
                JsonObject c = e.getAsJsonObject();
                if (StubServer.text(c.get("GroupID")).equals(req.get("ID")) && StubServer.text(c.get("Owner")).equalsIgnoreCase(req.get("$user"))) {
                    c.addProperty("Group", name);
                }
            }
            return s.envelope(r, req, hits, hits.get(0), 1, 1, 1);
        }
    }

    /** SendReply: appends the reply, signed with the user's full name and the time now, to the order's ListReply. */
    static StubServer.Reply sendReply(StubServer s, StubServer.Route r, StubServer.Request req) {
        String body = req.get("ReplyBoudy") == null ? "" : req.get("ReplyBoudy").trim();
        if (body.isEmpty()) return StubServer.error(400, -1, "الرجاء كتابة الرد");
        JsonArray t = s.table(r.table);
        synchronized (t) {
            List<JsonObject> hits = s.filter(t, r, req);
            if (hits.isEmpty()) return s.miss(r);
            JsonObject reply = new JsonObject();
            reply.addProperty("SenderFullName", req.user == null ? req.get("$user") : StubServer.text(req.user.get("FullName")));
            reply.add("OrderFullDate", s.value("${now|yyyy-MM-dd HH:mm}", reply, req));
            reply.add("OrderDate", s.value("${now|yyyy-MM-dd}", reply, req));
            reply.add("OrderTime", s.value("${now|HH:mm}", reply, req));
            reply.addProperty("ReplyBoudy", body);
            JsonObject order = hits.get(0);
            if (!order.has("ListReply") || !order.get("ListReply").isJsonArray()) order.add("ListReply", new JsonArray());
            order.getAsJsonArray("ListReply").add(reply);
            return s.envelope(r, req, hits, order, 1, 1, 1);
        }
    }
}
