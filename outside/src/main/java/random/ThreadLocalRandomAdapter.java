/*
 * Fetches its Random from randomHolder on every random() call, passing the object to lc.c_2.u
 * before the cast.
 */
package random;

import java.util.Random;

import m7.l0_2;

public final class ThreadLocalRandomAdapter extends RandomAdapter {
    public final l0_2 randomHolder = new l0_2(18);

    @Override
    public final Random random() {
        Object obj = randomHolder.get();
        lc.c_2.u(obj, "get(...)");
        return (Random) obj;
    }
}
