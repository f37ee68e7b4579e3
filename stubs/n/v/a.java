package n.v;

import java.nio.charset.Charset;

// Stand-in: obfuscated name of the Kotlin standard library (kotlin.text.Charsets).
public final class a {
    public static final Charset a = kotlin.text.Charsets.UTF_8;
}
