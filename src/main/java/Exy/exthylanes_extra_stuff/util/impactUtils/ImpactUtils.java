/*
 * Attaches two synced components to entities and drives a short timed impact state from server
 * ticks. ImpactComponent counts ImpactTime down once per server tick, holding its entity
 * invulnerable while the count is above zero; once idle it runs and clears the queued runnables
 * and releases the invulnerability it set. PersistentProjComponent only stores a parried flag, a
 * boost level and a max-boost flag. Setters call sync on the matching key so clients receive the
 * new values.
 */
package Exy.exthylanes_extra_stuff.util.impactUtils;

import Exy.exthylanes_extra_stuff.Exthylanes_extra_stuff;

import dev.onyxstudios.cca.api.v3.component.ComponentKey;
import dev.onyxstudios.cca.api.v3.component.ComponentRegistry;
import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;
import dev.onyxstudios.cca.api.v3.component.tick.ServerTickingComponent;
import dev.onyxstudios.cca.api.v3.entity.EntityComponentFactoryRegistry;
import dev.onyxstudios.cca.api.v3.entity.EntityComponentInitializer;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3414;

public class ImpactUtils implements EntityComponentInitializer {
    public ImpactUtils() {

    }

    /**
     * getOrCreate gives the key for the ids impactframe and projcomp in the MODID namespace; sync
     * calls and the factory registration below use these keys.
     */
    public static final ComponentKey<ImpactComponent> IMPACTCOMPONENT = ComponentRegistry.getOrCreate(new class_2960(Exthylanes_extra_stuff.MODID, "impactframe"), ImpactComponent.class);
    public static final ComponentKey<PersistentProjComponent> PROJECTILECOMPONENT = ComponentRegistry.getOrCreate(new class_2960(Exthylanes_extra_stuff.MODID, "projcomp"), PersistentProjComponent.class);

    @Override
    public void registerEntityComponentFactories(EntityComponentFactoryRegistry registry) {
        // Every class_1309 entity gets its own ImpactComponent and every class_1665 its own
        // PersistentProjComponent.
        registry.registerFor(class_1309.class, IMPACTCOMPONENT, ImpactComponent::new);
        registry.registerFor(class_1665.class, PROJECTILECOMPONENT, PersistentProjComponent::new);
    }

    /**
     * ImpactTime above zero counts impact ticks left, zero is idle, and a negative value is
     * cleared to zero on the next live tick.
     */
    public static class ImpactComponent implements AutoSyncedComponent, ServerTickingComponent {
        private final class_1309 entity;
        private int ImpactTime = 0;
        private boolean ParryInitiated = false;
        // Set while this impact holds the entity invulnerable, so only that hold is released.
        private boolean madeInvulnerable = false;
        /**
         * A HashSet keeps one copy of each Runnable instance and runs them in no set order.
         */
        private final Set<Runnable> runnableSet = new HashSet<>();

        public ImpactComponent(class_1309 entity) {
            this.entity = entity;
        }

        /**
         * Only server player entities get the packet, which carries the sound's method_14833 value
         * and then false on the parryPacket channel; for others the call does nothing.
         */
        public void playSoundInstance(class_3414 sound) {
            if (this.entity instanceof class_3222 player) {
                class_2540 buf = PacketByteBufs.create();
                buf.method_10812(sound.method_14833());
                buf.writeBoolean(false);
                ServerPlayNetworking.send(player, Exthylanes_extra_stuff.parryPacket, buf);
            }
        }

        /**
         * The buffer is empty: the soundStopPacket channel alone carries the request, and only
         * server players receive it.
         */
        public void stopSounds() {
            if (this.entity instanceof class_3222 player) {
                class_2540 buf = PacketByteBufs.create();
                ServerPlayNetworking.send(player, Exthylanes_extra_stuff.soundStopPacket, buf);
            }
        }

        /**
         * True for any nonzero ImpactTime, so a negative value counts as active until serverTick
         * resets it.
         */
        public boolean isActive() {
            return this.ImpactTime != 0;
        }

        public void setImpactTime(int i) {
            this.ImpactTime = i;
            IMPACTCOMPONENT.sync(this.entity);
        }

        public int getImpactTime() {
            return ImpactTime;
        }

        public boolean getParryInit() {
            return ParryInitiated;
        }

        public boolean getParryinitiated() {
            return this.ParryInitiated;
        }

        /**
         * A runnable must not change the set while this loop runs, since modifying a HashSet
         * during iteration throws ConcurrentModificationException.
         */
        public void runAfterParry() {
            for (Runnable run : this.runnableSet) {
                run.run();
            }
        }

        public class_1309 getEntity() {
            return this.entity;
        }

        /**
         * A runnable added while the component is idle runs on the next tick of a living entity,
         * not after some later impact.
         */
        public void addToRunSet(Runnable run) {
            this.runnableSet.add(run);
        }

        public void clearRunSet() {
            this.runnableSet.clear();
        }

        /**
         * Skipped while ParryInitiated is set; otherwise serverTick holds the entity invulnerable
         * for the next 10 ticks and runs the queued runnables on the 11th.
         */
        public void triggerParryEffect(class_3414 event) {
            if (!this.getParryinitiated()) {
                this.setImpactTime(10);
                this.playSoundInstance(event);
            }
        }

        public void serverTick() {
            if (this.entity.method_5805()) {
                // This check comes before the countdown, so the tick that brings ImpactTime to 0
                // does not run callbacks. They run one tick later, are then cleared so each runs
                // once, and this block syncs on every idle tick. Invulnerability is only taken
                // back when an impact gave it.
                if (this.ImpactTime == 0 && !this.ParryInitiated) {
                    //reset stuff to insure functionality
                    this.runAfterParry();
                    this.clearRunSet();
                    if (this.madeInvulnerable) this.entity.method_5684(false);
                    this.madeInvulnerable = false;
                    this.ParryInitiated = false;
                    IMPACTCOMPONENT.sync(this.entity);
                }

                // Example: ImpactTime 3 gives three invulnerable ticks, counting 3 to 2, 2 to 1,
                // then 1 to 0.
                if (ImpactTime > 0) {
                    this.entity.method_5684(true);
                    this.madeInvulnerable = true;
                    --ImpactTime;
                    IMPACTCOMPONENT.sync(this.entity);
                } else if (ImpactTime < 0) {
                    // A negative time is not counted up; it is cleared to 0, together with
                    // ParryInitiated, in a single tick.
                    ParryInitiated = false;
                    ImpactTime = 0;
                    IMPACTCOMPONENT.sync(this.entity);
                }

            } else {
                // A dead entity only has its timer and parry flag cleared; queued runnables wait
                // until it is alive and idle again.
                ImpactTime = 0;
                this.ParryInitiated = false;
                IMPACTCOMPONENT.sync(this.entity);
            }
        }

        @Override
        public void readFromNbt(class_2487 nbt) {
            // Only ImpactTime and ParryInitiated are read and written; madeInvulnerable and the
            // runnable set keep their in-memory values.
            ImpactTime = nbt.method_10550("impacttime");
            ParryInitiated = nbt.method_10577("parryinit");
        }

        @Override
        public void writeToNbt(class_2487 nbt) {
            nbt.method_10569("impacttime", ImpactTime);
            nbt.method_10556("parryinit", ParryInitiated);
        }
    }


    /**
     * MaxBoost is a separate flag, not computed from BoostLevel, and setting one never changes the
     * other.
     */
    public static class PersistentProjComponent implements AutoSyncedComponent {
        private final class_1665 proj;
        private boolean parried = false;
        private int BoostLevel = 0;
        private boolean MaxBoost = false;


        public PersistentProjComponent(class_1665 proj) {
            this.proj = proj;
        }

        public void setParried(boolean toggle) {
            this.parried = toggle;
            PROJECTILECOMPONENT.sync(this.proj);
        }

        public boolean getParried() {
            return this.parried;
        }

        public void setBoostLevel(int numb) {
            this.BoostLevel = numb;
            PROJECTILECOMPONENT.sync(this.proj);
        }

        /**
         * Plain int addition with no cap: level 2 plus 3 gives 5, and a negative numb lowers the
         * level.
         */
        public void addBoostLevel(int numb) {
            this.BoostLevel += numb;
            PROJECTILECOMPONENT.sync(this.proj);
        }

        public int getBoostLevel() {
            return this.BoostLevel;
        }

        public void setMaxBoost(boolean toggle) {
            this.MaxBoost = toggle;
            PROJECTILECOMPONENT.sync(this.proj);
        }

        public boolean getMaxBoost() {
            return this.MaxBoost;
        }

        @Override
        public void readFromNbt(class_2487 tag) {
            this.parried = tag.method_10577("parried");
            this.BoostLevel = tag.method_10550("boostlevel");
            this.MaxBoost = tag.method_10577("maxboost");
        }

        @Override
        public void writeToNbt(class_2487 tag) {
            tag.method_10556("parried", this.parried);
            tag.method_10569("boostlevel", this.BoostLevel);
            tag.method_10556("maxboost", this.MaxBoost);
        }
    }

}
