package n.r.c;

// Stand-in: obfuscated name of the Kotlin standard library (kotlin.jvm.internal.DefaultConstructorMarker).
public final class f {
    private f() {}
}
