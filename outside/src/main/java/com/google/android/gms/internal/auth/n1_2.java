/*
 * Growable list over an Object array: V is the backing array, whose length is the capacity, and W
 * is the number of elements in use. Each mutator first calls the inherited b() and then bumps
 * modCount. X is a shared empty instance built with mutable set to false, and o copies a list into
 * a larger array as a new mutable list.
 */
package com.google.android.gms.internal.auth;

import java.util.Arrays;
import java.util.RandomAccess;

import unnamed.StringBuilderHelper;

public final class n1_2 extends d0_2 implements RandomAccess {
    public static final n1_2 X;
    public Object[] V;
    public int W;

    static {
        X = new n1_2(new Object[0], 0, false);
    }

    public n1_2(Object[] elements, int size, boolean mutable) {
        super(mutable);
        this.V = elements;
        this.W = size;
    }

    @Override
    public final void add(int index, Object element) {
        this.b();
        // The index may equal the size, which appends. Only when the array is full is a larger one
        // allocated, with both halves copied around the gap: with size 3, inserting at 1 copies
        // slot 0, then slots 1 to 2 into 2 to 3.
        if (index >= 0) {
            int size = this.W;
            if (index <= size) {
                Object[] elements = this.V;
                if (size < elements.length) {
                    System.arraycopy(elements, index, elements, index + 1, size - index);
                } else {
                    // backing array is full: copy into a larger one, leaving a gap at index
                    Object[] grown = new Object[StringBuilderHelper.mulDivAdd(size, 3, 2, 1)];
                    System.arraycopy(elements, 0, grown, 0, index);
                    System.arraycopy(this.V, index, grown, index + 1, this.W - index);
                    this.V = grown;
                }
                this.V[index] = element;
                this.W++;
                this.modCount++;
                return;
            }
        }
        throw new IndexOutOfBoundsException(StringBuilderHelper.concat("Index:", index, ", Size:", this.W));
    }

    @Override
    public final boolean add(Object element) {
        this.b();
        int size = this.W;
        Object[] elements = this.V;
        if (size == elements.length) {
            // Grows to size * 3 / 2 + 1 when full, so 0 becomes 1 and 4 becomes 7.
            this.V = Arrays.copyOf(elements, size * 3 / 2 + 1);
        }
        this.V[this.W++] = element;
        this.modCount++;
        return true;
    }

    /**
     * Valid positions for get, set and remove run from 0 to W - 1.
     */
    public final void h(int index) {
        if (index < 0 || index >= this.W) {
            throw new IndexOutOfBoundsException(StringBuilderHelper.concat("Index:", index, ", Size:", this.W));
        }
    }

    @Override
    public final Object get(int index) {
        this.h(index);
        return this.V[index];
    }

    @Override
    public final Object remove(int index) {
        this.b();
        this.h(index);
        Object[] elements = this.V;
        Object removed = elements[index];
        int size = this.W;
        // Removing the last element needs no shift.
        if (index < size - 1) {
            System.arraycopy(elements, index + 1, elements, index, size - index - 1);
        }
        this.W--;
        this.modCount++;
        return removed;
    }

    @Override
    public final Object set(int index, Object element) {
        this.b();
        this.h(index);
        Object[] elements = this.V;
        Object previous = elements[index];
        elements[index] = element;
        this.modCount++;
        return previous;
    }

    @Override
    public final int size() {
        return this.W;
    }

    @Override
    public final p0_2 o(int capacity) {
        // A capacity below the size is rejected. Arrays.copyOf pads the extra slots with null, and
        // the copy is mutable whatever this list was.
        if (capacity < this.W) {
            throw new IllegalArgumentException();
        }
        Object[] elements = Arrays.copyOf(this.V, capacity);
        return new n1_2(elements, this.W, true);
    }
}
