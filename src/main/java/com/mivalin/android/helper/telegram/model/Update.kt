/*
 * Wraps one incoming update: its numeric id plus the Message it carries.
 */
package com.mivalin.android.helper.telegram.model

import com.google.gson.annotations.SerializedName

data class Update(
    @SerializedName("update_id")
    var update_id: Int,
    @SerializedName("message")
    var message: Message
)
