package com.mivalin.android.helper.telegram;

import app.util.WelcomePrefs;
import b.f.d.c;
import b.f.d.d0.q_2;
import b.f.d.j_2;
import b.f.d.o_2;
import b.f.d.r_2;
import b.f.d.t;
import b.f.d.y;

import com.google.gson.internal.Excluder;
import com.mivalin.android.helper.telegram.model.Chat;
import com.mivalin.android.helper.telegram.model.Message;
import com.mivalin.android.helper.telegram.model.StickerSet;
import com.mivalin.android.helper.telegram.model.Update;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

import kotlin.Pair;

import o.f0;
import o.u;
import o.w;
import o.x;

import r.c0;
import r.d0;
import r.e0;
import r.i0;
import r.j0.a.a;
import r.z;
import timber.log.Timber;

public final class TelegramAPIManager {
    public static final String BASE_API_URL = "https://api.telegram.org";
    public static final String BOT_USERNAME = "ExamplePackHelper";
    public static final String TOKEN = "YOUR_BOT_TOKEN";
    public static final long USER_ID = 588199868L;
    public static final Companion Companion = new Companion();
    public final WelcomePrefs prefs;
    public final j_2 gson;
    public final t jsonParser;
    public final TelegramAPI telegramApi;

    public TelegramAPIManager(WelcomePrefs prefs) {
        this.prefs = prefs;

        // gson that serializes nulls and parses leniently
        Excluder excluder = Excluder.DEFAULT;
        y longSerializationPolicy = y.DEFAULT;
        c fieldNamingPolicy = c.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        List factories = new ArrayList<>();
        List hierarchyFactories = new ArrayList<>();
        int factoryCount = factories.size();
        // Both factory lists are empty here, so the capacity is 0 + 0 + 3 = 3 and no custom
        // adapters are added.
        int capacity = hierarchyFactories.size() + factoryCount + 3;
        List allFactories = new ArrayList<>(capacity);
        allFactories.addAll(factories);
        // Added factories are reversed so later registrations take precedence. Hierarchy
        // factories, also reversed, come after them.
        Collections.reverse(allFactories);
        ArrayList reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchyFactories);
        allFactories.addAll(reversedHierarchyFactories);
        this.gson = new j_2(excluder, fieldNamingPolicy, instanceCreators, true, false, false, true, false, true, false, longSerializationPolicy, allFactories);
        jsonParser = new t();

        // retrofit service with a gson converter and an http logging client
        z platform = z.a;
        List converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        // The server is a setting (system property telegram.api.url), by default the Bot API's.
        String baseApiUrl = System.getProperty("telegram.api.url", BASE_API_URL);
        i0.a(baseApiUrl, "baseUrl == null");
        u baseUrl = u.d(baseApiUrl);
        i0.a(baseUrl, "baseUrl == null");
        List<String> pathSegments = baseUrl.f;
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            String errorMessage = "baseUrl must end in /: " + baseUrl;
            throw new IllegalArgumentException(errorMessage);
        }
        j_2 gson = this.gson;
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        a converterFactory = new a(gson);
        i0.a(converterFactory, "factory == null");
        converterFactories.add(converterFactory);
        o.y.b_2 clientBuilder = new o.y.b_2();
        o.n0.a loggingInterceptor = new o.n0.a();
        // request lines carry the bot token, so they are not logged
        o.n0.a.a_2 level = o.n0.a.a_2.NONE;
        if (level == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        loggingInterceptor.b_4 = level;
        clientBuilder.e.add(loggingInterceptor);
        o.y client = new o.y(clientBuilder);
        i0.a(client, "client == null");
        i0.a(client, "factory == null");
        if (baseUrl == null) {
            throw new IllegalStateException("Base URL required.");
        }
        Executor callbackExecutor = platform.a();
        List adapterFactories = new ArrayList<>(callAdapterFactories);
        adapterFactories.addAll(platform.a(callbackExecutor));
        // The capacity covers r.a, the Gson converter and the platform defaults.
        int converterCount = converterFactories.size() + 1;
        int converterCapacity = platform.c() + converterCount;
        List allConverterFactories = new ArrayList<>(converterCapacity);
        // Converters are tried in list order: r.a first, then Gson, then the platform ones.
        // Reordering them changes which converter handles a type.
        allConverterFactories.add(new r.a());
        allConverterFactories.addAll(converterFactories);
        allConverterFactories.addAll(platform.b());
        List unmodifiableConverterFactories = Collections.unmodifiableList(allConverterFactories);
        List unmodifiableAdapterFactories = Collections.unmodifiableList(adapterFactories);
        e0 retrofit = new e0(client, baseUrl, unmodifiableConverterFactories, unmodifiableAdapterFactories, callbackExecutor, false);
        i0.a(TelegramAPI.class);
        // Methods are checked eagerly only when retrofit.f is set. Platform default methods and
        // static methods are skipped.
        if (retrofit.f) {
            z validationPlatform = z.a;
            for (Method method : TelegramAPI.class.getDeclaredMethods()) {
                if (!validationPlatform.a(method) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.a(method);
                }
            }
        }
        // Calls on telegramApi go through this dynamic proxy. The interface has no other
        // implementation.
        Object service = Proxy.newProxyInstance(TelegramAPI.class.getClassLoader(), new Class[]{TelegramAPI.class},
                new d0(retrofit, TelegramAPI.class));
        telegramApi = (TelegramAPI) service;
    }

    /**
     * get a list of updates to get the info of the chat (user) which is interacting with bot
     *
     * @return chat id on success or -1 on failure
     */
    private final long getUpdates() {
        // The blocking call sits outside the try, so network exceptions propagate. Only reading
        // the reply is guarded.
        c0<BaseResponse<List<Update>>> response = telegramApi.getUpdates(TOKEN).m();
        long chatId = -1L;
        try {
            BaseResponse<List<Update>> body = response.b;
            if (body != null) {
                List<Update> result = body.getResult();
                if (result != null) {
                    // Only the first update is read. An empty result list throws, and the catch
                    // leaves chatId at -1.
                    Update update = result.get(0);
                    if (update != null) {
                        Message message = update.getMessage();
                        if (message != null) {
                            Chat chat = message.getChat();
                            if (chat != null) {
                                chatId = chat.getId();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return chatId;
    }

    /**
     * synchronously upload a sticker to telegram servers to add it to an existing sticker set
     *
     * @param file the sticker image file
     * @param userId the owner of the sticker set
     * @param packName the name of the sticker set
     * @param emoji an emoji to assign to the sticker in order to be used to search for it in the sticker pack
     * @return true on success / false on failure
     */
    public final boolean addStickerToSet(File file, long userId, String packName, String emoji) {
        String fileName = file.getName();
        w imageType = w.b("image/*");
        // "png_sticker" is the field name the Bot API expects for the image. The other fields are
        // sent as plain text parts.
        x.b_2 filePartMulti = x.b_2.a("png_sticker", fileName, new o.e0(imageType, file));
        f0 userIdRequestBody = f0.a(w.b("text/plain"), String.valueOf(userId));
        f0 nameRequestBody = f0.a(w.b("text/plain"), packName);
        f0 emojiRequestBody = f0.a(w.b("text/plain"), emoji);
        c0<BaseResponse<Object>> response = telegramApi.addStickerToSet(TOKEN, userIdRequestBody, nameRequestBody, filePartMulti, emojiRequestBody).m();
        // A 2xx reply with a null body returns false without logging anything.
        if (response.a()) {
            BaseResponse<Object> body = response.b;
            if (body != null) {
                if (body.getOk()) {
                    return true;
                }
                Timber.i("unable to add sticker to set: %s", new Object[]{body.getDescription()});
            }
        } else {
            o.i0 errorBody = response.c;
            Timber.i("unable to add sticker to set: %s", new Object[]{errorBody != null ? errorBody.m() : null});
        }
        return false;
    }

    /**
     * synchronously create a new telegram sticker set (i.e. pack of stickers) with the given sticker
     *
     * @param file the sticker image file to create a sticker set with
     * @param userId the owner of the sticker set
     * @param packName the name of the sticker set
     * @param title the title of the sticker set
     * @param emoji an emoji to assign to the sticker in order to be used to search for it in the sticker pack
     * @return `f(true, null)` on success or `f(false, errorDescription)` on failure
     */
    public final Pair<Boolean, String> createNewPackSync(File file, long userId, String packName, String title, String emoji) {
        String fileName = file.getName();
        w imageType = w.b("image/*");
        x.b_2 filePartMulti = x.b_2.a("png_sticker", fileName, new o.e0(imageType, file));
        f0 userIdRequestBody = f0.a(w.b("text/plain"), String.valueOf(userId));
        f0 nameRequestBody = f0.a(w.b("text/plain"), packName);
        f0 titleRequestBody = f0.a(w.b("text/plain"), title);
        f0 emojiRequestBody = f0.a(w.b("text/plain"), emoji);
        c0<BaseResponse<Object>> response = telegramApi.createNewStickerSet(TOKEN, userIdRequestBody, nameRequestBody, titleRequestBody, filePartMulti, emojiRequestBody).m();
        Pair<Boolean, String> result;
        if (response.a()) {
            BaseResponse<Object> body = response.b;
            if (body != null) {
                if (body.getOk()) {
                    return new Pair<>(true, null);
                }
                Timber.i("unable to create sticker pack: %s", new Object[]{body.getDescription()});
            }
            // A 2xx reply with ok false yields its description. A null body yields (false, null).
            result = new Pair<>(false, body != null ? body.getDescription() : null);
        } else {
            o.i0 errorBody = response.c;
            String errorMessage;
            if (errorBody != null) {
                errorMessage = errorBody.m();
            } else {
                errorMessage = null;
            }
            // The error body is parsed as a JSON object. The raw text stays as the message unless
            // "description" holds a primitive, e.g. {"ok":false,"description":"Bad Request: x"}
            // gives "Bad Request: x"; a missing body or one that is no JSON object keeps it too.
            try {
                o_2 json = jsonParser.a(errorMessage);
                r_2 jsonObject = json.d();
                // prefer the "description" field of the error body when it is a primitive
                if (jsonObject.a.a("description") != null) {
                    q_2.e entry = jsonObject.a.a("description");
                    o_2 description = (o_2) (entry != null ? entry.h : null);
                    if (description instanceof b.f.d.u) {
                        errorMessage = ((b.f.d.u) description).l();
                    }
                }
            } catch (RuntimeException notAJsonObject) {
                // errorMessage keeps the raw text
            }
            Timber.i("unable to create sticker pack: %s", new Object[]{errorMessage});
            result = new Pair<>(false, errorMessage);
        }
        return result;
    }

    /**
     * asynchronously delete a sticker from the telegram server, making it no longer be searchable on the pack
     *
     * @param fileId the telegram file id of the sticker to be deleted
     * @param callback to execute callback on fail or success
     */
    public final void deleteSticker(String fileId, APICallback<BaseResponse<Object>> callback) {
        // This returns at once. HTTP errors reach callback.onFail with their status code, and
        // transport errors arrive with TIMEOUT_CODE or UNKNOWN_CODE.
        telegramApi.deleteSticker(TOKEN, fileId).a(callback);
    }

    /**
     * @param fileId the telegram file id of the sticker to be deleted
     * @return `true` on success or `false` on failure
     */
    public final boolean deleteStickerSync(String fileId) {
        c0<BaseResponse<Object>> response = telegramApi.deleteSticker(TOKEN, fileId).m();
        // A non-2xx reply returns false without logging the error body.
        if (response.a()) {
            BaseResponse<Object> body = response.b;
            if (body != null) {
                if (body.getOk()) {
                    return true;
                }
                Timber.i("unable to get delete sticker file: %s", new Object[]{body.getDescription()});
            }
        }
        return false;
    }

    /**
     * get the basic details of a created sticker pack
     *
     * @param name the pack name
     * @return `f(answerReceived, stickerSet)`, the sticker set being null when it could not be obtained
     */
    public final Pair<Boolean, StickerSet> getStickerSetSync(String name) {
        c0<BaseResponse<StickerSet>> response = telegramApi.getStickerSet(TOKEN, name).m();
        // The Boolean means a reply was understood. An error body that parses gives (true, null),
        // while a parse failure falls through to (false, null).
        if (!response.a()) {
            try {
                j_2 gson = this.gson;
                o.i0 errorBody = response.c;
                Timber.i("unable to get sticker pack list: %s", new Object[]{gson.a(errorBody != null ? errorBody.m() : null, BaseResponse.class).getDescription()});
                return new Pair<>(true, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A 2xx reply with ok false gives (true, null). A null body falls through to (false,
            // null).
            BaseResponse<StickerSet> body = response.b;
            if (body != null) {
                if (body.getOk()) {
                    return new Pair<>(true, body.getResult());
                }
                Timber.i("unable to get sticker pack list: %s", new Object[]{body.getDescription()});
                return new Pair<>(true, null);
            }
        }
        return new Pair<>(false, null);
    }

    public final String getBotUserName() {
        return BOT_USERNAME;
    }

    public final long getUserId() {
        return USER_ID;
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
