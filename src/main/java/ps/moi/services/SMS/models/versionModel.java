/*
 * Carries the Version and Url strings parsed from JSON, each exposed by a getter and setter; no
 * versions are compared here.
 */
package ps.moi.services.SMS.models;

import com.google.gson.annotations.SerializedName;

public class versionModel {
	@SerializedName("Version")
	public String Version;

	@SerializedName("Url")
	public String Url;

	public String getVersion() {
		return Version;
	}

	public void setVersion(String version) {
		Version = version;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}

}
