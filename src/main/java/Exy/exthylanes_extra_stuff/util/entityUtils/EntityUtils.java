/*
 * Static helpers for building and registering entity types and for finding the entity a player is
 * looking at. The createEntityType overloads each build a type with FabricEntityTypeBuilder from a
 * factory, spawn group and size, and some also set a track range and an update rate. Each
 * raycastEntity casts a block ray first, then searches for entities only up to the first block
 * hit, so a wall ends the search.
 */
package Exy.exthylanes_extra_stuff.util.entityUtils;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1657;
import net.minecraft.class_1675;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_4048;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

public class EntityUtils {
    public EntityUtils(){

    }

    /**
     * Returns the registered value, so one expression can build a type with createEntityType,
     * register it and store the result.
     */
    public static  <T extends class_1297> class_1299<T> register(String name, class_1299<T> entityType, String modid){
        return class_2378.method_10230(class_7923.field_41177, new class_2960(modid,name),entityType);
    }

    public static <T extends class_1297> class_1299<T> createEntityType(class_1299.class_4049<T> factory, class_1311 spawngroup, float width, float height){
        return FabricEntityTypeBuilder.create(spawngroup,factory).dimensions(class_4048.method_18385(width,height)).build();
    }

    /**
     * Besides the size, only the tracked update rate is set on the builder here.
     */
    public static <T extends class_1297> class_1299<T> createEntityType(class_1299.class_4049<T> factory, class_1311 spawngroup, float width, float height, int updateRate){
        return FabricEntityTypeBuilder.create(spawngroup,factory).dimensions(class_4048.method_18385(width,height)).trackedUpdateRate(updateRate).build();
    }

    /**
     * trackRangeInBlocks picks the unit of maxtrackrange: a value of 4 means 4 blocks when true
     * and 4 chunks when false.
     */
    public static <T extends class_1297> class_1299<T> createEntityType(class_1299.class_4049<T> factory, class_1311 spawngroup, float width, float height, int maxtrackrange, boolean trackRangeInBlocks){
        if(trackRangeInBlocks){
            return FabricEntityTypeBuilder.create(spawngroup,factory).dimensions(class_4048.method_18385(width,height)).trackRangeBlocks(maxtrackrange).build();
        } else {
            return FabricEntityTypeBuilder.create(spawngroup,factory).dimensions(class_4048.method_18385(width,height)).trackRangeChunks(maxtrackrange).build();

        }
    }

    /**
     * Same choice of unit as the overload above, with the tracked update rate also set.
     */
    public static <T extends class_1297> class_1299<T> createEntityType(class_1299.class_4049<T> factory, class_1311 spawngroup, float width, float height, int maxtrackrange, boolean trackRangeInBlocks, int updateRate){
        if(trackRangeInBlocks){
            return FabricEntityTypeBuilder.create(spawngroup,factory).dimensions(class_4048.method_18385(width,height)).trackRangeBlocks(maxtrackrange).trackedUpdateRate(updateRate).build();
        } else {
            return FabricEntityTypeBuilder.create(spawngroup,factory).dimensions(class_4048.method_18385(width,height)).trackRangeChunks(maxtrackrange).trackedUpdateRate(updateRate).build();
        }
    }

    /**
     * Returns the nearest entity along the player's look direction within maxDistance, or null
     * when nothing is hit or the first block comes before any entity.
     */
    @Nullable
    public static class_1297 raycastEntity(class_1657 player, double maxDistance){
        class_243 cameraPos = player.method_5836(1.0F);
        class_243 lookVec = player.method_5828(1.0F);
        class_243 endPos = cameraPos.method_1019(lookVec.method_1021(maxDistance));

        // hit blocks check

        class_3965 blockHit = player.method_37908().method_17742(new class_3959(cameraPos, endPos, class_3959.class_3960.field_17559, class_3959.class_242.field_1348, player));

        // calculate raycast

        double blockDist = blockHit.method_17783() != class_239.class_240.field_1333 ? blockHit.method_17784().method_1022(cameraPos) : maxDistance;
        // If the block ray hits, the range shrinks to that distance: with maxDistance 20 and a
        // block 7.5 away, blockDist is 7.5 and the entity ray ends 7.5 along the unit look vector;
        // on a miss blockDist stays 20.
        endPos = cameraPos.method_1019(lookVec.method_1021(blockDist));

        // box check

        class_238 searchBox = player.method_5829().method_18804(lookVec.method_1021(blockDist)).method_1014(1.0);

        // raycast for the entity and store the result

        class_3966 entityHit = class_1675.method_18075(player, cameraPos, endPos, searchBox, e -> !e.method_7325() && e.method_5863(), blockDist * blockDist);

        // if hits return the entity from the hitresult

        if (entityHit != null && entityHit.method_17783() == class_239.class_240.field_1331){
            // The last argument of method_18075 is squared, so blockDist 7.5 passes 56.25.
            // Candidates must lie in searchBox, the player's bounding box stretched along the ray
            // and grown by 1.0 on every side, and pass the filter (method_7325 false, method_5863
            // true).
            return entityHit.method_17782();
        }

        return null;
    }

    /**
     * Same as the method above, but the start is shifted by offsetCameraPos. offsetRotation is a
     * vector added to the look vector before it is normalised, not an angle.
     */
    @Nullable
    public static class_1297 raycastEntity(class_1657 player, double maxDistance, class_243 offsetCameraPos, class_243 offsetRotation){
        // Adding the offset first makes the block ray, the range cut and the entity ray all start
        // from the shifted point.
        class_243 cameraPos = player.method_5836(1.0F).method_1019(offsetCameraPos);
        // Example: a look vector (0, 0, 1) plus offsetRotation (1, 0, 0) gives (1, 0, 1),
        // normalised to about (0.707, 0, 0.707), a 45 degree turn.
        class_243 lookVec = player.method_5828(1.0F).method_1019(offsetRotation).method_1029();
        class_243 endPos = cameraPos.method_1019(lookVec.method_1021(maxDistance));

        // hit blocks check

        class_3965 blockHit = player.method_37908().method_17742(new class_3959(cameraPos, endPos, class_3959.class_3960.field_17559, class_3959.class_242.field_1348, player));

        // calculate raycast

        double blockDist = blockHit.method_17783() != class_239.class_240.field_1333 ? blockHit.method_17784().method_1022(cameraPos) : maxDistance;
        endPos = cameraPos.method_1019(lookVec.method_1021(blockDist));

        // box check

        class_238 searchBox = player.method_5829().method_18804(lookVec.method_1021(blockDist)).method_1014(1.0);

        // raycast for the entity and store the result

        class_3966 entityHit = class_1675.method_18075(player, cameraPos, endPos, searchBox, e -> !e.method_7325() && e.method_5863(), blockDist * blockDist);

        // if hits return the entity from the hitresult

        if (entityHit != null && entityHit.method_17783() == class_239.class_240.field_1331){
            // searchBox is still built from the player's own bounding box, so offsetCameraPos
            // moves the ray but not the start of the searched area.
            return entityHit.method_17782();
        }

        return null;
    }
}
