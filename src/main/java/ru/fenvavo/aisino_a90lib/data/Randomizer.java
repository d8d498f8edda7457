/*
 * Returns a new byte array of the requested size, filled from a SecureRandom created for each
 * call.
 */
package ru.fenvavo.aisino_a90lib.data;

import java.security.SecureRandom;
import java.util.Random;

public class Randomizer {

    public byte[] getRandomByteArray(int size) {
        byte[] random = new byte[size];
        Random rand = new SecureRandom();
        rand.nextBytes(random);
        return random;
    }

}
