/*
 * Runs the mod end to end: each test starts the server in a child JVM inside a fresh temporary
 * folder, feeds it scripted lines, and matches the merged console output and the config file with
 * regular expressions. Each start is a separate run, so players do not carry over between runs,
 * but the config file in the folder does.
 */
package com.zenvovia.quickplayertrade;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerTest {
    @TempDir Path dir;

    // Starts the stand-in server with the mod in a child JVM, in a fresh folder, and returns what it prints.
    String start(String input) throws Exception {
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
            "net.fabricmc.loader.launch.ServerLauncher").directory(dir.toFile()).redirectErrorStream(true).start();
        server.getOutputStream().write(input.getBytes());
        // Closing standard input ends the server's read loop, so the process exits and
        // readAllBytes on the next line can return instead of blocking.
        server.getOutputStream().close();
        return new String(server.getInputStream().readAllBytes());
    }

    Path properties() {return dir.resolve("config/QuickPlayerTrade/quickplayertrade.properties");}

    @Test
    void startLoadsTheModAndKeepsAnExistingConfig() throws Exception {
        assertTrue(start("").contains("INFO [QuickPlayerTrade] Initializing Quick Player Trade v.1.0.0..."));
        assertTrue(Files.readString(properties()).matches("(?s).*\nmod.translation=en_us\n.*\nmod.blacklist.items=minecraft:fishing_rod\n.*"));
        // A file holding only this line, with no newline, must come back byte for byte after
        // another start, so an existing config is not rewritten.
        Files.writeString(properties(), "mod.blacklist.items=");
        start("");
        assertEquals("mod.blacklist.items=", Files.readString(properties()));
    }

    @Test
    void helpReachesThePlayer() throws Exception {
        // The console line stops at the unknown word nothing and gets the dispatcher error; help
        // then goes to alice's own source.
        String out = start("/qpt nothing\nalice /qpt help\n");
        assertTrue(out.matches("(?s).*Error: Unknown or incomplete command: qpt nothing\n\\[alice] .*QPT is a simple.*quickplayertrade.properties .\n.*"));
    }

    @Test
    void toggleNeedsAPlayerAndSwitches() throws Exception {
        String out = start("/qpt toggle\nalice /qpt toggle\nalice /qpt toggle\n");
        assertTrue(out.matches("(?s).*Error: A player is required.*\\[alice] .*will not .*\\[alice] .*now give.*"));
    }

    @Test
    void tradeGivesOneStandingAndTheStackSneaking() throws Exception {
        // Standing, alice gives 1 of 5 wheat; sneaking, she gives the other 4. Then she uses bob
        // 35 times holding 40 dirt: bob's 36 slots take 2 wheat stacks plus 34 dirt, so the 35th
        // use trades 0 and alice keeps 6.
        String out = start("alice hold minecraft:wheat 5\nalice use bob\nalice inventory\nalice sneak on\nalice use bob\nalice inventory\nbob inventory\n"
            + "alice sneak off\nalice hold minecraft:dirt 40\n" + "alice use bob\n".repeat(35) + "alice inventory\n");
        assertTrue(out.matches("(?s).*\\[alice] .*Trading 1 wheat with bob\n\\[bob] .*Receiving 1 wheat from alice\n\\[alice] main hand: 4 minecraft:wheat,"
            + ".*Trading 4 wheat.*Receiving 4 wheat.*main hand: 0 minecraft:air.*inventory: \\[1 minecraft:wheat, 4 minecraft:wheat].*Trading 0 dirt.*main hand: 6 minecraft:dirt.*"));
    }

    @Test
    void noTradeForBlacklistEmptyHandSpectatorOrToggledUser() throws Exception {
        Files.createDirectories(properties().getParent());
        // The space and capital letters check that Minecraft:Wheat still blocks wheat; only dave's
        // second use, after he toggles back, should trade.
        Files.writeString(properties(), "mod.blacklist.items=minecraft:stone, Minecraft:Wheat\n");
        String out = start("alice hold minecraft:wheat 3\nalice use bob\nbob use alice\n"
            + "carol hold minecraft:dirt 3\ncarol spectator on\ncarol use bob\n"
            + "dave hold minecraft:dirt 3\ndave /qpt toggle\ndave use bob\ndave /qpt toggle\ndave use bob\n");
        assertEquals(1, out.split("Trading").length - 1);
        assertTrue(out.matches("(?s).*now give.*Trading 1 dirt with bob.*"));
    }
}
