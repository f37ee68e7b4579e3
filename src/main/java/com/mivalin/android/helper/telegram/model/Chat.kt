/*
 * Holds only the numeric chat id that Gson reads from "id".
 */
package com.mivalin.android.helper.telegram.model

import com.google.gson.annotations.SerializedName

data class Chat(
    @SerializedName("id")
    var id: Long
)
