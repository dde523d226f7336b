/*
 * Draws a unit sphere mesh that is built once at class load and reused for every call, scaled to a
 * radius and placed relative to the camera. The static block subdivides an icosahedron and pushes
 * each new vertex out to the unit sphere. It stores positions, spherical texture coordinates and a
 * flat index list of four indices per triangle. render draws every face, while renderPartial keeps
 * only faces whose centre lies within an angle of a direction built from yaw, pitch and roll.
 */
package Exy.exthylanes_extra_stuff.client.renderstuff.render;

import Exy.exthylanes_extra_stuff.client.renderstuff.RenderLayers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector2f;
import org.joml.Vector3f;

public class SphereRenderer {

    /**
     * Unit-length positions, which double as outward normals when emitted.
     */
    private static final Vector3f[] VERTS;
    private static final Vector2f[] UVS;
    /**
     * Four entries per triangle: its three corners followed by the first corner again.
     */
    private static final int[] INDICES;

    static {
        // Golden ratio. The twelve points (±1, ±t, 0) and their cyclic permutations are the
        // corners of an icosahedron, which addNorm moves onto the unit sphere.
        float t = (1.0f + (float) Math.sqrt(5.0)) / 2.0f;

        List<Vector3f> verts = new ArrayList<>();
        addNorm(verts, -1, t, 0); addNorm(verts, 1, t, 0); addNorm(verts, -1, -t, 0); addNorm(verts, 1, -t, 0);
        addNorm(verts, 0, -1, t); addNorm(verts, 0, 1, t); addNorm(verts, 0, -1, -t); addNorm(verts, 0, 1, -t);
        addNorm(verts, t, 0, -1); addNorm(verts, t, 0, 1); addNorm(verts, -t, 0, -1); addNorm(verts, -t, 0, 1);

        List<int[]> faces = new ArrayList<>();
        // The twenty icosahedron triangles as index triples into verts.
        int[][] ico = {
            {0,11,5},{0,5,1},{0,1,7},{0,7,10},{0,10,11},
            {1,5,9},{5,11,4},{11,10,2},{10,7,6},{7,1,8},
            {3,9,4},{3,4,2},{3,2,6},{3,6,8},{3,8,9},
            {4,9,5},{2,4,11},{6,2,10},{8,6,7},{9,8,1}
        };
        for (int[] f : ico) faces.add(f);

        // Maps an edge to the index of its midpoint, so two triangles sharing an edge reuse one
        // new vertex instead of creating two.
        Map<Long, Integer> midCache = new HashMap<>();
        // Four passes, each splitting every triangle into four: 20 becomes 80, 320, 1280 and
        // finally 5120 triangles on 2562 vertices.
        for (int sub = 0; sub < 4; sub++) {
            List<int[]> newFaces = new ArrayList<>();
            for (int[] face : faces) {
                int a = midpoint(face[0], face[1], verts, midCache);
                int b = midpoint(face[1], face[2], verts, midCache);
                int c = midpoint(face[2], face[0], verts, midCache);
                // Three corner triangles plus the centre one, each keeping the corner order of its
                // parent.
                newFaces.add(new int[]{face[0], a, c});
                newFaces.add(new int[]{face[1], b, a});
                newFaces.add(new int[]{face[2], c, b});
                newFaces.add(new int[]{a, b, c});
            }
            faces = newFaces;
            // Cleared each pass because the next pass splits only the new, smaller edges, none of
            // which has a cached midpoint yet.
            midCache.clear();
        }

        // 5120 triangles times four gives 20480 indices. Repeating the first corner lets emit and
        // renderPartial step through the list four at a time.
        int[] idxArr = new int[faces.size() * 4];
        int wi = 0;
        for (int[] f : faces) {
            idxArr[wi++] = f[0]; idxArr[wi++] = f[1]; idxArr[wi++] = f[2]; idxArr[wi++] = f[0];
        }

        Vector3f[] vertsArr = verts.toArray(new Vector3f[0]);
        Vector2f[] uvsArr = new Vector2f[vertsArr.length];
        for (int i = 0; i < vertsArr.length; i++) {
            Vector3f v = vertsArr[i];
            // u is the longitude from atan2(z, x), mapped to [0, 1]. v is the latitude from
            // asin(y), running from 0 at the top pole to 1 at the bottom. The clamp keeps asin
            // defined when a normalized y rounds just past ±1. For (1, 0, 0) both u and v are 0.5.
            float u = 0.5f + (float)(Math.atan2(v.z, v.x) / (2 * Math.PI));
            float vCoord = 0.5f - (float)(Math.asin(Math.max(-1f, Math.min(1f, v.y))) / Math.PI);
            uvsArr[i] = new Vector2f(u, vCoord);
        }

        VERTS = vertsArr;
        UVS = uvsArr;
        INDICES = idxArr;
    }

    /**
     * Draws the full sphere. The alpha argument replaces any fourth color entry, and it alone
     * picks the transparent or opaque layer, both without face culling.
     */
    public static void render(class_4587 poseStack, class_4597 bufferSource,
                               class_243 worldPosition, float radius,
                               float[] color, float alpha) {
        class_1921 layer = alpha != 1.0f
                ? RenderLayers.ColorTransparentNoCull()
                : RenderLayers.ColorOpaqueNoCull();
        // A fresh four-entry array carries alpha, so renderInternal finds it at index 3.
        renderInternal(poseStack, bufferSource.getBuffer(layer), worldPosition, radius,
                new float[]{color[0], color[1], color[2], alpha});
    }

    /**
     * Renders a partial sphere: the portion of the sphere whose faces are within
     * {@code angleDeg} degrees of the direction pointed to by yaw/pitch/roll.
     * {@code angleDeg} = 90 gives a hemisphere, 180 gives the full sphere.
     */
    public static void renderPartial(class_4587 poseStack, class_4597 bufferSource,
                                      class_243 worldPosition, float radius, float angleDeg,
                                      float yaw, float pitch, float roll,
                                      float[] color, float alpha) {
        class_1921 layer = alpha != 1.0f
                ? RenderLayers.ColorTransparentNoCull()
                : RenderLayers.ColorOpaqueNoCull();
        class_4588 vc = bufferSource.getBuffer(layer);

        class_310 mc = class_310.method_1551();
        class_243 camPos = mc.field_1773.method_19418().method_19326();

        float r = color[0], g = color[1], b = color[2];

        // Cosine threshold for the angle — faces whose dot product is >= this are visible
        float threshold = (float) Math.cos(Math.toRadians(angleDeg));

        // Build the world-space direction from yaw/pitch/roll
        Quaternionf q = new Quaternionf()
                .rotateY((float) Math.toRadians(yaw))
                .rotateX((float) Math.toRadians(pitch))
                .rotateZ((float) Math.toRadians(roll));
        // This local up axis, rotated by q, is the centre of the drawn cap. With yaw, pitch and
        // roll all 0 it stays (0, 1, 0), so angleDeg 90 draws the upper half.
        Vector3f axis = new Vector3f(0, 1, 0);
        q.transform(axis);   // unit vector in world direction

        poseStack.method_22903();
        poseStack.method_22904(worldPosition.field_1352 - camPos.field_1352,
                            worldPosition.field_1351 - camPos.field_1351,
                            worldPosition.field_1350 - camPos.field_1350);
        // Uniform scale by radius. The face test below works on the unscaled unit mesh, so radius
        // never changes which faces are kept.
        poseStack.method_22905(radius, radius, radius);

        Matrix4f matrix = poseStack.method_23760().method_23761();
        Matrix3f normalMatrix = poseStack.method_23760().method_23762();

        // Steps one triangle at a time; the test needs only the first three indices, since the
        // fourth repeats the first.
        for (int i = 0; i < INDICES.length; i += 4) {
            Vector3f v0 = VERTS[INDICES[i]];
            Vector3f v1 = VERTS[INDICES[i + 1]];
            Vector3f v2 = VERTS[INDICES[i + 2]];

            // Centroid of the face
            float cx = (v0.x + v1.x + v2.x) / 3f;
            float cy = (v0.y + v1.y + v2.y) / 3f;
            float cz = (v0.z + v1.z + v2.z) / 3f;

            // Dot product with axis direction
            float dot = cx * axis.x + cy * axis.y + cz * axis.z;
            // Keeps a face only when its centroid projects at least threshold onto the axis.
            // Centroids lie just inside the unit sphere, so threshold 1 (angleDeg 0) keeps none.
            // The negated comparison also drops every face when the dot or threshold is NaN.
            if (!(dot >= threshold)) continue;

            // Emit quad
            emitVertex(vc, matrix, normalMatrix, r, g, b, alpha, INDICES[i]);
            emitVertex(vc, matrix, normalMatrix, r, g, b, alpha, INDICES[i + 1]);
            emitVertex(vc, matrix, normalMatrix, r, g, b, alpha, INDICES[i + 2]);
            emitVertex(vc, matrix, normalMatrix, r, g, b, alpha, INDICES[i + 3]);
        }

        // Pops the pose pushed above so the translation and scale do not carry over into later
        // draws.
        poseStack.method_22909();
    }

    /**
     * Uses the same camera-relative placement and radius scaling as renderPartial, but emits every
     * face without a test.
     */
    private static void renderInternal(class_4587 poseStack, class_4588 buf,
                                        class_243 worldPosition, float radius, float[] color) {
        class_310 mc = class_310.method_1551();
        class_243 camPos = mc.field_1773.method_19418().method_19326();

        float r = color[0], g = color[1], b = color[2];
        // Alpha falls back to 1 for a three-entry array, though render always passes four.
        float a = color.length > 3 ? color[3] : 1f;

        poseStack.method_22903();
        poseStack.method_22904(worldPosition.field_1352 - camPos.field_1352,
                            worldPosition.field_1351 - camPos.field_1351,
                            worldPosition.field_1350 - camPos.field_1350);
        poseStack.method_22905(radius, radius, radius);

        Matrix4f matrix = poseStack.method_23760().method_23761();
        Matrix3f normalMatrix = poseStack.method_23760().method_23762();

        emit(buf, matrix, normalMatrix, r, g, b, a);

        poseStack.method_22909();
    }

    /**
     * Writes all 5120 triangles as four-vertex faces in index order.
     */
    private static void emit(class_4588 buf, Matrix4f matrix, Matrix3f normalMatrix,
                              float r, float g, float b, float a) {
        for (int i = 0; i < INDICES.length; i += 4) {
            emitVertex(buf, matrix, normalMatrix, r, g, b, a, INDICES[i]);
            emitVertex(buf, matrix, normalMatrix, r, g, b, a, INDICES[i + 1]);
            emitVertex(buf, matrix, normalMatrix, r, g, b, a, INDICES[i + 2]);
            emitVertex(buf, matrix, normalMatrix, r, g, b, a, INDICES[i + 3]);
        }
    }

    /**
     * The normal is the vertex position itself, which on a unit sphere is the outward direction;
     * the normal matrix brings it into the current pose. The light value is fixed and the overlay
     * is class_4608.field_21444, as in the pyramid renderer.
     */
    private static void emitVertex(class_4588 buf, Matrix4f matrix, Matrix3f normalMatrix,
                                    float r, float g, float b, float a, int idx) {
        Vector3f p = VERTS[idx];
        Vector2f uv = UVS[idx];
        buf.method_22918(matrix, p.x, p.y, p.z)
                .method_22915(r, g, b, a)
                .method_22913(uv.x, uv.y)
                .method_22922(class_4608.field_21444)
                .method_22916(15728880)
                .method_23763(normalMatrix, p.x, p.y, p.z)
                .method_1344();
    }

    /**
     * Scales a vector to unit length; a zero vector would divide by zero, but the inputs used here
     * are never zero.
     */
    private static void addNorm(List<Vector3f> list, float x, float y, float z) {
        float len = (float) Math.sqrt(x * x + y * y + z * z);
        list.add(new Vector3f(x / len, y / len, z / len));
    }

    /**
     * Returns the index of the unit-sphere vertex halfway along edge a-b, creating and caching it
     * on first use.
     */
    private static int midpoint(int a, int b, List<Vector3f> verts, Map<Long, Integer> cache) {
        // Order-independent key with the smaller index in the high 32 bits, so edge (5, 1) and
        // edge (1, 5) both give (1 << 32) | 5.
        long key = a < b ? (((long) a) << 32) | b : (((long) b) << 32) | a;
        if (cache.containsKey(key)) return cache.get(key);
        Vector3f va = verts.get(a), vb = verts.get(b);
        // The new vertex is appended, so its index is the list size before adding.
        int idx = verts.size();
        // The midpoint of two unit vectors lies inside the sphere; addNorm pushes it back out to
        // the surface.
        addNorm(verts, (va.x + vb.x) / 2f, (va.y + vb.y) / 2f, (va.z + vb.z) / 2f);
        cache.put(key, idx);
        return idx;
    }
}
