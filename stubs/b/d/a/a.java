package b.d.a;

// Stand-in for the crash-reporting kit (not served); it reports nothing.
public final class a {}
