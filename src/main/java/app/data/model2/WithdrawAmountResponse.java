/*
 * Decodes the withdrawal-report reply: a message, a status code, the list of WithdrawItem rows,
 * and pending, failed and success totals kept as strings.
 */
package app.data.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WithdrawAmountResponse{

	@SerializedName("TotalPending")
	private String totalPending;

	@SerializedName("TotalFailed")
	private String totalFailed;

	@SerializedName("Message")
	private String message;

	@SerializedName("TotalSuccess")
	private String totalSuccess;

	@SerializedName("Data")
	private List<WithdrawItem> data;

	@SerializedName("StatusCode")
	private String statusCode;

	public List<WithdrawItem> getData(){
		return data;
	}

	public String getMessage(){
		return message;
	}

	public String getStatusCode(){
		return statusCode;
	}

	@Override
 	public String toString(){
		// The label reads WithDrawAmtResponse rather than the class name, which matters when
		// searching logs.
		return 
			"WithDrawAmtResponse{" + 
			"totalPending = '" + totalPending + '\'' + 
			",totalFailed = '" + totalFailed + '\'' + 
			",message = '" + message + '\'' + 
			",totalSuccess = '" + totalSuccess + '\'' + 
			",data = '" + data + '\'' + 
			",statusCode = '" + statusCode + '\'' + 
			"}";
		}
}
