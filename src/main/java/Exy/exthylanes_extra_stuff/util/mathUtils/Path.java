/*
 * Holds an ordered list of class_243 points and maps either a fraction of the total polyline
 * length or a Bezier parameter to a position. It also keeps a mutable delta and direction flag.
 * deltaFromSeconds advances them by one step per call, and reachedEnd and reachedStart read them,
 * so one instance tracks one moving thing. Length is recomputed from the points on every call, and
 * a null point cuts the walk short. Point lookups use ArrayList.get, so an empty path throws
 * IndexOutOfBoundsException.
 */
package Exy.exthylanes_extra_stuff.util.mathUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BiConsumer;

import net.minecraft.class_243;

public class Path {
    private final ArrayList<class_243> Points = new ArrayList<>();

    private double delta = 0;
    private boolean deltaDirection = true;

    public Path(class_243... path){
        Points.addAll(Arrays.asList(path));
    }

    public Path(ArrayList<class_243> path){
        Points.addAll(path);
    }

    /**
     * Returns the live internal list, so edits through it change this path.
     */
    public ArrayList<class_243> getList(){return Points;}

    public double getLength(){
        double distance = 0;
        for(int i = 0; i < Points.size() - 1; i ++){
            if(Points.get(i) != null && Points.get(i + 1) != null) {
                distance += Points.get(i).method_1022(Points.get(i + 1));
            }
            else{
                break;
            }
        }
        return distance;
    }

    public class_243 getFirstPoint(){return Points.get(0);}

    public class_243 getSecondPoint(){return Points.get(1);}

    public class_243 getLastPoint(){
        return Points.get(Points.size() - 1);
    }

    /**
     * With fewer than two points or a null second-last point, this falls back to the first point
     * instead of indexing position -1.
     */
    public class_243 getSecondLastPoint(){
        if((Points.size() >= 2) && Points.get(Points.size() - 2) != null){
            return Points.get(Points.size() - 2);
        }
        return getFirstPoint();
    }

    public int getPathPointSize(){return Points.size();}

    public double PercentToLength(double delta){
        return this.getLength() * delta;
    }

    public double LengthToPercent(double length){
        return length / getLength();
    }

    public class_243 PointAlongPath(double delta, boolean contain){
        // Handle overshooting if containment is NOT enabled
        if(contain){
            if(delta >= 1f){
                return this.getLastPoint();
            }

            if(delta <= 0){
                return this.getFirstPoint();
            }
        }
        else{
            if(delta >= 1f){
                // Past the end, the path continues straight along its last segment: with length 10
                // and delta 1.2, the point lies 2 units beyond the last point.
                double overshootDistance = (delta - 1) * this.getLength();

                class_243 direction = getLastPoint().method_1020(this.getSecondLastPoint()).method_1029();

                return getLastPoint().method_1019(direction.method_1021(overshootDistance));
            }

            if(delta <= 0){
                // The direction points from the second point back to the first, so delta -0.1 on
                // length 10 lands 1 unit before the start.
                double overshootDistance = (0 - delta) * this.getLength();

                class_243 direction = this.getFirstPoint().method_1020(this.getSecondPoint()).method_1029();

                return getFirstPoint().method_1019(direction.method_1021(overshootDistance));
            }
        }

        // Whole segments are subtracted until the remainder fits inside one, which is then
        // interpolated: points (0,0,0), (4,0,0), (4,3,0) have length 7, so delta 0.8 gives 5.6,
        // leaving 1.6 on the second segment and returning (4, 1.6, 0).
        double remainingDistance = this.getLength() * delta;
        class_243 finalOut = getFirstPoint();

        for(int i = 0; i < Points.size() - 1; i ++){
            //in case of a null point we return an end point otherwise bad stuff happens
            if(Points.get(i) == null){
                return getFirstPoint();
            }

            if(Points.get(i + 1) == null){
                return getLastPoint();
            }

            double locDistance = Points.get(i).method_1022(Points.get(i + 1));

            if(remainingDistance > locDistance) {
                remainingDistance -= locDistance;
            }

            else if (remainingDistance <= locDistance) {
                double locDelta = remainingDistance/locDistance;
                finalOut = MathUtils.pointAlongLine(locDelta, Points.get(i), Points.get(i + 1));
                return finalOut;
            }
        }
        return finalOut;
    }

    public void forEachSegment(BiConsumer<class_243, class_243> action) {
        ArrayList<class_243> pts = this.getList();
        if (pts.size() < 2) return;
        for (int i = 0; i < pts.size() - 1; i++) {
            action.accept(pts.get(i), pts.get(i + 1));
        }
    }

    public double deltaFromSeconds(double TravelSeconds, boolean pingPong){
        if(!pingPong){
            // Each call moves delta by 1 / (TravelSeconds * 20), so TravelSeconds * 20 calls cover
            // 0 to 1, and 2 seconds gives a step of 0.025. The reset comes before the add, so
            // after wrapping the returned value is one step rather than 0, and the value before it
            // may exceed 1.
            if(delta >= 1){
                delta = 0;}
            delta += (1)/(TravelSeconds * 20);
            return delta;
        }
        else{
            // The flip only happens once an end is reached or passed, and the step follows in the
            // same call, so starting inside [0, 1] the value turns less than one step beyond
            // either end.
            if(delta >= 1){
                deltaDirection = false;
            }
            if(delta <= 0){
                deltaDirection = true;
            }
            if(deltaDirection) delta += (1)/(TravelSeconds * 20);
            else delta -= (1)/(TravelSeconds * 20);

            return delta;
        }
    }

    public void setDelta(float delta){
        this.delta = delta;
    }

    public void setDelta(double delta){
        this.delta = delta;
    }

    public static boolean isAtEnd(double delta){
        return delta >= 1;
    }

    public static boolean isAtStart(double delta){
        return delta <= 0;
    }

    public void resetDelta(){
        delta = 0;
    }

    public double getDelta(){
        return delta;
    }

    public boolean getDeltaDirection(){
        return deltaDirection;
    }

    public class_243 PointAlongBezier(double delta, boolean contain, double strength) {
        if (contain) {
            delta = Math.max(0.0, Math.min(1.0, delta));
        }

        class_243 start = Points.get(0);
        class_243 end = this.getLastPoint();
        class_243[] working = Points.toArray(new class_243[0]);

        // Interior control points are pulled from evenly spaced points on the straight start-end
        // line: strength 0 keeps them on that line so the curve is straight, 1 uses the stored
        // points, and above 1 pushes them further out.
        for (int i = 1; i < working.length - 1; i++) {
            class_243 baseline = MathUtils.pointAlongLine((double) i / (working.length - 1), start, end);
            working[i] = MathUtils.pointAlongLine(strength, baseline, Points.get(i));
        }

        int n = working.length;
        // Repeated interpolation between neighbours shrinks n points to one: (0,0,0), (5,10,0),
        // (10,0,0) with strength 1 and delta 0.5 give (2.5,5,0) and (7.5,5,0), then (5,5,0).
        for (int r = 1; r < n; r++) {
            for (int i = 0; i < n - r; i++) {
                working[i] = working[i].method_1021(1.0 - delta).method_1019(working[i + 1].method_1021(delta));
            }
        }

        return working[0];
    }

    public boolean reachedEnd() {

        return delta  >= 1.0 ;


    }

    public boolean reachedStart() {
        return delta <= 0;
    }

    /**
     * With epsilon 0.01, delta 0.99 already counts as the end; reachedStart(epsilon) does the same
     * at 0.
     */
    public boolean reachedEnd(double epsilon) {
        return delta >= 1.0f - epsilon;
    }

    public boolean reachedStart(double epsilon) {
        return delta <= epsilon;
    }


}
