/*
 * Gson target for one sticker entry, keyed by the JSON names in each annotation.
 */
package com.mivalin.android.helper.telegram.model

import com.google.gson.annotations.SerializedName

/**
 * Thumb and mask_position are typed Any, so Gson keeps their nested JSON as generic maps.
 */
data class Sticker(
    @SerializedName("file_id") var fileId: String,
    @SerializedName("width") var width: Int,
    @SerializedName("height") var height: Int,
    @SerializedName("thumb") var thumb: Any,
    @SerializedName("emoji") var emoji: String,
    @SerializedName("set_name") var setName: String,
    @SerializedName("mask_position") var mask_position: Any,
    @SerializedName("file_size") var fileSize: Int
)
