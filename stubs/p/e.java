package p;

import java.io.OutputStream;

// Stand-in: obfuscated name of the OutputStream that writes into an Okio Buffer.
public final class e extends OutputStream {
    private final f buffer;

    public e(f buffer) {
        this.buffer = buffer;
    }

    @Override
    public void write(int b) {
        buffer.buffer.writeByte(b);
    }

    @Override
    public void write(byte[] data, int offset, int count) {
        buffer.buffer.write(data, offset, count);
    }
}
