/*
 * Carries a version-check response that Gson maps from JSON keys onto Android and iOS version
 * numbers, store URL, feature text, update banners and mandatory-update flags.
 */
package com.ixmeza.fantasy.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson can use the no-argument constructor and keys missing from
 * the JSON keep these defaults.
 */
data class CheckVersionUpdateModel(

@SerializedName( "AndroidAppUrl") var androidAppUrl:String? = "",
@SerializedName( "AndroidAppFeatures") var androidAppFeatures:String?="",
@SerializedName( "AndroidAppVersion") var androidAppVersion: Int = 0,
@SerializedName( "iOSAppVersion") var iOSAppVersion:String?="",
@SerializedName( "iOSUpdateBanner") var iOSUpdateBanner:String?="",
@SerializedName( "IsAndroidAppUpdateMandatory") var isAndroidAppUpdateMandatory:String?="",
@SerializedName( "isiOSAppUpdateMandatory") var isiOSAppUpdateMandatory:String?="",
@SerializedName( "Updatebanner") var updatebanner:String?=""
)
