// Stand-in for Minecraft 1.20.1 (host program, not rebuilt): BufferBuilder: records each finished vertex instead of uploading it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_287 implements class_4588 {
    public class_293.class_5596 mode;
    public class_293 format;
    /** The shader a draw used. */
    public class_5944 program;
    /** Each vertex: x, y, z (after the matrix), r, g, b, a, u, v, overlay, light, normal x, y, z. */
    public final List<float[]> vertices = new ArrayList<>();
    private final float[] vertex = new float[14];

    public void method_1328(class_293.class_5596 mode, class_293 format) {
        this.mode = mode;
        this.format = format;
        vertices.clear();
    }

    private class_4588 put(int at, float... values) {
        System.arraycopy(values, 0, vertex, at, values.length);
        return this;
    }

    @Override
    public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
        Vector3f p = matrix.transformPosition(x, y, z, new Vector3f());
        return put(0, p.x, p.y, p.z);
    }

    @Override public class_4588 method_22915(float r, float g, float b, float a) { return put(3, r, g, b, a); }
    @Override public class_4588 method_22913(float u, float v) { return put(7, u, v); }
    @Override public class_4588 method_22922(int overlay) { return put(9, overlay); }
    @Override public class_4588 method_22916(int light) { return put(10, light); }

    @Override
    public class_4588 method_23763(Matrix3f matrix, float x, float y, float z) {
        Vector3f n = matrix.transform(x, y, z, new Vector3f());
        return put(11, n.x, n.y, n.z);
    }

    @Override public void method_1344() { vertices.add(vertex.clone()); }
}
