package random;

/**
 * Base of the random generators used here.
 *
 * [serializableInstance] forwards every call to [implementation], which is picked from the platform version.
 */
public abstract class AbstractRandom {
    public abstract int nextInt2();

    public abstract int nextBits(int bitCount);

    /**
     * Returns a value in [from, until). until must be greater than from.
     */
    public int nextIntRange(int from, int until) {
        if (!(until > from)) {
            lc.c_2.v(Integer.valueOf(from), "from");
            lc.c_2.v(Integer.valueOf(until), "until");
            String message = "Random range is empty: [" + from + ", " + until + ").";
            throw new IllegalArgumentException(message.toString());
        }

        int rawRange = (until - from);
        // the range size fits into an int (or is exactly 2^31)
        if (rawRange > 0 || rawRange == Integer.MIN_VALUE) {
            int v;
            // A power-of-two size uses that many top bits. For example, size 8 gives bitCount 3
            // and values 0..7.
            if ((rawRange & -rawRange) == rawRange) {
                int bitCount = 31 - Integer.numberOfLeadingZeros(rawRange);
                v = nextBits(bitCount);
            } else {
                int n = rawRange;
                int bits;
                // reject draws from the incomplete last bucket to keep the result uniform
                do {
                    // Dropping the sign bit keeps the remainder in 0..n-1.
                    bits = nextInt2() >>> 1;
                    v = bits % n;
                } while (bits - v + n - 1 < 0);
            }
            return from + v;
        }

        // Sizes above 2^31 overflow to a negative rawRange, so whole ints are drawn until one
        // lands in range.
        int n;
        do {
            n = nextInt2();
        } while (!(from <= n && n < until));
        return n;
    }

    public static final SerializableRandom serializableInstance = new SerializableRandom();
    public static final RandomAdapter implementation;

    static {
        Integer version = te.a_2.a;
        // A null version, or 34 and above, picks ze.a_2. Below 34, the thread-local adapter is
        // used.
        boolean usePlatformImplementation = !(version != null && version.intValue() < 34);
        if (usePlatformImplementation) {
            implementation = new ze.a_2();
        } else {
            implementation = new ThreadLocalRandomAdapter();
        }
    }
}
