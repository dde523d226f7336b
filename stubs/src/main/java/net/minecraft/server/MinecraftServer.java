// Stand-in for Minecraft 1.20.1 (host program, not rebuilt): the integrated server, one world ticked on the game's thread.
package net.minecraft.server;

import dev.onyxstudios.cca.api.v3.component.ComponentRegistry;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.class_1297;
import net.minecraft.class_3218;

public class MinecraftServer {
    public final class_3218 world = new class_3218();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    /** Runs the task on the server thread, at the end of the next tick. */
    public void execute(Runnable task) { tasks.add(task); }

    /** One tick: each entity, then its ticking components, then the queued tasks. */
    public void tick() {
        for (class_1297 e : world.getEntities()) {
            e.method_5773();
            ComponentRegistry.tickServerComponents(e);
        }
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }
}
