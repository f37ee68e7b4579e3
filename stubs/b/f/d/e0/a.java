package b.f.d.e0;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

// Stand-in: obfuscated name of Gson (com.google.gson), handing on to the real Gson 2.8: TypeToken of a type.
public final class a<T> {
    public final TypeToken<T> token;

    @SuppressWarnings("unchecked")
    public a(Type type) {
        this.token = (TypeToken<T>) TypeToken.get(type);
    }
}
