package app.svg;

/**
 * Fast float parser for SVG number strings.
 *
 * <p>Supports:
 *
 * <ul>
 *   <li>'E' notation
 *   <li>under-/overflow
 * </ul>
 *
 * <p>Note that there is no whitespace trimming.<br>
 * There is also no support for hex floats.
 */
public class FloatParser {

  /**
   * Index i holds 10^i up to 38, the largest power of ten below Float.MAX_VALUE.
   */
  public static final float[] POWERS_OF_TEN = {
    1e0f,
    1e1f,
    1e2f,
    1e3f,
    1e4f,
    1e5f,
    1e6f,
    1e7f,
    1e8f,
    1e9f,
    1e10f,
    1e11f,
    1e12f,
    1e13f,
    1e14f,
    1e15f,
    1e16f,
    1e17f,
    1e18f,
    1e19f,
    1e20f,
    1e21f,
    1e22f,
    1e23f,
    1e24f,
    1e25f,
    1e26f,
    1e27f,
    1e28f,
    1e29f,
    1e30f,
    1e31f,
    1e32f,
    1e33f,
    1e34f,
    1e35f,
    1e36f,
    1e37f,
    1e38f,
  };

  public static final float[] NEGATIVE_POWERS_OF_TEN = {
    1e-0f,
    1e-1f,
    1e-2f,
    1e-3f,
    1e-4f,
    1e-5f,
    1e-6f,
    1e-7f,
    1e-8f,
    1e-9f,
    1e-10f,
    1e-11f,
    1e-12f,
    1e-13f,
    1e-14f,
    1e-15f,
    1e-16f,
    1e-17f,
    1e-18f,
    1e-19f,
    1e-20f,
    1e-21f,
    1e-22f,
    1e-23f,
    1e-24f,
    1e-25f,
    1e-26f,
    1e-27f,
    1e-28f,
    1e-29f,
    1e-30f,
    1e-31f,
    1e-32f,
    1e-33f,
    1e-34f,
    1e-35f,
    1e-36f,
    1e-37f,
    1e-38f,
  };

  /**
   * After parse this points at the first character not consumed, so a caller can continue reading
   * from there.
   */
  public int position;

  public FloatParser() {
  }

  public float parse(String input, int position, int end) {
    this.position = position;

    // An empty range gives NaN and consumes nothing.
    if (this.position >= end) {
      return Float.NaN;
    }

    boolean negative = false;
    // A lone sign is consumed, and the empty digit run after it then gives NaN.
    switch (input.charAt(this.position)) {
      case '+':
        this.position++;
        break;

      case '-':
        negative = true;
        this.position++;
        break;

      default:
        // NOP
    }

    int start = this.position;

    int n = 0; // number of digits
    int s = 0; // pending trailing zeroes, later the decimal scale
    int leadingZeroes = 0;
    boolean decimalSeen = false;
    int dp = 0; // decimal point position
    long d = 0; // digits
    // Digits go into d without the point. Leading zeroes are dropped, and zeroes after a digit
    // wait in s until another non-zero digit arrives, so "1200" ends with d = 12 and s = 2.
    for (; this.position < end; this.position++) {
      char c = input.charAt(this.position);
      if (c == '0') {
        if (n == 0) {
          leadingZeroes++;
        } else {
          s++; // only applied once a non-zero digit follows
        }
      } else if (c >= '1' && c <= '9') {
        int nn = n + s;

        // apply the pending zeroes
        for (; s > 0; s--) {
          if (d > 0x0CCCCCCCCCCCCCCCL) {
            return Float.NaN; // can't represent number in float
          }
          d *= 10;
        }

        // add this digit
        if (d > 0x0CCCCCCCCCCCCCCCL) {
          return Float.NaN; // can't represent number in float
        }
        d *= 10;
        d += c - '0';

        // determine final position of this digit
        n = nn + 1;
        if (d < 0) {
          return Float.NaN; // can't represent number in float
        }
      } else if (c == '.') {
        if (decimalSeen) {
          // A second point ends the number, so "1.2.3" reads 1.2 and leaves position on the second
          // point.
          break; // duplicate decimal point
        }

        dp = this.position - start;
        decimalSeen = true;
      } else {
        break;
      }
    }

    // (partial) no digits?
    if (decimalSeen && this.position == dp + 1) {
      return Float.NaN;
    }

    // only zeroes: count them as a single digit
    if (n == 0) {
      // A bare sign such as "+" gives NaN, while "000" gives d = 0 counted as one digit.
      if (leadingZeroes == 0) {
        return Float.NaN;
      }
      n = 1;
    }

    // if decimal point, all we need to do is match digits to decimal powers
    if (decimalSeen) {
      // For "10.5", dp = 2 and n = 3, so s = -1 and d = 105 becomes 10.5. Any held trailing zeroes
      // after the point are dropped here.
      s = dp - leadingZeroes - n;
    }

    // scientific notation
    // POSITION: 'd' is now the digit representation of the number, 's' is the scale
    if (this.position < end && (input.charAt(this.position) == 'e' || input.charAt(this.position) == 'E')) {
      this.position++;
      // An "e" at the end of the range gives NaN.
      if (this.position == end) {
        return Float.NaN;
      }

      boolean signed = false;
      boolean hasExponent = true;
      char sign = input.charAt(this.position);
      switch (sign) {
        case '+':
          this.position++;
          break;

        case '-':
          signed = true;
          this.position++;
          break;

        default:
          if (sign < '0' || sign > '9') {
            // not an exponent after all: step back onto the 'e'
            this.position--;
            // So "5em" parses as 5 and leaves the "e" for the caller.
            hasExponent = false;
          }
      }

      if (hasExponent) {
        // now parse the remainder as int
        int expStart = this.position;
        int exponent = 0;
        for (; this.position < end; this.position++) {
          char c = input.charAt(this.position);
          if (c < '0' || c > '9') {
            // no more digits; leave
            break;
          }
          // add this digit
          // (Integer.MAX_VALUE - 9) / 10: one more digit still fits the int
          if (exponent > 0x0CCCCCCB) {
            return Float.NaN; // can't represent number in float
          }
          exponent = exponent * 10 + (c - '0');
        }

        // For example, "1e+" has no exponent digits.
        if (this.position == expStart) {
          return Float.NaN; // no digits
        }

        if (signed) {
          s -= exponent;
        } else {
          s += exponent;
        }
      }
    }

    // digits plus scale give the magnitude
    n = s + n;

    // shortcuts
    if (n > 39) {
      // n now counts digits left of the point; for 1.5 it is 1. A float ends near 3.4e38 and its
      // smallest non-zero value is near 1.4e-45. Since at least one digit was counted, n <= 39
      // also keeps s <= 38, inside POWERS_OF_TEN.
      return Float.NaN; // can't represent number in float
    }
    if (n < -44) {
      return Float.NaN; // too small for float
    }

    // long to float rounds once d exceeds 2^24 = 16777216, so only about seven significant digits
    // survive exactly.
    float f = d;

    // zero stays zero, keeping its sign
    if (d != 0) {
      if (s > 0) {
        // scale up
        float scale = POWERS_OF_TEN[s];
        f *= scale;
      } else if (s < 0) {
        // scale down
        while (s < -38) {
          // scale by a factor of 1e-20 first
          f = (float) (f * 1e-20);
          // The table stops at 1e-38, so 1e-20 is applied until s fits and s is raised to match.
          s += 20;
        }

        float scale = NEGATIVE_POWERS_OF_TEN[-s];
        f *= scale;
      }
    }

    // The sign goes on last, so "-0" yields -0.0f.
    return negative ? -f : f;
  }
}
