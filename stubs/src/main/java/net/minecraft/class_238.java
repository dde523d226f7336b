// Stand-in for Minecraft 1.20.1 (host program, not rebuilt): Box, an axis-aligned box.
package net.minecraft;

import java.util.Optional;

/**
 * Unlike Minecraft's Box, intersects treats boxes that only touch as overlapping. For example,
 * unit boxes spanning x 0 to 1 and x 1 to 2 intersect here but not in Minecraft.
 */
public class class_238 {
    final double[] min, max;

    public class_238(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        min = new double[]{Math.min(minX, maxX), Math.min(minY, maxY), Math.min(minZ, maxZ)};
        max = new double[]{Math.max(minX, maxX), Math.max(minY, maxY), Math.max(minZ, maxZ)};
    }

    public class_238 method_1014(double d) {
        return new class_238(min[0] - d, min[1] - d, min[2] - d, max[0] + d, max[1] + d, max[2] + d);
    }

    /** Grows the box toward the signs of v. */
    public class_238 method_18804(class_243 v) {
        double[] d = {v.field_1352, v.field_1351, v.field_1350}, lo = min.clone(), hi = max.clone();
        for (int i = 0; i < 3; i++) if (d[i] < 0) lo[i] += d[i]; else hi[i] += d[i];
        return new class_238(lo[0], lo[1], lo[2], hi[0], hi[1], hi[2]);
    }

    boolean intersects(class_238 o) {
        for (int i = 0; i < 3; i++) if (o.max[i] < min[i] || o.min[i] > max[i]) return false;
        return true;
    }

    /** Where the segment from a to b first enters the box (a itself when it starts inside). */
    Optional<class_243> raycast(class_243 a, class_243 b) {
        double[] s = {a.field_1352, a.field_1351, a.field_1350};
        double[] d = {b.field_1352 - s[0], b.field_1351 - s[1], b.field_1350 - s[2]};
        double enter = 0, exit = 1;
        for (int i = 0; i < 3; i++) {
            if (d[i] == 0) {
                if (s[i] < min[i] || s[i] > max[i]) return Optional.empty();
                continue;
            }
            double u = (min[i] - s[i]) / d[i], w = (max[i] - s[i]) / d[i];
            enter = Math.max(enter, Math.min(u, w));
            exit = Math.min(exit, Math.max(u, w));
        }
        return enter <= exit ? Optional.of(a.method_1031(d[0] * enter, d[1] * enter, d[2] * enter)) : Optional.empty();
    }
}
