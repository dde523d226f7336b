/*
 * Works small hand-checkable cases through MathUtils' vector helpers and the Path class: look
 * offsets, projection onto a segment, interpolation, lengths and points by fraction, Bezier
 * bending, and a delta stepper that wraps or ping-pongs. In the last test one Path's delta carries
 * across calls, so the order of the steps matters.
 */
package Exy.exthylanes_extra_stuff.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Exy.exthylanes_extra_stuff.util.mathUtils.MathUtils;
import Exy.exthylanes_extra_stuff.util.mathUtils.Path;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_243;

import org.junit.jupiter.api.Test;

class MathTest {
    private static final class_243 O = new class_243(0, 0, 0);

    private static void assertAt(double x, double y, double z, class_243 v) {
        assertEquals(0, v.method_1022(new class_243(x, y, z)), 1e-6, () -> "was " + v);
    }

    @Test
    void vectorHelpersGiveLookOffsetsClosestPointsPointsAlongLinesAndInverses() {
        // Yaw 90 points along -x, as in Minecraft; pitch 90 in the next check points straight
        // down.
        assertAt(-2, 0, 0, MathUtils.getLookPosOffset(90, 0, 2));
        assertAt(1, -2, 3, MathUtils.getLookPos(new class_243(1, 0, 3), 0, 90, 2));
        class_243 end = new class_243(10, 0, 0);
        assertAt(4, 0, 0, MathUtils.closestPointOnLineSegment(new class_243(4, 3, 0), O, end));
        // A zero-length segment hands back the end vector itself, not a copy.
        assertSame(end, MathUtils.closestPointOnLineSegment(new class_243(4, 3, 0), end, end));
        // The float overload does not clamp: 1.2 × 10 = 12.
        assertAt(12, 0, 0, MathUtils.pointAlongLine(1.2f, O, end));
        assertAt(2.5, 0, 0, MathUtils.pointAlongLine(0.25, O, end));
        assertEquals(0.75, MathUtils.invertNumber(0.25));
        assertEquals(0.75f, MathUtils.invertNumber(0.25f));
    }

    @Test
    void aPathMeasuresItselfAndFindsPointsAlongItsSegmentsAndPastItsEnds() {
        Path path = new Path(O, new class_243(4, 0, 0), new class_243(4, 6, 0));
        assertEquals(10, path.getLength());
        // Legs of 4 and 6 make 10; half is all of the first leg, then 1 up the second.
        assertAt(4, 1, 0, path.PointAlongPath(0.5, true));
        assertAt(4, 6, 0, path.PointAlongPath(1.2, true));
        assertAt(0, 0, 0, path.PointAlongPath(-1, true));
        // Unclamped, 1.2 is 2 units past the end along the last leg; -0.2 is 2 units before the
        // start along the first leg.
        assertAt(4, 8, 0, path.PointAlongPath(1.2, false));
        assertAt(-2, 0, 0, path.PointAlongPath(-0.2, false));
        assertEquals(5, path.PercentToLength(0.5));
        assertEquals(0.25, path.LengthToPercent(2.5));
        List<class_243[]> segments = new ArrayList<>();
        path.forEachSegment((a, b) -> segments.add(new class_243[]{a, b}));
        assertEquals(2, segments.size());
        assertSame(path.getSecondLastPoint(), segments.get(1)[0]);
    }

    @Test
    void aPathStopsMeasuringAtANullPoint() {
        // List.of rejects nulls, so the null is added afterwards; the leg after it is not counted.
        ArrayList<class_243> points = new ArrayList<>(List.of(O, new class_243(3, 0, 0)));
        points.add(null);
        points.add(new class_243(9, 0, 0));
        assertEquals(3, new Path(points).getLength());
    }

    @Test
    void aBezierBendsTowardItsInnerPointsByStrength() {
        Path path = new Path(O, new class_243(2, 2, 0), new class_243(4, 0, 0));
        // Strength 1: 0.25·(0,0,0) + 0.5·(2,2,0) + 0.25·(4,0,0) = (2,1,0); strength 0 gives the
        // straight midpoint.
        assertAt(2, 1, 0, path.PointAlongBezier(0.5, true, 1));
        assertAt(2, 0, 0, path.PointAlongBezier(0.5, true, 0));
        assertAt(4, 0, 0, path.PointAlongBezier(3, true, 1));
    }

    @Test
    void deltaFromSecondsWrapsOrPingPongsAndReportsTheEnds() {
        Path path = new Path(O, new class_243(1, 0, 0));
        double delta = 0;
        // Steps of 0.025 reach 1 after 40 calls, within rounding.
        for (int i = 0; i < 40; i++) delta = path.deltaFromSeconds(2, false);
        assertEquals(1, delta, 1e-9);
        assertTrue(path.reachedEnd() && Path.isAtEnd(delta));
        // Without ping-pong the next call starts over rather than passing 1.
        assertEquals(0.025, path.deltaFromSeconds(2, false), 1e-9);

        path.setDelta(1.0);
        // Ping-pong turns back at 1 and forward again at 0, flipping the direction flag.
        assertEquals(0.975, path.deltaFromSeconds(2, true), 1e-9);
        assertFalse(path.getDeltaDirection());
        path.setDelta(0f);
        assertTrue(path.reachedStart() && Path.isAtStart(path.getDelta()));
        assertEquals(0.025, path.deltaFromSeconds(2, true), 1e-9);
        assertTrue(path.getDeltaDirection());
        path.setDelta(0.96);
        // 0.96 is within 0.05 of 1 but not of 0.
        assertTrue(path.reachedEnd(0.05));
        assertFalse(path.reachedStart(0.05));
        path.resetDelta();
        assertTrue(path.reachedStart(0.05));
    }
}
