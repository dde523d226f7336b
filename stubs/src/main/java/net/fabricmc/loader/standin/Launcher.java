// Stand-in for Fabric Loader (not served): calls the mods' entrypoints in Fabric's order, then runs the stand-in game.
package net.fabricmc.loader.standin;

import dev.onyxstudios.cca.api.v3.entity.EntityComponentFactoryRegistry;
import dev.onyxstudios.cca.api.v3.entity.EntityComponentInitializer;

import java.util.function.Consumer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_310;

public final class Launcher {
    private static boolean initialized;

    /** Arguments: the number of ticks to run (100 when none), or --datagen for a data-generation run. */
    public static void main(String[] args) throws InterruptedException {
        if (args.length > 0 && args[0].equals("--datagen")) {
            initialize(false);
            System.out.println("[loader] data generation: " + datagen().packs.size() + " pack(s) created, nothing to write");
            return;
        }
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 100;
        class_310 client = start();
        for (int i = 0; i < ticks; i++) {
            client.runTick();
            Thread.sleep(50);
        }
        System.out.println("[loader] ran " + ticks + " ticks");
    }

    /** Calls the main, cardinal-components-entity and client entrypoints once, then starts the game (once). */
    public static synchronized class_310 start() {
        initialize(true);
        return class_310.method_1551() != null ? class_310.method_1551() : new class_310();
    }

    private static void initialize(boolean client) {
        if (initialized) return;
        initialized = true;
        call("main", ModInitializer.class, ModInitializer::onInitialize);
        call("cardinal-components-entity", EntityComponentInitializer.class,
                e -> e.registerEntityComponentFactories(new EntityComponentFactoryRegistry()));
        if (client) call("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
    }

    /** Calls the fabric-datagen entrypoints with a new generator. */
    public static FabricDataGenerator datagen() {
        FabricDataGenerator generator = new FabricDataGenerator();
        call("fabric-datagen", DataGeneratorEntrypoint.class, e -> e.onInitializeDataGenerator(generator));
        return generator;
    }

    private static <T> void call(String kind, Class<T> type, Consumer<T> action) {
        for (String name : Mods.listed("entrypoints", kind)) {
            try {
                action.accept(type.cast(Class.forName(name).getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create entrypoint " + name, e);
            }
        }
    }
}
