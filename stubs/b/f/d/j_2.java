package b.f.d;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Excluder;

import java.io.Reader;
import java.util.List;
import java.util.Map;

// Stand-in: obfuscated name of Gson (com.google.gson), handing on to the real Gson 2.8: Gson, built from the settings the code passes. e, f and g are
// serializeNulls, generateNonExecutableJson and prettyPrinting.
public final class j_2 {
    public final Gson gson;
    public final boolean e;
    public final boolean f;
    public final boolean g;
    private final boolean lenient;

    public j_2(Excluder excluder, c fieldNamingPolicy, Map<?, ?> instanceCreators, boolean serializeNulls,
               boolean complexMapKeySerialization, boolean generateNonExecutableJson, boolean htmlSafe,
               boolean prettyPrinting, boolean lenient, boolean serializeSpecialFloatingPointValues,
               y longSerializationPolicy, List<TypeAdapterFactory> factories) {
        // The excluder and instanceCreators arguments are ignored in this stub, unlike Gson's
        // constructor, which uses both.
        GsonBuilder builder = new GsonBuilder().setFieldNamingPolicy(fieldNamingPolicy.real())
                .setLongSerializationPolicy(longSerializationPolicy.real());
        if (serializeNulls) builder.serializeNulls();
        if (complexMapKeySerialization) builder.enableComplexMapKeySerialization();
        if (generateNonExecutableJson) builder.generateNonExecutableJson();
        if (!htmlSafe) builder.disableHtmlEscaping();
        if (prettyPrinting) builder.setPrettyPrinting();
        if (lenient) builder.setLenient();
        if (serializeSpecialFloatingPointValues) builder.serializeSpecialFloatingPointValues();
        for (TypeAdapterFactory factory : factories) {
            builder.registerTypeAdapterFactory(factory);
        }
        this.gson = builder.create();
        this.e = serializeNulls;
        this.f = generateNonExecutableJson;
        this.g = prettyPrinting;
        this.lenient = lenient;
    }

    /** getAdapter(type) */
    public final <T> a0<T> a(b.f.d.e0.a<T> type) {
        return new a0<>(gson.getAdapter(type.token));
    }

    /** newJsonReader(reader) */
    public final b.f.d.f0.a a(Reader reader) {
        b.f.d.f0.a jsonReader = new b.f.d.f0.a(reader);
        jsonReader.setLenient(lenient);
        return jsonReader;
    }

    /** fromJson(json, type) */
    public final <T> T a(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
