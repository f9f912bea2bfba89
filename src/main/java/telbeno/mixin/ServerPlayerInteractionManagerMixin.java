package telbeno.mixin;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_3225;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import telbeno.item.PortalTraverserItem;

/**
 * Hooks the server's block-break handling so a left-click with the item places a portal.
 */
@Mixin(class_3225.class)
public class ServerPlayerInteractionManagerMixin {

    @Shadow
    public class_3222 field_14008;

    /**
     * Allow the Portal Traverser Item to place portals by left-clicking on blocks.
     * This intercepts the block breaking attempt and checks if the player is holding the PortalTraverserItem.
     */
    @Inject(method = "method_14266", at = @At("HEAD"), cancellable = true)
    private void telbeno$onTryBreakBlock(class_2338 pos, CallbackInfoReturnable<Boolean> cir) {
        if (field_14008 == null) {
            return;
        }

        // Check if player is holding PortalTraverserItem
        class_1799 mainHand = field_14008.method_5998(class_1268.field_5808);

        if (mainHand.method_7909() instanceof PortalTraverserItem) {
            PortalTraverserItem portalItem = (PortalTraverserItem) mainHand.method_7909();

            // Get the precise hit position
            double reachDistance = field_14008.method_7337() ? 5.0 : 4.5;

            class_3965 hitResult = (class_3965) field_14008.method_5745(reachDistance, 0.0F, false);

            // A portal is placed only when the ray hits the same block the break targets;
            // otherwise breaking goes on as usual.
            if (hitResult != null && hitResult.method_17777().equals(pos)) {
                // Call the item's placePortal method
                portalItem.placePortal(field_14008.method_37908(), field_14008, mainHand, pos, hitResult.method_17784());

                // Cancel the normal block breaking
                cir.setReturnValue(false);
            }
        }
    }
}
