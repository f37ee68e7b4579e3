/*
 * Reads a response body into one value: it reuses or creates the body's reader, runs the adapter
 * over it, and rejects input with anything after that value.
 */
package r.j0.a;

import b.f.d.a0;
import b.f.d.p_2;

import java.io.IOException;
import java.io.Reader;

import o.i0;

import r.j_2;

public final class c<T> implements j_2 {
  public final b.f.d.j_2 a;
  public final a0<T> b_4;

  public c(b.f.d.j_2 gson, a0<T> adapter) {
    this.a = gson;
    this.b_4 = adapter;
  }

  @Override public Object a(Object value) throws IOException {
    i0 body = (i0) value;
    // Reuse the body's cached reader, creating it on first use
    Reader reader = body.b;
    if (reader == null) {
      reader = new i0.a(body.l(), body.a());
      body.b = reader;
    }
    b.f.d.f0.a jsonReader = a.a(reader);
    Object result;
    try {
      result = b_4.a(jsonReader);
      // Trailing content, e.g. two objects back to back such as {}{}, raises an exception instead
      // of being silently dropped.
      if (jsonReader.z() != b.f.d.f0.b_2.END_DOCUMENT) {
        throw new p_2("JSON document was not fully consumed.");
      }
    } finally {
      // The body is closed on success and on any exception from parsing.
      body.close();
    }
    return result;
  }
}
