package me.tommaso6468.easygamemode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.bukkit.GameMode;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import stubs.server.StandInServer;

/** Loads the plug-in from target/classes through the stand-in server, as the start command does. */
class EasyGamemodeTest {
    /** The prefix of every message that the handlers send to a player. */
    private static final String PREFIX = "\u00a77[\u00a7aEasy\u00a7aGamemode\u00a77] ";
    private static final String NO_PERMISSION = PREFIX + "\u00a7cYou do not have permission to use this command!";
    private StandInServer server;

    /** Starts the server, runs the lines and returns all that was printed. */
    private String run(String... lines) throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // Autoflush and UTF-8 keep the section-sign colour codes intact and make sure every
        // println is in the buffer before it is read.
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            server = new StandInServer(Path.of("target/classes"));
            for (String line : lines) {
                server.execute(line);
            }
        } finally {
            // Restored in finally so that a line that throws does not leave later output captured.
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    /**
     * Reads the server from the latest run, so it must follow a run call; a name that never joined
     * gives a null player here.
     */
    private GameMode mode(String player) {
        return server.getPlayer(player).getGameMode();
    }

    @Test
    void loadsFromPluginYmlAndJoinsEachCommand() throws Exception {
        // With no lines, loading alone must print the name and version read from plugin.yml.
        assertTrue(run().contains("Enabled EasyGamemode 1.0"));
        for (String command : new String[] {"gm", "gms", "gmc", "gma", "gmsp"}) {
            assertNotNull(server.getPluginCommand(command), command);
        }
    }

    @Test
    void gmSetsOwnModeByNumberNameOrShortFormInAnyCase() throws Exception {
        String[] forms = {"1", "a", "SPECTATOR", "0", "Sp", "c", "2", "Survival", "3", "creative", "Adventure", "S"};
        // Steve holds easygm.all, so every form passes the permission check.
        String out = run(Stream.concat(Stream.of("join Steve easygm.all"), Stream.of(forms).map(form -> "as Steve gm " + form)).toArray(String[]::new));
        assertTrue(out.contains("[Steve] " + PREFIX + "\u00a7fYour gamemode has been changed to Creative!"));
        // The expected modes follow the forms in order: 1 gives CREATIVE, 0 SURVIVAL, Sp SPECTATOR
        // and S SURVIVAL. So the digits 0 to 3 map to survival, creative, adventure and spectator,
        // and names ignore case. substring(25) strips the 25-character "Steve's game mode is now "
        // before the mode name.
        assertEquals(List.of("CREATIVE", "ADVENTURE", "SPECTATOR", "SURVIVAL", "SPECTATOR", "CREATIVE", "ADVENTURE", "SURVIVAL",
                "SPECTATOR", "CREATIVE", "ADVENTURE", "SURVIVAL"),
                out.lines().filter(line -> line.startsWith("Steve's game mode is now ")).map(line -> line.substring(25)).collect(Collectors.toList()));
    }

    @Test
    void gmSetsAnotherPlayersMode() throws Exception {
        String out = run("join Op easygm.changeothers", "join Alex", "as Op gm sp alex", "gm c Op");
        assertEquals(GameMode.SPECTATOR, mode("Alex"));
        // The reply repeats the target as typed, lower-case alex, even though the lookup found
        // Alex.
        assertTrue(out.contains("[Op] " + PREFIX + "\u00a7falex's gamemode has been changed to Spectator!"));
        assertEquals(GameMode.CREATIVE, mode("Op"));
        // Console replies start with a plain [EasyGamemode] and carry no colour codes.
        assertTrue(out.contains("[EasyGamemode] Op's gamemode has been changed to Creative!\n"));
    }

    @ParameterizedTest
    @CsvSource({"gms, easygm.survival, SURVIVAL, Survival", "gmc, easygm.creative, CREATIVE, Creative",
            "gma, easygm.adventure, ADVENTURE, Adventure", "gmsp, easygm.spectator, SPECTATOR, Spectator"})
    void modeCommandSetsOwnOrAnotherPlayersMode(String command, String permission, GameMode mode, String name) throws Exception {
        String out = run("join Steve " + permission, "join Alex", "join Op easygm.changeothers", "as Steve " + command,
                command + " alex", "as Op " + command + " Op");
        assertTrue(out.contains("Steve's game mode is now " + mode));
        assertTrue(out.contains("[Steve] " + PREFIX + "\u00a7fYour gamemode has been changed to " + name + "!"));
        assertEquals(mode, mode("Alex"));
        assertTrue(out.contains("[EasyGamemode] alex's gamemode has been changed to " + name + "!\n"));
        assertEquals(mode, mode("Op"));
        // Naming yourself still gets the other-player wording and needs only easygm.changeothers.
        assertTrue(out.contains("[Op] " + PREFIX + "\u00a7fOp's gamemode has been changed to " + name + "!"));
    }

    @Test
    void ownModeNeedsThatModesPermissionOrAll() throws Exception {
        // Steve's creative permission does not cover spectator, changeothers does not cover one's
        // own mode, and easygm.all covers any own mode.
        String out = run("join Steve easygm.creative", "join Alex easygm.changeothers", "join Op easygm.all",
                "as Steve gm sp", "as Alex gma", "as Op gm a", "as Op gmsp");
        assertEquals(GameMode.SURVIVAL, mode("Steve"));
        assertTrue(out.contains("[Steve] " + NO_PERMISSION));
        assertEquals(GameMode.SURVIVAL, mode("Alex"));
        assertTrue(out.contains("[Alex] " + NO_PERMISSION));
        assertTrue(out.contains("Op's game mode is now ADVENTURE"));
        assertEquals(GameMode.SPECTATOR, mode("Op"));
    }

    @Test
    void unknownModeGetsUsageOnlyPastTheGate() throws Exception {
        // Steve passes the own-mode check with his spectator permission, so he gets the usage
        // text. Alex is refused for his own mode but gets the usage once he names Steve.
        String out = run("join Steve easygm.spectator", "join Alex easygm.changeothers", "as Steve gm x", "as Alex gm x",
                "as Alex gm x Steve", "gm x Steve");
        String usage = "Incorrect usage! Use: \u00a7o/gm [0,1,2,3,s,c,a,sp] or /gms , /gmc , /gma , /gmsp";
        assertTrue(out.contains("[Steve] " + PREFIX + "\u00a7f" + usage));
        assertTrue(out.contains("[Alex] " + NO_PERMISSION));
        assertTrue(out.contains("[Alex] " + PREFIX + "\u00a7f" + usage));
        assertTrue(out.contains("[EasyGamemode] " + usage.replace("\u00a7o", "") + "\n"));
    }

    @Test
    void playerNeedsChangeOthersForAnotherPlayer() throws Exception {
        String out = run("join Op easygm.all", "join Alex", "as Op gm c Alex", "as Op gma Alex");
        assertEquals(GameMode.SURVIVAL, mode("Alex"));
        // easygm.all does not allow changing another player, so both attempts are refused. The
        // limit -1 keeps trailing empty pieces, so pieces minus one counts every occurrence, even
        // one at the very end.
        assertEquals(2, out.split(Pattern.quote("[Op] " + NO_PERMISSION), -1).length - 1);
    }

    @Test
    void targetNotOnline() throws Exception {
        String out = run("join Op easygm.changeothers", "as Op gm c Nobody", "gmc Nobody");
        assertTrue(out.contains("[Op] " + PREFIX + "\u00a7fThat player is not online!"));
        assertTrue(out.contains("[EasyGamemode] That player is not online!\n"));
    }

    @Test
    void consoleRunningASelfFormIsTurnedAway() throws Exception {
        // Neither a bare gm c nor gmsp with an extra word after the target is accepted from the
        // console; the two expected replies differ in wording and styling.
        String out = run("join Steve", "gm c", "gmsp Steve now");
        assertTrue(out.contains(PREFIX + "\u00a7cYou have to be a player in order to execute this command!"));
        assertTrue(out.contains("[EasyGamemode] You have to be a player to execute this command!"));
        assertEquals(GameMode.SURVIVAL, mode("Steve"));
    }
}
