/*
 * Holds the earning-report reply that Gson fills from JSON by the SerializedName keys: a message
 * and status code, the list of StatementItem rows, and credit and debit totals kept as strings.
 * Only deserialisation sets the fields; the class gives them back through getters and prints them
 * all in toString for logging.
 */
package app.data.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EarningReportResponse{

	@SerializedName("Message")
	private String message;

	@SerializedName("Data")
	private List<StatementItem> data;

	@SerializedName("TotalDebit")
	private String totalDebit;

	@SerializedName("StatusCode")
	private String statusCode;

	@SerializedName("TotalCredit")
	private String totalCredit;

	/**
	 * Returns the list as Gson left it, which is null when the reply had no Data key.
	 */
	public List<StatementItem> getData(){
		return data;
	}

	public String getMessage(){
		return message;
	}

	public String getStatusCode(){
		return statusCode;
	}

	public String getTotalCredit(){
		return totalCredit;
	}

	public String getTotalDebit(){
		return totalDebit;
	}

	@Override
 	public String toString(){
		return 
			"EarningReportResponse{" + 
			"message = '" + message + '\'' + 
			",data = '" + data + '\'' + 
			",totalDebit = '" + totalDebit + '\'' + 
			",statusCode = '" + statusCode + '\'' + 
			",totalCredit = '" + totalCredit + '\'' + 
			"}";
		}
}
