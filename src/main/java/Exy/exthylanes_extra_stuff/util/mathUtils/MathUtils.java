/*
 * Static helpers for vectors and numbers: turning yaw and pitch in degrees into a look offset or
 * look point, projecting a point onto a segment, interpolating between two points, and computing 1
 * - x.
 */
package Exy.exthylanes_extra_stuff.util.mathUtils;

import net.minecraft.class_243;

public class MathUtils {

    public static class_243 getLookPosOffset(double Yaw, double Pitch, double lookDistance){
        double yawRad = Math.toRadians(Yaw);    // Horizontal
        double pitchRad = Math.toRadians(Pitch); // Vertical

        // The offset's length equals |lookDistance| because the three unit factors square-sum to
        // 1; yaw 0, pitch 0, distance 5 gives (0, 0, 5), yaw 90 gives about (-5, 0, 0), and pitch
        // -90 gives (0, 5, 0).
        double xOffset = -Math.sin(yawRad) * Math.cos(pitchRad) * lookDistance;
        double yOffset = -Math.sin(pitchRad) * lookDistance;
        double zOffset = Math.cos(yawRad) * Math.cos(pitchRad) * lookDistance;

        return new class_243(xOffset, yOffset, zOffset);


    }

    public static class_243 getLookPos(class_243 pos, double Yaw, double Pitch, double lookDistance){
        double yawRad = Math.toRadians(Yaw);    // Horizontal
        double pitchRad = Math.toRadians(Pitch); // Vertical

        double xOffset = -Math.sin(yawRad) * Math.cos(pitchRad) * lookDistance;
        double yOffset = -Math.sin(pitchRad) * lookDistance;
        double zOffset = Math.cos(yawRad) * Math.cos(pitchRad) * lookDistance;

        return new class_243(pos.field_1352 + xOffset, pos.field_1351 + yOffset, pos.field_1350 + zOffset);


    }

    public static class_243 closestPointOnLineSegment(class_243 point, class_243 Start, class_243 End) {
        class_243 line = End.method_1020(Start);
        double lengthSquared = line.method_1026(line);
        // A zero-length segment has no direction, so Start is returned instead of dividing by
        // zero.
        if (lengthSquared == 0) return Start;

        double t = point.method_1020(Start).method_1026(line) / lengthSquared;
        // t is the point's projection as a fraction of the segment; Start (0,0,0), End (10,0,0),
        // point (15,3,0) gives t = 1.5, clamped to 1, so End is returned.
        t = Math.max(0, Math.min(1, t)); // clamp

        return Start.method_1019(line.method_1021(t));
    }

    public static class_243 pointAlongLine(float delta, class_243 Start, class_243 End){
        class_243 dir = End.method_1020(Start);

        return Start.method_1019(dir.method_1021(delta));
    }

    public static class_243 pointAlongLine(double delta, class_243 Start, class_243 End){
        class_243 dir = End.method_1020(Start);

        return Start.method_1019(dir.method_1021(delta));
    }

    public static double invertNumber(double x){
        // For example, 0.25 becomes 0.75.
        return (x * -1) + 1;
    }

    public static float invertNumber(float x){
        return (x * -1) + 1;
    }

}
