/*
 * Builds tables of the powers of 3 modulo the prime 929 and their exponents, then adds, multiplies
 * and inverts residues 0–928. Multiplication and inversion are table lookups, so they need the
 * tables the constructor fills first.
 */
package app.field;

import app.chat.binding.FieldElement;

public final class GaloisField {

    public static final GaloisField INSTANCE        = new GaloisField();
    public static final int         SUBGROUP_ORDER  = 928;
    public static final int         MODULUS         = SUBGROUP_ORDER + 1;
    private static final int        GENERATOR       = 3;
    /**
     * expTable[i] is 3^i mod 929 for i from 0 to 928, so it starts 1, 3, 9, 27.
     */
    public final         int[]      expTable        = new int[MODULUS];
    public final         int[]      logTable        = new int[MODULUS];
    public final         FieldElement        ZERO;
    public final         FieldElement        ONE;

    public GaloisField() {
        // Set up log and exponentiation table for setting up finite field.
        int exponent = 1;

        for (int i = 0; i < MODULUS; i++) {
            expTable[i] = exponent;
            exponent = (exponent * GENERATOR) % MODULUS;
        }

        // The loop stops before index 928 because 3^928 ≡ 1; writing that entry would replace the
        // log of 1, which is 0, with 928.
        for (int i = 0; i < MODULUS - 1; i++) {
            logTable[expTable[i]] = i;
        }

        ZERO = new FieldElement(this, new int[] { 0 });
        ONE = new FieldElement(this, new int[] { 1 });
    }

    public final int add(int a, int b) {
        return (a + b) % MODULUS;
    }

    public final int multiply(int a, int b) {
        // Zero has no logarithm. logTable[0] is never set and stays 0, which would be read as 3^0
        // = 1.
        if (a == 0 || b == 0) {
            return 0;
        } else {
            int logA = logTable[a];
            int logB = logTable[b];
            int logResult = (logA + logB) % SUBGROUP_ORDER;
            return expTable[logResult];
        }
    }

    public final int inverse(int self) {
        if (self == 0) {
            throw new ArithmeticException();
        }
        int logA = logTable[self];
        // For 3, log 1 gives index 927, and expTable[927] is 310, since 3 × 310 = 930 ≡ 1. For 1,
        // the index is 928, which is why expTable holds 929 entries.
        int logResult = SUBGROUP_ORDER - logA;
        return expTable[logResult];
    }
}
