/*
 * Builds ids from the current millis, a static call counter and a random int; synchronized so
 * concurrent calls get distinct counter values.
 */
package com.peldelia.access.client.impl;

import java.util.Random;

public class UUIDGenerator
{

    private static int counter = 0;

    private static Random random = new Random(System.currentTimeMillis());

    /**
     * 生产uuid
     */
    public synchronized static String generate()
    {
        return String.valueOf(System.currentTimeMillis()) + (counter++) + random.nextInt();
    }

}
