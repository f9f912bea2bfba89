package telbeno.mixin;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import telbeno.item.PortalTraverserItem;

/**
 * Adds teleporting to every player tick; a cooldown field is kept per player instance.
 */
@Mixin(class_1657.class)
public class PlayerEntityMixin {

    @Unique
    private int telbeno$teleportCooldown = 0;

    @Unique
    private boolean telbeno$inPortal = false;

    @Inject(method = "method_5773", at = @At("HEAD"))
    private void telbeno$onPlayerTick(CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;

        // Check cooldown
        if (telbeno$teleportCooldown > 0) {
            // Counts down on both logical sides. The cooldown is only ever set on the server, so
            // on the client it stays at 0.
            telbeno$teleportCooldown--;
        }

        // Check if player is holding the Portal Traverser
        class_1799 mainHand = player.method_5998(class_1268.field_5808);
        class_1799 offHand = player.method_5998(class_1268.field_5810);

        PortalTraverserItem portalItem = null;
        class_1799 portalStack = null;

        // The main hand wins; the off-hand is checked only when the main hand holds something
        // else.
        if (mainHand.method_7909() instanceof PortalTraverserItem) {
            portalItem = (PortalTraverserItem) mainHand.method_7909();
            portalStack = mainHand;
        } else if (offHand.method_7909() instanceof PortalTraverserItem) {
            portalItem = (PortalTraverserItem) offHand.method_7909();
            portalStack = offHand;
        }

        if (portalItem != null && portalStack != null && telbeno$teleportCooldown <= 0 && portalItem.hasLinkedPortals(portalStack)) {
            telbeno$checkForTeleportation(player, portalItem, portalStack);
        }
    }

    @Unique
    private void telbeno$checkForTeleportation(class_1657 player, PortalTraverserItem portalItem, class_1799 portalStack) {
        class_243 playerPos = player.method_19538();

        // Get portal positions
        class_243 portalA = portalItem.getPortalPosition(portalStack, PortalTraverserItem.getPortalAKey());
        class_243 portalB = portalItem.getPortalPosition(portalStack, PortalTraverserItem.getPortalBKey());

        if (portalA == null || portalB == null) {
            return;
        }

        // Check if player is close to either portal (within 1.5 blocks)
        double teleportRange = 1.5;

        // A is tested before B, so if both portals lie within 1.5 blocks, the player always goes
        // from A to B. After a teleport nothing happens until the player has left both portals.
        if (telbeno$inPortal) {
            telbeno$inPortal = playerPos.method_1022(portalA) <= teleportRange || playerPos.method_1022(portalB) <= teleportRange;
        } else if (playerPos.method_1022(portalA) <= teleportRange) {
            // Teleport from A to B
            telbeno$teleportPlayer(player, portalB);
        } else if (playerPos.method_1022(portalB) <= teleportRange) {
            // Teleport from B to A
            telbeno$teleportPlayer(player, portalA);
        }
    }

    @Unique
    private void telbeno$teleportPlayer(class_1657 player, class_243 destination) {
        if (player.method_37908().field_9236) {
            return; // Client side, do nothing
        }

        // Set cooldown to prevent immediate re-teleportation
        telbeno$teleportCooldown = 40; // 2 seconds
        telbeno$inPortal = true;

        // Slightly offset Y position to prevent falling through floor
        class_243 safeDestination = destination.method_1031(0, 0.5, 0);

        // Teleport the player
        player.method_5859(safeDestination.field_1352, safeDestination.field_1351, safeDestination.field_1350);

        // Play teleportation sound at the player's new position
        player.method_37908().method_43128(null,
            player.method_23317(), player.method_23318(), player.method_23321(),
            class_3417.field_14879, class_3419.field_15248, 1.0F, 1.0F);

        if (player.method_37908() instanceof class_3218) {
            class_3218 serverWorld = (class_3218) player.method_37908();

            // Create particle effects at destination
            serverWorld.method_14199(class_2398.field_11214,
                destination.field_1352, destination.field_1351, destination.field_1350,
                30, 0.5, 0.5, 0.5, 0.1);

            // Create particle effects at the player's new position
            serverWorld.method_14199(class_2398.field_11214,
                player.method_23317(), player.method_23318(), player.method_23321(),
                30, 0.5, 0.5, 0.5, 0.1);
        }
    }
}
