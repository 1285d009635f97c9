/*
 * Byte string that keeps the array passed to its constructor and does not copy it. q reports the
 * array length, and h and j both read one byte by index. equals accepts any i0_2: it checks
 * lengths first, then the cached hashes U, then walks the bytes. Other i0_2 kinds are asked to
 * compare themselves with this one.
 */
package com.google.android.gms.internal.auth;

public class j0_2 extends i0_2 {
    public final byte[] W;

    public j0_2(final byte[] bytes) {
        super();
        // The null check makes a null array throw NullPointerException here rather than on a later
        // read.
        bytes.getClass();
        this.W = bytes;
    }

    @Override
    public final boolean equals(final Object obj) {
        boolean result = true;
        if (obj != this) {
            if (obj instanceof i0_2) {
                final int length = this.q();
                if (length != ((i0_2) obj).q()) {
                    return false;
                } else if (this.q() == 0) {
                    result = true;
                } else if (obj instanceof j0_2) {
                    final j0_2 other = (j0_2) obj;
                    final int hash = this.U;
                    final int otherHash = other.U;
                    // cached hashes are only compared when both are set
                    if (hash != 0 && otherHash != 0) {
                        if (hash != otherHash) {
                            return false;
                        }
                    }
                    int compareLength = this.q();
                    if (compareLength > other.q()) {
                        throw new IllegalArgumentException("Length too large: " + compareLength + this.q());
                    } else if (compareLength > other.q()) {
                        throw new IllegalArgumentException(unnamed.c_2.h("Ran off end of other: 0, ", compareLength, ", ", other.q()));
                    } else {
                        other.v();
                        int otherIndex = 0;
                        // Both indexes start at 0 and move together, so byte i of this array is
                        // compared with byte i of the other. The first mismatch ends the loop with
                        // false.
                        for (int i = 0; i < compareLength; ++i, ++otherIndex) {
                            if (this.W[i] != other.W[otherIndex]) {
                                result = false;
                                break;
                            }
                        }
                    }
                } else {
                    // An i0_2 of another kind decides equality itself, with this object as the
                    // argument.
                    result = obj.equals(this);
                }
            } else {
                result = false;
            }
        }
        return result;
    }

    @Override
    public byte h(int index) {
        return this.W[index];
    }

    @Override
    public byte j(int index) {
        return this.W[index];
    }

    @Override
    public int q() {
        return this.W.length;
    }

    public void v() {
    }
}
