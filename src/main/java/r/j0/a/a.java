/*
 * Turns a reflected Type into converters: both methods pass the type to a.a and wrap the returned
 * adapter, together with the shared field a, in b_2 for outgoing values or c for incoming bodies.
 */
package r.j0.a;

import b.f.d.a0;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import o.f0;
import o.i0;

import r.e0;
import r.j_2;

/**
 * Converter factory that writes request bodies as JSON and reads response bodies from JSON.
 */
public final class a extends j_2.a {

  /**
   * Shared by every converter this factory creates.
   */
  public final b.f.d.j_2 a;

  public a(b.f.d.j_2 gson) {
    this.a = gson;
  }

  @Override public j_2<?, f0> a(Type type,
      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, e0 retrofit) {
    a0<Object> adapter = a.a(new b.f.d.e0.a(type));
    return new b_2<>(a, adapter);
  }

  @Override
  public j_2<i0, ?> a(Type type, Annotation[] annotations, e0 retrofit) {
    a0<Object> adapter = a.a(new b.f.d.e0.a(type));
    return new c<>(a, adapter);
  }
}
