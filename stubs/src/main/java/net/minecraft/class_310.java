// Stand-in for Minecraft 1.20.1 (host program, not rebuilt): MinecraftClient, with its integrated server and one player.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static class_310 instance;
    public final MinecraftServer server = new MinecraftServer();
    public final class_638 field_1687 = new class_638();
    public final class_746 field_1724 = new class_746(field_1687);
    public class_1297 field_1719 = field_1724;
    public final class_757 field_1773 = new class_757();
    public final class_315 field_1690 = new class_315();
    private final class_1144 soundManager = new class_1144();
    private final class_4599 bufferBuilders = new class_4599();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    /** How many times input was handled, and the HUD drawn in the last frame. */
    public int inputsHandled;
    public class_332 lastHud;

    /** Starts the server with its player, and the client with the same player (same id) as its camera entity. */
    public class_310() {
        instance = this;
        class_3222 serverPlayer = new class_3222(server, server.world);
        server.world.method_8649(serverPlayer);
        field_1724.method_5838(serverPlayer.method_5628());
        field_1687.method_8649(field_1724);
    }

    public static class_310 method_1551() { return instance; }
    public class_1144 method_1483() { return soundManager; }
    public float method_1488() { return 0; }
    public class_4599 method_22940() { return bufferBuilders; }

    /** Runs the task on the client thread, at the start of the next frame. */
    public void execute(Runnable task) { tasks.add(task); }

    private void method_1508() { inputsHandled++; }

    public void method_1574() {
        method_1508();
        field_1687.method_8441();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** One frame: queued tasks, the camera, then the HUD. */
    public void render() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        if (field_1719 != null) field_1773.method_19418().method_19321(field_1687, field_1719, false, false, method_1488());
        lastHud = new class_332(854, 480);
        HudRenderCallback.EVENT.invoker().onHudRender(lastHud, method_1488());
    }

    /** One game tick: the server, the client, then a frame. */
    public void runTick() {
        server.tick();
        method_1574();
        render();
    }
}
