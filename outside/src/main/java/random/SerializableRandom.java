/*
 * Forwards all three draws to AbstractRandom.implementation, so range draws run that object's
 * nextIntRange instead of this object's inherited one.
 */
package random;

import java.io.Serializable;

public final class SerializableRandom extends AbstractRandom implements Serializable {

    @Override
    public final int nextBits(int bitCount) {
        return implementation.nextBits(bitCount);
    }

    @Override
    public final int nextInt2() {
        return implementation.nextInt2();
    }

    @Override
    public final int nextIntRange(int from, int until) {
        return implementation.nextIntRange(from, until);
    }
}
