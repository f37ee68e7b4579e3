/*
 * Maps a message's "message_id" and its nested chat object, nothing else.
 */
package com.mivalin.android.helper.telegram.model

import com.google.gson.annotations.SerializedName

data class Message(
    @SerializedName("message_id")
    var messageId: Int,
    @SerializedName("chat")
    var chat: Chat
)
