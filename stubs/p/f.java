package p;

import okio.Buffer;
import okio.ByteString;

// Stand-in: obfuscated name of Okio's Buffer, handing on to the real Okio; c() is readByteString().
public final class f {
    public final Buffer buffer = new Buffer();

    public final ByteString c() {
        return buffer.readByteString();
    }
}
