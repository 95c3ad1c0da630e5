package ps.moi.services.SMS.helper;

import org.json.JSONObject;

import retrofit2.Response;

/** Reads the SMS server's error replies. */
public final class ErrorBody {

    private ErrorBody() {
    }

    /** The reply's "Message", or the general error text when the body is not JSON with one. */
    public static String message(Response<?> response) {
        try {
            return new JSONObject(response.errorBody().string()).getString("Message");
        } catch (Exception e) {
            return "حدث خطأ في الإتصال بالسيرفر";
        }
    }
}
