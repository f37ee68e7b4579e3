package j.p;

// Stand-in: obfuscated AndroidX name (androidx.lifecycle.LifecycleOwner).
public interface j_2 extends androidx.lifecycle.LifecycleOwner {}
