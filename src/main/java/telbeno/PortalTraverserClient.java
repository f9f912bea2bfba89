package telbeno;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Loaded only on the physical client. Teleporting and portal placement happen in the common item
 * and mixin code, so this only logs.
 */
@Environment(EnvType.CLIENT)
public class PortalTraverserClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // This entrypoint is suitable for setting up client-specific logic, such as rendering.
        // Since we only have a server component (teleportation logic), nothing specific is needed here
        // unless we want to add client-side visual effects or crosshair indicators.

        PortalTraverser.LOGGER.info("Portal Traverser Mod Client Initializer loaded.");
    }
}
