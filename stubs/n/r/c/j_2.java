package n.r.c;

// Stand-in: obfuscated name of the Kotlin standard library (kotlin.jvm.internal.Lambda).
public abstract class j_2 extends kotlin.jvm.internal.Lambda {
    public j_2(int arity) {
        super(arity);
    }
}
