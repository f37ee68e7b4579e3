/*
 * Static helpers that join strings by concatenation or StringBuilder chains, plus a few that
 * forward arguments to lettered classes and return their result. The class holds no state, and no
 * method depends on another having been called first. Methods that take a StringBuilder append to
 * the caller's builder and return its full contents, not just the appended text.
 */
package app.util2;

import android.os.Parcel;
import android.os.RemoteException;

import androidx.recyclerview.widget.RecyclerView;

import b.d.a.e.f;
import b.f.b.a.g.a.ah;
import b.f.b.a.g.a.rh1;

import java.util.LinkedHashMap;

import org.xml.sax.Attributes;
import org.xmlpull.v1.XmlPullParser;

import q.a.c.e.b_2;
import q.a.c.e.c;
import q.a.c.e.d;

/** Thin aliases around String concatenation and a few cross-cutting helpers. */
public class StringHelper {

  public static String concat(String a, String b) {
    return a + b;
  }

  public static String concat3(String a, String b, String c) {
    return a + b + c;
  }

  public static String concatWithInt(String prefix, int number) {
    return prefix + number;
  }

  public static String concatWithFragment(
      String prefix, androidx.fragment.app.Fragment fragment, String suffix) {
    return prefix + fragment + suffix;
  }

  /**
   * Only a passes through f.c; b, c and d are added unchanged.
   */
  public static int sumOfFour(int a, int b, int c, int d) {
    return f.c(a) + b + c + d;
  }

  public static StringBuilder newBuilder(String prefix) {
    return new StringBuilder().append(prefix);
  }

  public static StringBuilder newBuilderPair(String prefix, String value) {
    return new StringBuilder().append(prefix).append(value);
  }

  /**
   * a is the builder's initial capacity, not a limit; a longer result simply grows the builder.
   */
  public static StringBuilder newBuilderWith(int a, String first, String second, String third, String fourth) {
    return new StringBuilder(a).append(first).append(second).append(third).append(fourth);
  }

  /**
   * initialLength here and in the join methods below only sizes the builder, so a wrong value
   * changes allocation but not the result.
   */
  public static String joinWithInt(int initialLength, String prefix, int number) {
    return new StringBuilder(initialLength).append(prefix).append(number).toString();
  }

  public static String joinMixed(int initialLength, String prefix, int number, String value, int suffix) {
    return new StringBuilder(initialLength).append(prefix).append(number).append(value).append(suffix).toString();
  }

  public static String joinTwo(int initialLength, String first, String second) {
    return new StringBuilder(initialLength).append(first).append(second).toString();
  }

  public static String joinThree(int initialLength, String first, String second, String third) {
    return new StringBuilder(initialLength).append(first).append(second).append(third).toString();
  }

  public static String joinFour(int initialLength, String first, String second, String third, String fourth) {
    return new StringBuilder(initialLength)
        .append(first).append(second).append(third).append(fourth).toString();
  }

  /**
   * The simple name appears twice: class Foo with prefix "x", first "<" and second ">" gives
   * "xFoo<Foo>".
   */
  public static String appendSimpleNames(Class<?> clazz, StringBuilder prefix, String first, String second) {
    prefix.append(clazz.getSimpleName());
    prefix.append(first);
    prefix.append(clazz.getSimpleName());
    prefix.append(second);
    return prefix.toString();
  }

  public static String appendPair(StringBuilder base, String first, String second) {
    base.append(first);
    base.append(second);
    return base.toString();
  }

  /**
   * String.valueOf turns null into "null", so a null str counts as 4 characters.
   */
  public static int lengthPlus(String str, int extra) {
    return String.valueOf(str).length() + extra;
  }

  public static String appendExceptionLabel(RecyclerView viewHolder, StringBuilder builder) {
    // exceptionLabel() is not public: the same label from the view's public parts
    builder.append(" " + viewHolder + ", adapter:" + viewHolder.getAdapter() + ", layout:" + viewHolder.getLayoutManager() + ", context:" + viewHolder.getContext());
    return builder.toString();
  }

  public static String appendPositionDescription(
      XmlPullParser parser, StringBuilder builder, String suffix) {
    builder.append(parser.getPositionDescription());
    builder.append(suffix);
    return builder.toString();
  }

  /** Compute {@code x * width / total + translate}. */
  public static int scaleAndOffset(int x, int width, int total, int translate) {
    // Multiplies before the truncating division: x = 5, width = 3, total = 4, translate = 1 gives
    // 15 / 4 = 3, then 3 + 1 = 4. A total of 0 throws ArithmeticException, and a large x * width
    // can overflow int.
    return x * width / total + translate;
  }

  public static void putChecked(
      String type, String where, rh1 serviceHandle,
      String handleType, LinkedHashMap crates,
      String object, rh1 value) {
    // The map is only written after both ah.a calls return.
    ah.a((Object) type, where);
    ah.a(serviceHandle, handleType);
    crates.put(object, value);
  }

  public static int parseAlignOrdinal(Attributes attrs, int index) {
    // Returns the ordinal of the value that b.c.a.i.g.a gives for the attribute's local name at
    // index.
    return b.c.a.i.g.a(attrs.getLocalName(index)).ordinal();
  }

  public static d newConfig(
      b_2 settings, c style,
      boolean selfie, boolean front,
      int degree) {
    // Writes style into the caller's settings before building the result, so the caller sees that
    // change.
    settings.f = style;
    return new d(selfie, front, degree);
  }

  public static RemoteException remoteError(String message, Throwable t) {
    // The exception is returned rather than thrown and carries neither message nor t, so the
    // caller must throw it.
    ah.c(message, t);
    return new RemoteException();
  }

  /** Read a binder handle and recycle the parcel. */
  public static b.f.b.a.e.a readBinder(Parcel p) {
    b.f.b.a.e.a handle = b.f.b.a.e.a.a_2.a(p.readStrongBinder());
    // The parcel is recycled here, so the caller must not read from p afterwards.
    p.recycle();
    return handle;
  }
}
