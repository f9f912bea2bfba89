package telbeno;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import telbeno.item.PortalTraverserItem;

/**
 * Common entry point; registers the item and adds it to a creative tab, on both client and server.
 */
public class PortalTraverser implements ModInitializer {
    public static final String MOD_ID = "portal-traverser-tje446ud";

    // This logger is used to write text to the console and the log file.
    // It is considered best practice to use your mod id as the logger's name.
    // That way, it's clear which mod wrote info, warnings, and errors.
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public static class_1792 PORTAL_TRAVERSER_ITEM;

    @Override
    public void onInitialize() {
        // This code runs as soon as Minecraft is in a mod-load-ready state.
        // However, some things (like resources) may still be uninitialized.
        // Proceed with mild caution.

        LOGGER.info("Initializing Portal Traverser Mod!");

        // Namespace and path of the registry id; the client's model, texture and translation
        // resources are looked up under this same id.
        class_2960 itemId = new class_2960(MOD_ID, "telbeno");

        // Stack size is capped at 1, so the portal coordinates kept in a stack's NBT belong to
        // exactly one item.
        PORTAL_TRAVERSER_ITEM = class_2378.method_10230(class_7923.field_41178, itemId, new PortalTraverserItem(new class_1792.class_1793().method_7889(1)));

        // Add to creative menu
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(entries -> entries.method_45421(PORTAL_TRAVERSER_ITEM));

    }
}
