package n;

// Stand-in: obfuscated name of the Kotlin standard library (kotlin.Lazy).
public interface d<T> extends kotlin.Lazy<T> {}
