/*
 * Wraps a byte array in its own copy, with equality, hash code and text form based on the
 * contents; toString shows the bytes in hex inside "Bytes(...)".
 */
package app.bytes;

import encoding.HexFormat;

import java.util.Arrays;

public final class Bytes {
    public final byte[] data;

    // Copies the first length bytes so later changes to the source array are not seen
    public Bytes(byte[] bytes, int length) {
        data = new byte[length];
        System.arraycopy(bytes, 0, data, 0, length);
    }

    /**
     * Rejects null with an explicit NullPointerException, then copies the whole array.
     */
    public static Bytes copyOf(byte[] bytes) {
        if (bytes == null) {
            throw new NullPointerException("data must be non-null");
        }
        int length = bytes.length;
        return new Bytes(bytes, length);
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof Bytes)) {
            return false;
        }
        // Two instances compare equal whenever their bytes match, which keeps equals consistent
        // with the content-based hashCode below.
        return Arrays.equals(((Bytes) o).data, data);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public final String toString() {
        return "Bytes(" + HexFormat.format(data) + ")";
    }
}
