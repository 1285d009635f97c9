/*
 * Bases both draws on the Random that a subclass returns.
 */
package random;

import java.util.Random;

public abstract class RandomAdapter extends AbstractRandom {
    public abstract Random random();

    @Override
    public final int nextInt2() {
        return random().nextInt();
    }

    @Override
    public final int nextBits(int bitCount) {
        int result = random().nextInt() >>> (32 - bitCount);
        // The mask is -1 for any bitCount above 0 and 0 for bitCount 0, where the shift by 32
        // wraps to 0.
        int mask = -bitCount >> 31;
        return result & mask;
    }
}
