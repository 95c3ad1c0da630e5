/*
 * Holds one SMS account entry parsed from JSON, where the key SMS_Credit fills Credit and
 * SMS_Sender fills Sender; Credit is kept as text, not as a number.
 */
package ps.moi.services.SMS.models;

import com.google.gson.annotations.SerializedName;

public class Sms {
	public Sms() {
	}

	@SerializedName("SMS_Credit")
	public String Credit;

	@SerializedName("SMS_Sender")
	public String Sender;

	public String getSender() {
		return Sender;
	}

	public String getCredit() {
		return Credit;
	}

	public void setSender(String sender) {
		Sender = sender;
	}

	public void setCredit(String credit) {
		Credit = credit;
	}


}
