package b.f.b.a.g.a;

// Stand-in for an internal provider type of the ads SDK (not served); the code only passes it on.
public interface rh1 {}
