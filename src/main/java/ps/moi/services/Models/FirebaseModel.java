package ps.moi.services.Models;

/**
 * Class Name : FirebaseModel
 * The remote configuration node "moi_ecitizen" of the Firebase database: the base URLs that may
 * replace those of Config, and the system name sent with each login. Firebase fills the public
 * fields by name, so each field is named as the node's key; a missing key stays null.
 */

public class FirebaseModel {
    public String domain;
    public String domain_njm;
    public String app_url;
    public String system;

    public FirebaseModel() {
    }

    public String getDomain() {
        return domain;
    }

    public String getDomain_njm() {
        return domain_njm;
    }

    public String getApp_url() {
        return app_url;
    }

    public String getSystem() {
        return system;
    }
}
