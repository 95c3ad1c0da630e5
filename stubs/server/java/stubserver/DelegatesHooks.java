package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;
import stubserver.StubServer.Route;

/**
 * What the table handlers can't express for the Delegates screens (routes/delegates.routes): the users' counts, the
 * permission tree with HasPerm, a user group's members, and the calls that fan out over a comma list of users and/or
 * the members of a user group. Users are the accounts of users.json (Seq = UserName), groups delegates_groups.
 */
class DelegatesHooks {

    /** UsersStatistics: six counts over the users. */
    static Reply statistics(StubServer s, Route r, Request req) {
        int total = 0, active = 0, blocked = 0, web = 0, mobile = 0, both = 0;
        JsonArray users = s.table("users");
        synchronized (users) {
            for (JsonElement e : users) {
                JsonObject u = e.getAsJsonObject();
                total++;
                if (get(u, "StatusType").equals("1")) active++;
                if (get(u, "StatusType").equals("-1")) blocked++;
                String type = get(u, "UserLoginType");
                if (type.equals("1")) web++;
                if (type.equals("2")) mobile++;
                if (type.equals("3")) both++;
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("TotalUsers", total);
        result.addProperty("ActiveUsers", active);
        result.addProperty("BlockUsers", blocked);
        result.addProperty("WebUsers", web);
        result.addProperty("MobileUsers", mobile);
        result.addProperty("MobileAndWebUsers", both);
        return reply(r, result);
    }

    /**
     * ListPermission: the tree of delegates_permissions (sections, entries, leaves as listChild), each node's
     * HasPerm "1" when it is among the permissions of user UserId or of permission group GroupPermId.
     */
    static Reply permissions(StubServer s, Route r, Request req) {
        Set<String> held = new LinkedHashSet<>();
        JsonObject user = find(s, "users", "Seq", req.get("UserId"));
        if (user != null) held.addAll(split(get(user, "PermissionIds")));
        JsonObject group = find(s, "delegates_groups", "Id", req.get("GroupPermId"));
        if (group != null) held.addAll(split(get(group, "PermissionId")));
        JsonObject result = new JsonObject();
        result.add("Data", children(s.table("delegates_permissions"), "0", held, 0));
        return reply(r, result);
    }

    private static JsonArray children(JsonArray all, String parent, Set<String> held, int level) {
        JsonArray out = new JsonArray();
        if (level > 2) return out;
        for (JsonElement e : all) {
            JsonObject p = e.getAsJsonObject();
            if (!get(p, "ParenId").equals(parent)) continue;
            JsonObject node = p.deepCopy();
            node.addProperty("HasPerm", held.contains(get(p, "Id")) ? "1" : "0");
            node.add("listChild", children(all, get(p, "Id"), held, level + 1));
            out.add(node);
        }
        return out;
    }

    /** usergroupdetail?Sid=: the members of user group Sid, as the user pickers read them. */
    static Reply members(StubServer s, Route r, Request req) {
        JsonObject group = find(s, "delegates_groups", "Id", req.get("Sid"));
        if (group == null) return StubServer.error(404, -1, r.opt("missmsg", "المجموعة غير موجودة"));
        List<JsonObject> hits = users(s, split(get(group, "PermissionId")));
        return s.envelope(r, req, hits, null, hits.size(), 1, 1);
    }

    /**
     * SaveUserPerm, in its forms: the users are UserId, the list UserIds or the members of user group GroupUserId;
     * the permissions are PermissionIds or those of permission group GroupPermId. One user (UserId) gets exactly
     * these permissions (the tree shows them all); the bulk forms grant them in addition to what each user holds.
     */
    static Reply savePermissions(StubServer s, Route r, Request req) {
        List<JsonObject> targets = targets(s, req.get("UserId") != null ? req.get("UserId") : req.get("UserIds"), req.get("GroupUserId"));
        JsonObject group = find(s, "delegates_groups", "Id", req.get("GroupPermId"));
        List<String> perms = split(group != null ? get(group, "PermissionId") : req.get("PermissionIds"));
        if (targets.isEmpty()) return StubServer.error(404, -1, r.opt("missmsg", "لا يوجد مستخدم"));
        for (JsonObject u : targets) {
            Set<String> now = new LinkedHashSet<>(req.get("UserId") != null ? List.of() : split(get(u, "PermissionIds")));
            now.addAll(perms);
            u.addProperty("PermissionIds", now.isEmpty() ? "" : String.join(",", now) + ",");
        }
        return s.envelope(r, req, targets, targets.get(0), targets.size(), 1, 1);
    }

    /**
     * ChangePassword and CleanDeviceID: UserName is one user or a comma list, GroupPermId a user group ("0" none);
     * each named user gets the route's ":=" values and the sent "=" values (NewPassword=Password).
     */
    static Reply eachUser(StubServer s, Route r, Request req) {
        List<JsonObject> targets = targets(s, req.get("UserName"), req.get("GroupPermId"));
        if (targets.isEmpty()) return StubServer.error(404, -1, r.opt("missmsg", "لا يوجد مستخدم"));
        for (JsonObject u : targets) s.assign(u, r, req, true);
        return s.envelope(r, req, targets, targets.get(0), targets.size(), 1, 1);
    }

    // ---------------------------------------------------------------------------------------------

    /** The users named in a comma list plus the members of user group `group`, each once. */
    private static List<JsonObject> targets(StubServer s, String names, String group) {
        Set<String> seqs = new LinkedHashSet<>(split(names));
        JsonObject g = find(s, "delegates_groups", "Id", group);
        if (g != null && get(g, "Type").equals("2")) seqs.addAll(split(get(g, "PermissionId")));
        return users(s, new ArrayList<>(seqs));
    }

    private static List<JsonObject> users(StubServer s, List<String> seqs) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray users = s.table("users");
        synchronized (users) {
            for (String seq : seqs) {
                for (JsonElement e : users) {
                    if (get(e.getAsJsonObject(), "Seq").equalsIgnoreCase(seq)) out.add(e.getAsJsonObject());
                }
            }
        }
        return out;
    }

    private static JsonObject find(StubServer s, String table, String field, String value) {
        if (value == null || value.isEmpty()) return null;
        JsonArray t = s.table(table);
        synchronized (t) {
            for (JsonElement e : t) {
                if (get(e.getAsJsonObject(), field).equalsIgnoreCase(value)) return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<String> split(String list) {
        List<String> out = new ArrayList<>();
        if (list == null) return out;
        for (String x : Arrays.asList(list.split(","))) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    private static String get(JsonObject o, String field) {
        return StubServer.text(o.get(field));
    }

    private static Reply reply(Route r, JsonObject result) {
        JsonObject o = new JsonObject();
        o.addProperty("StatusCode", 1);
        o.addProperty("Message", r.opt("msg", ""));
        o.add("Result", result);
        return new Reply(200, o);
    }
}
