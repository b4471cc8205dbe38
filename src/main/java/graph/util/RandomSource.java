package graph.util;

import java.util.Random;

/**
 * A seeded pseudo-random generator: the same seed gives the same sequence.
 */
public class RandomSource extends Random {

    /**
     * Equal seeds give equal sequences, so runs can be repeated.
     */
    public RandomSource(long seed) {
        super(seed);
    }
}
