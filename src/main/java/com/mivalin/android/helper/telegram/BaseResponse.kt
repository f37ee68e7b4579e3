/*
 * Generic reply wrapper that Gson fills, where result carries the typed payload and errorCode
 * reads "error_code".
 */
package com.mivalin.android.helper.telegram

import com.google.gson.annotations.SerializedName

data class BaseResponse<T>(var ok: Boolean = false, var description: String? = null, var result: T? = null, @SerializedName("error_code") var errorCode: Int = 0)
