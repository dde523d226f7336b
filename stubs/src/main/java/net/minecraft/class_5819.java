// Stand-in for Minecraft 1.20.1 (host program, not rebuilt): Random.
package net.minecraft;

import java.util.Random;

/**
 * Concurrent use never throws here, unlike Minecraft's.
 */
public class class_5819 {
    final Random random;

    private class_5819(Random random) { this.random = random; }

    public static class_5819 method_43047() { return new class_5819(new Random()); }
    public static class_5819 method_43049(long seed) { return new class_5819(new Random(seed)); }
    public long method_43055() { return random.nextLong(); }
}
