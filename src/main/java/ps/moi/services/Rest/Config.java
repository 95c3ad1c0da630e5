package ps.moi.services.Rest;

/**
 * Base URLs of the ministry's servers. Here they point at the replacement server of stubs/server on this
 * machine, one path prefix per server; its port is the setting "moi.server.port". LoginActivity may
 * replace some of them at run time from the remote configuration.
 */
public class Config {
    static final String SERVER = "http://localhost:" + System.getProperty("moi.server.port", "8085") + "/";
    public static String B_URL = SERVER + "app/";
    public static String BASIC_URL_NewECitizen = SERVER + "ecitizen/";
    public static String B_URL_NJM = SERVER + "njm/";
    public static String BASIC_URL_NewSMS = SERVER + "sms/";
    /** Appended to B_URL by the support screens. */
    public static String BASIC_URL_New_Support = "support/";
    public static String B_SSO_URL = SERVER + "sso/";
    /** The system name sent with each login. */
    public static String System_app = "MOI_APP";
}
