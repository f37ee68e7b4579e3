/*
 * Turns one value into an in-memory body: a writer encodes characters as UTF-8 into buffer f,
 * fields of the shared object choose an optional prefix and indentation, the adapter writes the
 * value, and the bytes are wrapped with content type c.
 */
package r.j0.a;

import b.f.d.a0;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import o.c0;
import o.w;

import p.e;
import p.f;

import r.j_2;

public final class b_2<T> implements j_2 {
  /**
   * Every body built here carries this content type, and its charset matches d.
   */
  public static final w c = w.b("application/json; charset=UTF-8");
  public static final Charset d = Charset.forName("UTF-8");

  public final b.f.d.j_2 a;
  public final a0<T> b;

  public b_2(b.f.d.j_2 gson, a0<T> adapter) {
    this.a = gson;
    this.b = adapter;
  }

  @Override public Object a(Object value) throws IOException {
    f buffer = new f();
    Writer writer = new OutputStreamWriter(new e(buffer), d);
    b.f.d.j_2 gson = this.a;
    // Optional non-executable prefix before the JSON output
    if (gson.f) {
      writer.write(")]}'\n");
    }
    b.f.d.f0.c jsonWriter = new b.f.d.f0.c(writer);
    // Pretty-printing settings
    if (gson.g) {
      jsonWriter.e = "  ";
      jsonWriter.f = ": ";
    }
    // Read from the shared object on every call, not cached in this converter.
    jsonWriter.j = gson.e;
    b.a(jsonWriter, (T) value);
    jsonWriter.close();
    return new c0(c, buffer.c());
  }
}
