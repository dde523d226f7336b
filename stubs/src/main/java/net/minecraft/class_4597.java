// Stand-in for Minecraft 1.20.1 (host program, not rebuilt): VertexConsumerProvider.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /** Keeps one buffer per layer, holding what was written to it. */
    class class_4598 implements class_4597 {
        public final Map<class_1921, class_287> buffers = new LinkedHashMap<>();

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            return buffers.computeIfAbsent(layer, l -> {
                class_287 buffer = new class_287();
                buffer.method_1328(l.mode, l.format);
                return buffer;
            });
        }
    }
}
