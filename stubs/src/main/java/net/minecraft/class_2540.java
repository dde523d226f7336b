// Stand-in for Minecraft 1.20.1 (host program, not rebuilt): PacketByteBuf, over a Netty buffer.
package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

/**
 * Writes an identifier as a four-byte length followed by its UTF-8 bytes. Minecraft uses a VarInt
 * length, so the bytes differ from real packets.
 */
public class class_2540 {
    private final ByteBuf buf;

    public class_2540(ByteBuf buf) { this.buf = buf; }

    public class_2540 writeInt(int value) { buf.writeInt(value); return this; }
    public int readInt() { return buf.readInt(); }
    public class_2540 writeBoolean(boolean value) { buf.writeBoolean(value); return this; }
    public boolean readBoolean() { return buf.readBoolean(); }
    public float readFloat() { return buf.readFloat(); }

    public class_2540 method_10812(class_2960 id) {
        byte[] bytes = id.toString().getBytes(StandardCharsets.UTF_8);
        buf.writeInt(bytes.length).writeBytes(bytes);
        return this;
    }

    public class_2960 method_10810() {
        String id = buf.readCharSequence(buf.readInt(), StandardCharsets.UTF_8).toString();
        int colon = id.indexOf(':');
        return new class_2960(id.substring(0, colon), id.substring(colon + 1));
    }
}
