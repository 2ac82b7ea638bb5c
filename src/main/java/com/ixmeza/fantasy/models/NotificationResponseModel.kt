/*
 * Gson fills these classes from a JSON object whose "Records" array becomes a list of Notification
 * entries and whose "TotalRecords" count stays a string. Every parameter has a default, so keys
 * missing from the JSON keep those defaults. An explicit JSON null can still leave nullable fields
 * null.
 */
package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NotificationResponseModel (

	@SerializedName("Records") var records : ArrayList<Notification>? = arrayListOf(),
	@SerializedName("TotalRecords") var totalRecords: String = ""

):Serializable {
	/**
	 * refrenceGUID is typed Any, so Gson keeps whatever JSON type arrives: a string, a Double for
	 * numbers, or a map for objects.
	 */
	data class Notification (

		@SerializedName("EntryDate") var entryDate : String? = "",
		@SerializedName("NotificationID") var notificationID : String? = "",
		@SerializedName("NotificationMessage") var notificationMessage : String? = "",
		@SerializedName("NotificationPatternGUID") var notificationPatternGUID : String? = "",
		@SerializedName("NotificationText") var notificationText : String? = "",
		@SerializedName("ProfilePic") var profilePic : String? = "",
		@SerializedName("RefrenceGUID") var refrenceGUID : Any? = "",
		@SerializedName("RefrenceID") var refrenceID : String? = "",
		@SerializedName("StatusID") var statusID : String? = "",
		@SerializedName("UserGUID") var userGUID : String? = ""

	):Serializable
}
