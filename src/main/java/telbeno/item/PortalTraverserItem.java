/*
 * Keeps two portal locations, A and B, as compounds in the item stack's NBT, each with a flag
 * beside it. placePortal fills A, then B, and after that every call moves A only; each placement
 * also sends a status message, plays a sound and spawns colored dust. clearPortals removes both
 * compounds and resets both flags. hasLinkedPortals tests the flags, while getPortalPosition and
 * getPortalBlockPos test only for the compounds, so the player tick code checks both before
 * teleporting. Placing and clearing return early when world.field_9236 is set.
 */
package telbeno.item;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2390;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;

import org.joml.Vector3f;

public class PortalTraverserItem extends class_1792 {
    /**
     * The two position keys name compounds written by setPortalPosition; the two flag keys decide
     * which slot placePortal fills next and are what hasLinkedPortals reads.
     */
    private static final String PORTAL_A_KEY = "PortalA";
    private static final String PORTAL_B_KEY = "PortalB";
    private static final String HAS_PORTAL_A_KEY = "HasPortalA";
    private static final String HAS_PORTAL_B_KEY = "HasPortalB";

    public PortalTraverserItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return true;
    }

    @Override
    public class_1799 method_7854() {
        return new class_1799(this);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_1657 player = context.method_8036();
        class_1268 hand = context.method_20287();
        class_2338 pos = context.method_8037();
        class_3965 hitResult = new class_3965(context.method_17698(), context.method_8038(), pos, false);

        if (player == null) {
            return class_1269.field_5811;
        }

        return class_1269.field_5811;
    }

    /**
     * Runs clearPortals on every call, with no check on what the player is aiming at, then hands
     * the held stack back.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        clearPortals(stack, user, world);

        return class_1271.method_29237(stack, world.method_8608());
    }

    /**
     * Called from the block-break hook in ServerPlayerInteractionManagerMixin with the targeted
     * block and the exact hit point; only the two flags decide which slot is written.
     */
    public void placePortal(class_1937 world, class_1657 player, class_1799 stack, class_2338 pos, class_243 hitPos) {
        if (world.field_9236) {
            return;
        }

        class_2487 nbt = stack.method_7948();
        boolean hasPortalA = nbt.method_10577(HAS_PORTAL_A_KEY);
        boolean hasPortalB = nbt.method_10577(HAS_PORTAL_B_KEY);

        // Trace on a stack with neither flag set: the first call fills A, the second fills B, and
        // the third and later calls overwrite A while B stays put, so B can be moved only after
        // clearPortals.
        if (!hasPortalA) {
            // Place first portal (A)
            setPortalPosition(nbt, PORTAL_A_KEY, pos, hitPos);
            nbt.method_10556(HAS_PORTAL_A_KEY, true);
            player.method_7353(class_2561.method_43470("Portal A placed!"), true);
            world.method_8396(null, pos, class_3417.field_19197, class_3419.field_15248, 1.0F, 1.0F);

            // Add particle effect for portal A (cyan)
            spawnPortalParticles((class_3218) world, hitPos, 0x00FFFF);
        } else if (!hasPortalB) {
            // Place second portal (B)
            setPortalPosition(nbt, PORTAL_B_KEY, pos, hitPos);
            nbt.method_10556(HAS_PORTAL_B_KEY, true);
            player.method_7353(class_2561.method_43470("Portal B placed! Portals are now linked!"), true);
            world.method_8396(null, pos, class_3417.field_19197, class_3419.field_15248, 1.0F, 1.2F);

            // Add particle effect for portal B (orange)
            spawnPortalParticles((class_3218) world, hitPos, 0xFF6600);
        } else {
            // Both portals exist, replace portal A
            setPortalPosition(nbt, PORTAL_A_KEY, pos, hitPos);
            player.method_7353(class_2561.method_43470("Portal A moved!"), true);
            world.method_8396(null, pos, class_3417.field_19197, class_3419.field_15248, 1.0F, 1.0F);

            // Add particle effect for portal A (cyan)
            spawnPortalParticles((class_3218) world, hitPos, 0x00FFFF);
        }

        stack.method_7980(nbt);
    }

    /**
     * Replaces any earlier compound under key with a fresh one holding the block coordinates as
     * ints and the hit point as doubles; getPortalBlockPos reads the ints and getPortalPosition
     * the doubles, which the teleport uses.
     */
    private void setPortalPosition(class_2487 nbt, String key, class_2338 pos, class_243 hitPos) {
        class_2487 portalData = new class_2487();
        portalData.method_10569("x", pos.method_10263());
        portalData.method_10569("y", pos.method_10264());
        portalData.method_10569("z", pos.method_10260());

        // Also store the exact hit position for more precise teleportation
        portalData.method_10549("hitX", hitPos.field_1352);
        portalData.method_10549("hitY", hitPos.field_1351);
        portalData.method_10549("hitZ", hitPos.field_1350);

        nbt.method_10566(key, portalData);
    }

    private void clearPortals(class_1799 stack, class_1657 player, class_1937 world) {
        if (world.field_9236) {
            return;
        }

        // Removes the saved PortalA/PortalB data and clears both flags; any other NBT on the stack
        // stays.
        class_2487 nbt = stack.method_7948();
        nbt.method_10551(PORTAL_A_KEY);
        nbt.method_10551(PORTAL_B_KEY);
        nbt.method_10556(HAS_PORTAL_A_KEY, false);
        nbt.method_10556(HAS_PORTAL_B_KEY, false);
        stack.method_7980(nbt);

        player.method_7353(class_2561.method_43470("All portals cleared!"), true);
        // The sound plays at the player's own block position, since a clear has no target block.
        world.method_8396(null, player.method_24515(), class_3417.field_15102, class_3419.field_15248, 1.0F, 1.0F);
    }

    /**
     * 20 single-particle spawns of dust in the given 0xRRGGBB color, each with a random offset in
     * [-1, 1) per axis scaled to at most ±0.1.
     */
    private void spawnPortalParticles(class_3218 world, class_243 pos, int color) {
        // Splits 0xRRGGBB into channels scaled to 0..1; for example 0xFF6600 gives red 255/255 =
        // 1.0, green 102/255 ≈ 0.4 and blue 0.
        class_2390 dust = new class_2390(new Vector3f((color >> 16 & 0xFF) / 255.0F, (color >> 8 & 0xFF) / 255.0F, (color & 0xFF) / 255.0F), 1.0F);

        // Spawn a burst of particles at the portal location
        for (int i = 0; i < 20; i++) {
            double offsetX = (world.field_9229.method_43058() - 0.5) * 2;
            double offsetY = (world.field_9229.method_43058() - 0.5) * 2;
            double offsetZ = (world.field_9229.method_43058() - 0.5) * 2;

            world.method_14199(dust,
                pos.field_1352, pos.field_1351, pos.field_1350,
                1, offsetX * 0.1, offsetY * 0.1, offsetZ * 0.1, 0.1);
        }
    }

    // Method to check if the item has valid portal coordinates
    public boolean hasLinkedPortals(class_1799 stack) {
        // Unlike the other readers this uses method_7969, whose result is null-checked here; a
        // stack with no NBT at all counts as unlinked.
        class_2487 nbt = stack.method_7969();
        if (nbt == null) {
            return false;
        }
        return nbt.method_10577(HAS_PORTAL_A_KEY) && nbt.method_10577(HAS_PORTAL_B_KEY);
    }

    // Getter methods for mixin to use
    public class_243 getPortalPosition(class_1799 stack, String portalKey) {
        // Returns null when the A or B compound is absent, for instance after clearPortals removed
        // it; the flags are not consulted.
        class_2487 nbt = stack.method_7948();
        if (!nbt.method_10545(portalKey)) {
            return null;
        }

        class_2487 portalData = nbt.method_10562(portalKey);
        return new class_243(
            portalData.method_10574("hitX"),
            portalData.method_10574("hitY"),
            portalData.method_10574("hitZ")
        );
    }

    /**
     * Same lookup as getPortalPosition, but rebuilds the integer block position from x, y and z.
     */
    public class_2338 getPortalBlockPos(class_1799 stack, String portalKey) {
        class_2487 nbt = stack.method_7948();
        if (!nbt.method_10545(portalKey)) {
            return null;
        }

        class_2487 portalData = nbt.method_10562(portalKey);
        return new class_2338(
            portalData.method_10550("x"),
            portalData.method_10550("y"),
            portalData.method_10550("z")
        );
    }

    /**
     * The mixin passes these keys back into the getters, so the strings it uses match the ones
     * setPortalPosition writes.
     */
    public static final String getPortalAKey() {
        return PORTAL_A_KEY;
    }

    public static final String getPortalBKey() {
        return PORTAL_B_KEY;
    }
}
