// Stand-in for Minecraft's client: runs the mods' entrypoints, then a single-player game on standard input.
package net.minecraft.client.main;

import java.util.*;

import com.google.gson.*;

import net.fabricmc.api.*;
import net.fabricmc.fabric.api.itemgroup.v1.*;
import net.fabricmc.loader.Launcher;
import net.minecraft.*;

public class Main {
    public static void main(String[] args) throws Exception {
        List<JsonObject> mods = Launcher.mods();
        for (String kind : List.of("main", "client")) for (JsonObject mod : mods) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints != null && entrypoints.has(kind)) for (JsonElement name : entrypoints.getAsJsonArray(kind)) {
                // Only plain class names work here; Fabric Loader also accepts class::member
                // references and objects naming an adapter.
                Object entrypoint = Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
                if (kind.equals("main")) ((ModInitializer) entrypoint).onInitialize();
                else ((ClientModInitializer) entrypoint).onInitializeClient();
            }
        }

        class_3218 world = new class_3218();
        class_3222 player = new class_3222(world);
        class_3225 interactionManager = new class_3225(player);
        Map<String, class_1792> items = class_7923.field_41178.entries();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String line = in.nextLine();
            String[] a = line.trim().split("\\s+");
            switch (a[0]) {
                case "tab" -> {
                    FabricItemGroupEntries entries = new FabricItemGroupEntries();
                    ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).invoker().modifyEntries(entries);
                    for (class_1799 stack : entries.stacks) {
                        class_1792 item = stack.method_7909();
                        String[] id = items.entrySet().stream().filter(e -> e.getValue() == item).findFirst().orElseThrow().getKey().split(":");
                        JsonElement name = Launcher.readJson(Main.class.getResourceAsStream("/assets/" + id[0] + "/lang/en_us.json")).get("item." + id[0] + "." + id[1]);
                        System.out.println(id[0] + ":" + id[1] + " " + name.getAsString() + (item.method_7886(stack) ? " glint" : ""));
                    }
                }
                case "hold" -> {
                    class_1799 stack = a[2].equals("empty") ? class_1799.empty() : items.containsKey(a[2]) ? items.get(a[2]).method_7854() : null;
                    if (stack == null) System.out.println("Unknown item: " + a[2]);
                    else if (a[1].equals("off")) player.offHand = stack; else player.mainHand = stack;
                }
                case "swap" -> { class_1799 stack = player.mainHand; player.mainHand = player.offHand; player.offHand = stack; }
                case "gamemode" -> player.creative = a[1].equals("creative");
                case "move" -> player.pos = new class_243(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
                case "break" -> interactionManager.method_14266((player.target = topFace(a)).method_17777());
                case "use" -> use(world, player);
                case "useon" -> {
                    class_1269 result = player.mainHand.method_7909().method_7884(new class_1838(player, class_1268.field_5808, topFace(a)));
                    System.out.println("useon -> " + result);
                    if (result == class_1269.field_5811) use(world, player);
                }
                // Only the player's method_5773 runs; the world itself never ticks, unlike in the
                // game.
                case "tick" -> { for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) player.method_5773(); }
                default -> System.out.println("Unknown command: " + line.trim());
            }
        }
    }

    private static class_3965 topFace(String[] a) {
        int x = Integer.parseInt(a[1]), y = Integer.parseInt(a[2]), z = Integer.parseInt(a[3]);
        return new class_3965(new class_243(x + 0.5, y + 1, z + 0.5), class_2350.field_11036, new class_2338(x, y, z), false);
    }

    private static void use(class_3218 world, class_3222 player) {
        System.out.println("use -> " + player.mainHand.method_7909().method_7836(world, player, class_1268.field_5808).result);
    }
}
