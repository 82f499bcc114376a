/*
 * Holds a withdraw request's reply: message and status code with getters, plus Data typed Object
 * so Gson accepts any JSON shape there, seen only through toString.
 */
package app.data.model2;

import com.google.gson.annotations.SerializedName;

public class WithdrawResponse {

	@SerializedName("Message")
	private String message;

	@SerializedName("Data")
	private Object data;

	@SerializedName("StatusCode")
	private String statusCode;

	public String getMessage() {
		return message;
	}

	public String getStatusCode() {
		return statusCode;
	}

	@Override
	public String toString() {
		return
			"WithDrawResponse{" +
				"message = '" + message + '\'' +
				",data = '" + data + '\'' +
				",statusCode = '" + statusCode + '\'' +
				"}";
	}
}
