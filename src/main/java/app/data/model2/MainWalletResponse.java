/*
 * Carries the main-wallet reply decoded by Gson: a message, a status code and the wallet balance,
 * read back through getters.
 */
package app.data.model2;

import com.google.gson.annotations.SerializedName;

public class MainWalletResponse{

	@SerializedName("Message")
	private String message;

	@SerializedName("StatusCode")
	private String statusCode;

	@SerializedName("MainWallet")
	private String mainWallet;

	public String getMainWallet(){
		return mainWallet;
	}

	public String getMessage(){
		return message;
	}

	public String getStatusCode(){
		return statusCode;
	}

	@Override
 	public String toString(){
		return 
			"MainWalletResponse{" + 
			"message = '" + message + '\'' + 
			",statusCode = '" + statusCode + '\'' + 
			",mainWallet = '" + mainWallet + '\'' + 
			"}";
		}
}
