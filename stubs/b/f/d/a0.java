package b.f.d;

import com.google.gson.TypeAdapter;

import java.io.IOException;

// Stand-in: obfuscated name of Gson (com.google.gson), handing on to the real Gson 2.8: TypeAdapter; a(writer, value) writes, a(reader) reads.
public final class a0<T> {
    private final TypeAdapter<T> adapter;

    a0(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public final void a(b.f.d.f0.c writer, T value) throws IOException {
        // Copies the writer's indent and null settings in first; Gson's own write reads no such
        // fields.
        writer.applySettings();
        adapter.write(writer, value);
    }

    public final T a(b.f.d.f0.a reader) throws IOException {
        return adapter.read(reader);
    }
}
