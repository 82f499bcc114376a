/*
 * Wraps the users-list reply decoded by Gson: a message, a status code and the Data array as
 * UserItem objects, the list that ChildDetailsAdapter shows.
 */
package app.data.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UsersListResponse{

	@SerializedName("Message")
	private String message;

	@SerializedName("Data")
	private List<UserItem> data;

	@SerializedName("StatusCode")
	private String statusCode;

	public List<UserItem> getData(){
		// Null when the reply has no Data key; check before handing it to an adapter, whose
		// getItemCount calls size on it.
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
		return 
			"UsersListResponse{" + 
			"message = '" + message + '\'' + 
			",data = '" + data + '\'' + 
			",statusCode = '" + statusCode + '\'' + 
			"}";
		}
}
