/*
 * Drives the mod end to end: every test but the last starts the stub game in a fresh JVM, pipes it
 * a script of commands and compares what it prints, cut into segments at each `|`. Segment 0 also
 * holds the start-up output, so most assertions read from index 1 on. The last test calls the item
 * directly in this JVM, with no launcher.
 */
package telbeno;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.*;

import org.junit.jupiter.api.Test;

import telbeno.item.PortalTraverserItem;

class PortalTraverserTest {
    /**
     * LINKED stands at 3.5 64 3 and breaks 0 63 0 then 6 63 0, which the tests expect to place A
     * and then B; its closing `|` makes index 1 the first output after linking.
     */
    static final String ITEM = "hold main portal-traverser-tje446ud:telbeno\n", LINKED = ITEM + "move 3.5 64 3\nbreak 0 63 0\nbreak 6 63 0\n|\n";
    static final String CLEARED = "[action bar] All portals cleared!\nsound minecraft:block.fire.extinguish at 3 64 3 pitch 1.0\nuse -> CONSUME\n";

    /** Plays the script in a JVM of its own; what the game prints, cut at each `|`. */
    static List<String> play(String script) throws Exception {
        // Reuses this JVM's java and class path and merges stderr into stdout, so a stack trace
        // ends up in the failure message.
        Process game = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
            "net.fabricmc.loader.Launcher").redirectErrorStream(true).start();
        // Closing stdin ends Main's Scanner loop, which lets the process exit.
        try (var in = game.getOutputStream()) { in.write(script.getBytes()); }
        String out = new String(game.getInputStream().readAllBytes());
        assertEquals(0, game.waitFor(), out);
        // Each `|` line is an unknown command, so its echo is the separator; limit -1 keeps a
        // trailing empty segment, e.g. "X Unknown command: |\n" gives ["X", ""].
        return List.of(out.split("Unknown command: \\|\n", -1));
    }

    /**
     * Expected output of one placement: the action-bar message, the fill sound at the block with
     * its pitch, then twenty identical dust lines.
     */
    static String placed(String message, String sound, String dust) {
        return "[action bar] " + message + "\nsound minecraft:block.end_portal_frame.fill at " + sound + "\n" + ("particles dust " + dust + "\n").repeat(20);
    }

    @Test
    void loadsBothEntrypointsAndAppliesTheMixins() throws Exception {
        String out = play("hello\n").get(0);
        assertTrue(out.contains("Initializing Portal Traverser Mod!\n") && out.contains("Portal Traverser Mod Client Initializer loaded.\n") && out.endsWith("\nUnknown command: hello\n"), out);
    }

    @Test
    void toolsTabListsTheItemWithItsNameAndGlint() throws Exception {
        assertTrue(play("tab\n").get(0).endsWith("\nportal-traverser-tje446ud:telbeno Portal Traverser glint\n"));
    }

    @Test
    void leftClicksPlaceAThenBThenMoveA() throws Exception {
        // Each break aims at the block's top face, so particles sit at x+0.5, y+1, z+0.5, e.g.
        // block 1 63 0 gives 1.5 64.0 0.5.
        List<String> out = play(ITEM + "move 0.5 64 3\n|\nbreak 0 63 0\n|\nbreak 1 63 0\n|\nbreak 2 63 0\n");
        assertEquals(List.of(placed("Portal A placed!", "0 63 0 pitch 1.0", "0.0 1.0 1.0 x1 at 0.5 64.0 0.5"),
            placed("Portal B placed! Portals are now linked!", "1 63 0 pitch 1.2", "1.0 0.4 0.0 x1 at 1.5 64.0 0.5"),
            placed("Portal A moved!", "2 63 0 pitch 1.0", "0.0 1.0 1.0 x1 at 2.5 64.0 0.5")), out.subList(1, 4));
    }

    @Test
    void blockBreaksWithoutTheItemInMainHandOrBeyondReach() throws Exception {
        // The off-hand break goes through; from 0.5 64 5.2 the eyes at y 65.62 are about 4.97 from
        // the hit at 0.5 64 0.5, so the survival break goes through, while in creative the same
        // break places A.
        List<String> out = play("hold off portal-traverser-tje446ud:telbeno\n|\nbreak 3 63 0\n|\n" + ITEM + "move 0.5 64 5.2\nbreak 0 63 0\n|\ngamemode creative\nbreak 0 63 0\n");
        assertEquals(List.of("broke block 3 63 0\n", "broke block 0 63 0\n"), out.subList(1, 3));
        assertTrue(out.get(3).startsWith("[action bar] Portal A placed!\n"), out.get(3));
    }

    @Test
    void walkingIntoPortalATeleportsToB() throws Exception {
        assertEquals("teleported to 6.5 64.5 0.5\nsound minecraft:entity.enderman.teleport at 6.5 64.5 0.5 pitch 1.0\n"
            + "particles portal x30 at 6.5 64.0 0.5\nparticles portal x30 at 6.5 64.5 0.5\n", play(LINKED + "move 0.5 64 0.5\ntick\n").get(1));
    }

    @Test
    void teleportWaitsOutItsCooldownAndAStepOutWorksFromTheOffHandAndNeedsBothPortalsInRange() throws Exception {
        // Back on B after one tick away, tick 38 and tick 20 print nothing; after swap the item is
        // in the off hand and stepping off and back onto B teleports to A; segments 5 and 7 must
        // stay empty.
        List<String> out = play(LINKED + "move 0.5 64 0.5\ntick\n|\nmove 20 64 20\ntick\nmove 6.5 64 0.5\ntick 38\n|\ntick 20\n|\n"
            + "swap\nmove 20 64 20\ntick\nmove 6.5 64 0.5\ntick\n|\nmove 20 64 20\ntick 50\n|\n" + ITEM + "move 0.5 64 3\nbreak 0 63 0\nmove 0.5 64 0.5\n|\ntick 5\n");
        assertEquals(List.of("", "", "", ""), List.of(out.get(2), out.get(3), out.get(5), out.get(7)));
        assertTrue(out.get(4).startsWith("teleported to 0.5 64.5 0.5\n"), out.toString());
    }

    @Test
    void rightClickInTheAirClearsThePortals() throws Exception {
        // After clearing, standing on A's old spot prints nothing and the next break places A
        // afresh.
        List<String> out = play(LINKED + "use\n|\nmove 0.5 64 0.5\ntick\nbreak 0 63 0\n");
        assertEquals(CLEARED, out.get(1));
        assertTrue(out.get(2).startsWith("[action bar] Portal A placed!\n"), out.get(2));
    }

    @Test
    void rightClickOnABlockPassesAndThenClears() throws Exception {
        // Main falls back to use after PASS, which prints the clear.
        assertEquals("useon -> PASS\n" + CLEARED, play(LINKED + "useon 2 63 2\n").get(1));
    }

    @Test
    void clearingKeepsTheStacksOtherNbt() {
        class_3218 world = new class_3218();
        class_3222 player = new class_3222(world);
        PortalTraverserItem item = new PortalTraverserItem(new class_1792.class_1793());
        class_1799 stack = player.mainHand = item.method_7854();
        stack.method_7948().method_10566("PortalA", new class_2487());
        stack.method_7948().method_10566("display", new class_2487());
        // Right-click use with the main hand; the stack must keep the unrelated display key.
        item.method_7836(world, player, class_1268.field_5808);
        assertTrue(stack.method_7969().method_10545("display") && !stack.method_7969().method_10545("PortalA"));
    }
}
