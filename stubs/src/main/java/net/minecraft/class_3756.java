// Stand-in for Minecraft 1.20.1 (host program, not rebuilt): SimplexNoiseSampler: smooth gradient noise, in about [-1, 1],
// seeded by the random (its lattice and a random origin, so whole-number inputs are not all zero).
package net.minecraft;

public class class_3756 {
    private final int[] perm = new int[512];
    private final double originX, originY, originZ;

    public class_3756(class_5819 random) {
        for (int i = 0; i < 256; i++) perm[i] = i;
        for (int i = 255; i > 0; i--) {
            int j = random.random.nextInt(i + 1), t = perm[i];
            perm[i] = perm[j];
            perm[j] = t;
        }
        System.arraycopy(perm, 0, perm, 256, 256);
        originX = random.random.nextDouble() * 256;
        originY = random.random.nextDouble() * 256;
        originZ = random.random.nextDouble() * 256;
    }

    public double method_33658(double x, double y, double z) {
        x += originX;
        y += originY;
        z += originZ;
        int X = (int) Math.floor(x), Y = (int) Math.floor(y), Z = (int) Math.floor(z);
        double fx = x - X, fy = y - Y, fz = z - Z, u = fade(fx), v = fade(fy), w = fade(fz), sum = 0;
        for (int c = 0; c < 8; c++) {
            int dx = c & 1, dy = (c >> 1) & 1, dz = c >> 2;
            int h = perm[perm[perm[(X + dx) & 255] + ((Y + dy) & 255)] + ((Z + dz) & 255)];
            sum += (dx == 1 ? u : 1 - u) * (dy == 1 ? v : 1 - v) * (dz == 1 ? w : 1 - w) * grad(h, fx - dx, fy - dy, fz - dz);
        }
        return sum;
    }

    private static double fade(double t) { return t * t * t * (t * (t * 6 - 15) + 10); }

    /** One of the twelve edge directions of a cube (four repeated), dotted with the offset. */
    private static double grad(int h, double x, double y, double z) {
        h &= 15;
        double a = h < 8 ? x : y, b = h < 4 ? y : (h == 12 || h == 14 ? x : z);
        return ((h & 1) == 0 ? a : -a) + ((h & 2) == 0 ? b : -b);
    }
}
