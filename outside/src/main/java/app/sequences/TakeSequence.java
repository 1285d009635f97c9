/*
 * A sequence limited to the first count elements of a source; iterating it uses TakeIterator.
 */
package app.sequences;

import java.util.Iterator;

import collections.TakeIterator;

public final class TakeSequence implements Sequence {
    public final Sequence source;
    public final int count;

    public TakeSequence(Sequence source, int count) {
        runtime.Helpers.checkNotNullParameter(source, "sequence");
        this.source = source;
        this.count = count;
        // A negative count is rejected when the sequence is built; zero is allowed.
        if ((count >= 0 ? 1 : 0) == 0) {
            String s = "count must be non-negative, but was " + count + ".";
            throw new IllegalArgumentException(s.toString());
        }
    }

    @Override
    public final Iterator iterator() {
        return new TakeIterator(this);
    }
}
