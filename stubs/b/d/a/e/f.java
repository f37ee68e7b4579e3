package b.d.a.e;

// Stand-in for a size helper of the crash-reporting SDK's encoder (not served): c(value) is the
// number of bytes a value takes as a base-128 varint.
public final class f {
    public static int c(int value) {
        if ((value & ~0x7F) == 0) return 1;
        if ((value & ~0x3FFF) == 0) return 2;
        if ((value & ~0x1FFFFF) == 0) return 3;
        if ((value & ~0xFFFFFFF) == 0) return 4;
        return 5;
    }
}
