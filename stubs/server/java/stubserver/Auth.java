package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;
import stubserver.StubServer.Route;

/**
 * The sign-in part of stubs/server: the ministry's token call (password or SSO token), the one-time code
 * that a new device must confirm, password recovery and change, and the SSO provider's token calls.
 * Users are the records of data/users.json, the same accounts the delegates screens manage (routes/delegates.routes);
 * fields the app never sees (Password, Mobile, Otp, SsoUser, SsoPassword, PermissionIds) stay on the server. A user's
 * Permissions at sign-in are its PermissionIds; a user with Otp "1" confirms each new device (DEVICE_ID, which CleanDeviceID clears).
 */
class Auth {
    static final Set<String> PRIVATE = Set.of("Password", "Mobile", "Otp", "SsoUser", "SsoPassword", "PermissionIds");

    final StubServer server;
    /** Device id to the code last sent to it, and to the user it was sent for. */
    final Map<String, String> codes = new ConcurrentHashMap<>();
    final Map<String, String> codeUser = new ConcurrentHashMap<>();
    /** SSO access and refresh tokens to the SSO user they were issued for. */
    final Map<String, String> ssoAccess = new ConcurrentHashMap<>();
    final Map<String, String> ssoRefresh = new ConcurrentHashMap<>();

    Auth(StubServer server) {
        this.server = server;
    }

    JsonObject user(String userName) {
        return find("UserName", userName);
    }

    JsonObject find(String field, String value) {
        JsonArray users = server.table("users");
        synchronized (users) {
            for (JsonElement e : users) {
                JsonObject u = e.getAsJsonObject();
                if (StubServer.text(u.get(field)).equalsIgnoreCase(value)) return u;
            }
        }
        return null;
    }

    Reply handle(Route r, Request req) {
        switch (r.handler) {
            case "auth.token":
                return token(req);
            case "auth.verify":
                return verify(req);
            case "auth.resend":
                return resend(req);
            case "auth.recover":
                return recover(req);
            case "auth.change":
                return change(req);
            case "auth.property":
                return new Reply(200, server.table(r.table).get(0).deepCopy());
            case "auth.sso":
                return ssoToken(req);
            case "auth.logout":
                server.sessions.remove(req.authorization.toLowerCase());
                return message(200, 1, "تم تسجيل الخروج");
            default:
                throw new IllegalStateException("unknown handler " + r.handler);
        }
    }

    /** auth/moi-token-v2: user name and password, or the SSO token of the MtitToken form. */
    Reply token(Request req) {
        JsonObject u;
        String mtit = req.get("MtitToken");
        if ("true".equalsIgnoreCase(req.get("PrivateAccount"))) {
            u = user(String.valueOf(req.get("username")));
            if (u == null || !StubServer.text(u.get("Password")).equals(req.get("password"))) {
                return StubServer.error(401, -1, "اسم المستخدم أو كلمة المرور غير صحيحة");
            }
        } else {
            String sso = mtit == null ? null : ssoAccess.get(mtit);
            u = sso == null ? null : find("SsoUser", sso);
            if (u == null) return StubServer.error(401, -4, "جلسة الدخول الموحد غير صالحة");
        }
        String name = StubServer.text(u.get("UserName"));
        String device = String.valueOf(req.get("DeviceID"));
        if ("1".equals(StubServer.text(u.get("Otp"))) && !StubServer.text(u.get("DEVICE_ID")).equals(device)) {
            send(name, device);
            return StubServer.error(401, -3, "تم إرسال كود التحقق إلى جوالك");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        server.sessions.put("bearer " + token, name);
        JsonObject result = new JsonObject();
        for (Map.Entry<String, JsonElement> e : u.entrySet()) {
            if (!PRIVATE.contains(e.getKey())) result.add(e.getKey(), e.getValue().deepCopy());
        }
        result.remove("UserName");
        result.addProperty("Permissions", StubServer.text(u.get("PermissionIds")).replace(",", ""));
        result.addProperty("userName", name);
        result.addProperty("access_token", token);
        result.addProperty("token_type", "bearer");
        result.addProperty("expires_in", 86400);
        result.addProperty("MtitToken", mtit == null ? "" : mtit);
        result.addProperty("MtitRefresh", String.valueOf(req.get("MtitRefresh") == null ? "" : req.get("MtitRefresh")));
        JsonObject o = new JsonObject();
        o.addProperty("StatusCode", 1);
        o.addProperty("Message", "");
        o.add("Result", result);
        return new Reply(200, o);
    }

    void send(String user, String device) {
        String code = String.format("%04d", server.random.nextInt(10000));
        codes.put(device, code);
        codeUser.put(device, user);
        System.out.println("[sms] code for " + user + " on device " + device + ": " + code);
    }

    Reply verify(Request req) {
        String device = String.valueOf(req.get("DeviceID"));
        String code = codes.get(device);
        if (code == null) return StubServer.error(400, -2, "انتهت صلاحية كود التحقق");
        if (!code.equals(req.get("Code"))) return StubServer.error(400, -1, "كود التحقق غير صحيح");
        codes.remove(device);
        JsonObject u = user(codeUser.remove(device));
        if (u != null) u.addProperty("DEVICE_ID", device);
        return message(200, 1, "تم تأكيد الجهاز");
    }

    Reply resend(Request req) {
        String device = String.valueOf(req.get("DeviceID"));
        String user = codeUser.get(device);
        if (user == null) return StubServer.error(400, -1, "لا يوجد طلب تحقق لهذا الجهاز");
        send(user, device);
        return message(200, 1, "تم إعادة إرسال كود التحقق");
    }

    /** auth/PasswordRecovery: the user's mobile must match; the new password goes out by "SMS" (printed). */
    Reply recover(Request req) {
        JsonObject u = user(String.valueOf(req.get("UserName")));
        if (u == null || !StubServer.text(u.get("Mobile")).equals(req.get("Mobile"))) {
            return StubServer.error(400, -1, "اسم المستخدم أو رقم الموبايل غير صحيح");
        }
        String password = String.format("%06d", server.random.nextInt(1000000));
        u.addProperty("Password", password);
        u.addProperty("IsActivePass", "0");
        System.out.println("[sms] new password for " + u.get("UserName").getAsString() + ": " + password);
        return message(200, 1, "تم إرسال كلمة مرور جديدة إلى جوالك");
    }

    /** ChangeUserPassword: the signed-in user's old password must match. */
    Reply change(Request req) {
        JsonObject u = req.user;
        if (!StubServer.text(u.get("Password")).equals(req.get("PasswordOld"))) {
            return messages("كلمة المرور الحالية غير صحيحة");
        }
        String password = String.valueOf(req.get("Password"));
        if (password.length() < 6) return messages("كلمة المرور قصيرة");
        u.addProperty("Password", password);
        u.addProperty("IsActivePass", "1");
        return message(200, 1, "تم تغيير كلمة المرور بنجاح");
    }

    /** The SSO provider's token call: grant_type password (user name and password) or refresh_token. */
    Reply ssoToken(Request req) {
        String ssoUser;
        String refresh = req.get("refresh_token");
        if (refresh != null && !refresh.isEmpty()) {
            ssoUser = ssoRefresh.remove(refresh);
            if (ssoUser == null) return StubServer.error(400, -1, "invalid_grant");
        } else {
            JsonObject u = find("SsoUser", String.valueOf(req.get("username")));
            if (u == null || !StubServer.text(u.get("SsoPassword")).equals(req.get("password"))) {
                return StubServer.error(400, -1, "اسم المستخدم أو كلمة المرور غير صحيحة");
            }
            ssoUser = u.get("SsoUser").getAsString();
        }
        String access = UUID.randomUUID().toString(), next = UUID.randomUUID().toString();
        ssoAccess.put(access, ssoUser);
        ssoRefresh.put(next, ssoUser);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", access);
        o.addProperty("refresh_token", next);
        o.addProperty("token_type", "Bearer");
        o.addProperty("expires_in", 3600);
        return new Reply(200, o);
    }

    /** This call's errors list their messages under "Messages", as ChangePasswordActivity reads them. */
    static Reply messages(String message) {
        Reply r = StubServer.error(400, -1, message);
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        list.add(message);
        r.body.getAsJsonObject().add("Messages", list);
        return r;
    }

    static Reply message(int code, int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("StatusCode", status);
        o.addProperty("Message", message);
        return new Reply(code, o);
    }
}
