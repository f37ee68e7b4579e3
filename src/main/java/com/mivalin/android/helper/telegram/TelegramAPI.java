/*
 * Declares the Telegram Bot API calls used by TelegramAPIManager, which builds a dynamic proxy
 * over this interface and fills the token path value with TOKEN. Every path therefore takes the
 * form /bot<token>/<method>. The manager runs the returned calls synchronously, except
 * deleteSticker, which also has a form that runs with an APICallback.
 */
package com.mivalin.android.helper.telegram;

import com.mivalin.android.helper.telegram.model.StickerSet;
import com.mivalin.android.helper.telegram.model.Update;

import java.util.List;

import o.f0;
import o.x;

import r.b_2;
import r.k0.d;
import r.k0.e;
import r.k0.j_2;
import r.k0.m_2;
import r.k0.o_2;
import r.k0.q_2;
import r.k0.r_2;

public interface TelegramAPI {

    @e("/bot{token}/getMe")
    b_2<BaseResponse<Object>> getMe(@q_2("token") String token);

    @e("/bot{token}/getUpdates")
    b_2<BaseResponse<List<Update>>> getUpdates(@q_2("token") String token);

    @e("/bot{token}/getStickerSet")
    b_2<BaseResponse<StickerSet>> getStickerSet(@q_2("token") String token, @r_2("name") String name);

    /**
     * The sticker file part carries its own field name, png_sticker, set when TelegramAPIManager
     * builds it, so it takes no name here; addStickerToSet sends the same parts without a title.
     */
    @j_2
    @m_2("/bot{token}/createNewStickerSet")
    b_2<BaseResponse<Object>> createNewStickerSet(
            @q_2("token") String token,
            @o_2("user_id") f0 userIdRequestBody,
            @o_2("name") f0 nameRequestBody,
            @o_2("title") f0 titleRequestBody,
            @o_2 x.b_2 pngStickerFilePart,
            @o_2("emojis") f0 emojiRequestBody);

    @j_2
    @m_2("/bot{token}/addStickerToSet")
    b_2<BaseResponse<Object>> addStickerToSet(
            @q_2("token") String token,
            @o_2("user_id") f0 userIdRequestBody,
            @o_2("name") f0 nameRequestBody,
            @o_2 x.b_2 pngStickerFilePart,
            @o_2("emojis") f0 emojiRequestBody);

    /**
     * The method name differs from the path's deleteStickerFromSet, and fileId is sent in the
     * sticker field.
     */
    @d
    @m_2("/bot{token}/deleteStickerFromSet")
    b_2<BaseResponse<Object>> deleteSticker(@q_2("token") String token, @r.k0.b_2("sticker") String fileId);
}
