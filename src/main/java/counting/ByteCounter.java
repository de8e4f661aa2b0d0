/*
 * Discards everything written and only tallies the byte count that getCount returns; the ranged
 * write first rejects bounds outside the buffer, including an offset plus length that overflows
 * int.
 */
package counting;

import java.io.OutputStream;

final class ByteCounter extends OutputStream {
    private long count = 0L;

    long getCount() {
        return this.count;
    }

    @Override
    public void write(int b) {
        this.count++;
    }

    @Override
    public void write(byte[] buffer) {
        this.count += buffer.length;
    }

    @Override
    public void write(byte[] buffer, int offset, int length) {
        if (offset < 0 || offset > buffer.length || length < 0 || offset + length > buffer.length || offset + length < 0) {
            throw new IndexOutOfBoundsException();
        }
        this.count += length;
    }
}
