/*
 * Base class for the tests: each instance starts the game through Launcher.start and takes the
 * first player in the server world. The static spawn helpers place an entity, add it to its world
 * and record it in one shared list. The @AfterEach hook removes every recorded entity and resets
 * blocks, shakes and the player's yaw, so no state carries into the next test. spawnBoth pairs a
 * server entity with a client-side copy that shares its id, so tests can watch a change on one
 * side show up on the other.
 */
package Exy.exthylanes_extra_stuff;

import Exy.exthylanes_extra_stuff.client.ShakeUtils.ScreenShakeAPI;
import Exy.exthylanes_extra_stuff.util.entityUtils.EntityUtils;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.standin.Launcher;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1665;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_3222;

import org.junit.jupiter.api.AfterEach;

/** The game as the launcher starts it; entities spawned on both sides are removed after each test. */
public abstract class Game {
    /**
     * Static, so both types are created once when Game loads and are shared by every subclass.
     */
    public static final class_1299<Mob> MOB = EntityUtils.createEntityType(Mob::new, class_1311.field_6302, 0.6f, 1.8f);
    public static final class_1299<Arrow> ARROW = EntityUtils.createEntityType(Arrow::new, class_1311.field_17715, 0.5f, 0.5f);
    /**
     * One list shared by all test classes; cleanUp empties it after each test.
     */
    private static final List<class_1297> spawned = new ArrayList<>();
    protected final class_310 client = Launcher.start();
    /**
     * Index 0 requires at least one player in the server world, or get throws.
     */
    protected final class_3222 serverPlayer = client.server.world.method_18456().get(0);

    /** The entity on the server, then its client-side copy with the same id. */
    @SuppressWarnings("unchecked")
    protected static <T extends class_1297> T[] spawnBoth(class_1299<T> type, double x, double y, double z) {
        class_310 client = class_310.method_1551();
        // Both go through spawn, so both are recorded and cleanUp removes both.
        T server = spawn(type, client.server.world, x, y, z), copy = spawn(type, client.field_1687, x, y, z);
        // The copy takes the server entity's id, so id-based lookups on the client find this copy.
        copy.method_5838(server.method_5628());
        // A generic T[] cannot be created directly, so the array is made reflectively with the
        // server entity's runtime class; the copy must have that class too, or storing it throws
        // ArrayStoreException.
        T[] both = (T[]) Array.newInstance(server.getClass(), 2);
        both[0] = server;
        both[1] = copy;
        return both;
    }

    protected static <T extends class_1297> T spawn(class_1299<T> type, class_1937 world, double x, double y, double z) {
        // method_5883 builds a new entity of the type for the given world, which decides the side.
        return spawn(type.method_5883(world), x, y, z);
    }

    protected static <T extends class_1297> T spawn(T entity, double x, double y, double z) {
        // The position is set before the entity is added to the world, so it appears at x, y, z.
        entity.method_5814(x, y, z);
        // The entity is added to its own world, so the caller's choice of world picks the side.
        entity.method_37908().method_8649(entity);
        spawned.add(entity);
        return entity;
    }

    protected void ticks(int count) {
        // Each step is one runTick, so tests measure time by counting calls.
        for (int i = 0; i < count; i++) client.runTick();
    }

    @AfterEach
    void cleanUp() {
        // Removes every recorded entity before the list is emptied.
        spawned.forEach(class_1297::method_31472);
        spawned.clear();
        // Resets the shared state that tests change: placed blocks, active shakes and the client
        // player's yaw.
        client.server.world.solidBlocks.clear();
        ScreenShakeAPI.clear();
        client.field_1724.method_36456(0);
        // Twelve ticks after the reset let the removals and resets reach both sides before the
        // next test starts.
        ticks(12);
    }

    /**
     * A bare living entity whose constructor has the shape createEntityType takes through
     * Mob::new.
     */
    public static class Mob extends class_1309 {
        public Mob(class_1299<? extends class_1309> type, class_1937 world) { super(type, world); }
    }

    /**
     * A bare projectile built the same way, so the projectile component can attach to it.
     */
    public static class Arrow extends class_1665 {
        public Arrow(class_1299<? extends class_1665> type, class_1937 world) { super(type, world); }
    }
}
