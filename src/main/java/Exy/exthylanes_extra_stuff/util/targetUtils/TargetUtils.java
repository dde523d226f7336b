/*
 * Picks targets for a player. updateConeTarget scans nearby class_1309 entities, keeps those
 * inside a view cone set by minDot, and scores them mainly by alignment and slightly by distance.
 * It stores the winner on the player when the player implements ITargetUtils. isValidTarget is a
 * separate filter that returns false at its first failed check.
 */
package Exy.exthylanes_extra_stuff.util.targetUtils;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1301;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1657;
import net.minecraft.class_238;
import net.minecraft.class_243;

public class TargetUtils {
        // picks the living entity best aligned with the player's look direction
        public static class_1309 updateConeTarget(class_1657 player, double maxDistance, double minDot) {
            class_243 eyePos = player.method_33571();
            class_243 forward = player.method_5828(1.0F);

            // The box reaches maxDistance + 1 from the eyes on each axis and is the only range
            // limit, so an entity near a corner can be farther than maxDistance.
            class_238 searchBox = new class_238(
                    eyePos.field_1352 - 1, eyePos.field_1351 - 1, eyePos.field_1350 - 1,
                    eyePos.field_1352 + 1, eyePos.field_1351 + 1, eyePos.field_1350 + 1
            ).method_1014(maxDistance);

            List<class_1309> possibleTargets = player.method_37908().method_8390(
                    class_1309.class,
                    searchBox,
                    e -> e != player && e.method_5805() && e.method_5863()
            );

            class_1309 bestTarget = null;
            double bestScore = Double.NEGATIVE_INFINITY;

            for (class_1309 target : possibleTargets) {
                class_243 targetPos = target.method_19538().method_1031(0, target.method_17682() / 2.0, 0);
                class_243 toTarget = targetPos.method_1020(eyePos);

                double distance = toTarget.method_1033();
                class_243 direction = toTarget.method_1029();
                double alignment = direction.method_1026(forward);

                // alignment is the cosine of the angle to the look direction, so minDot 0.9 keeps
                // entities within about 26 degrees.
                if (alignment < minDot) continue;

                // Each 0.1 of alignment outweighs a full maxDistance of distance: with maxDistance
                // 20, alignment 0.98 at 16 and alignment 0.92 at 4 both score about 9.0. Only a
                // strictly higher score replaces the best, so ties keep the earlier entity.
                double score = alignment * 10.0 - (distance / maxDistance);

                if (score > bestScore) {
                    bestScore = score;
                    bestTarget = target;
                }
            }

            // A null result leaves any previously stored target unchanged.
            if (bestTarget != null){
                if (player instanceof ITargetUtils targetStuff) {
                    targetStuff.exthylanesExtraStuff$setLastTarget(bestTarget);
                }
            }

            return bestTarget;
        }

        public static boolean isValidTarget(class_1297 target, class_1657 player) {
            // Only allow living entities
            if (!(target instanceof class_1309 living)) return false;

            // Skip spectators
            if (living.method_7325()) return false;

            // Skip dead entities
            if (!living.method_5805()) return false;

            // Skip invisible entities
            if (living.method_5767()) return false;

            // Never target self
            if (target.method_5779(player)) return false;

            // Apply the shared entity predicate
            if (!class_1301.field_6156.test(target)) return false;

            // Handle tamed mobs
            if (target instanceof class_1321 tameable) {
                // Rejected only when both method_6181 and method_6171(player) hold; other
                // class_1321 mobs continue on to return true.
                if (tameable.method_6181() && tameable.method_6171(player)) {
                    return false;
                }
            }

            return true;
        }
    }
