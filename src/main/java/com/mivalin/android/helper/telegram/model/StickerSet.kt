/*
 * Describes a named sticker set with its title, mask flag and the Sticker list Gson builds element
 * by element.
 */
package com.mivalin.android.helper.telegram.model

import com.google.gson.annotations.SerializedName

data class StickerSet(
    @SerializedName("name") var name: String,
    @SerializedName("title") var title: String,
    @SerializedName("contains_masks") var containsMasks: Boolean,
    @SerializedName("stickers") var stickers: List<Sticker>
)
