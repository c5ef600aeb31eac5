package com.bratevel.multijump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

/**
 * Each test starts the plugin in a stub Server, sends console commands and compares
 * Server.toString, one line per player.
 */
public class MultiJumpPluginTest {
    private static final File CONFIG = new File("plugins/MultiJump/config.yml");

    @Before
    public void removeConfig() {
        // Without the file the plugin writes its defaults again; a file that is already missing is
        // just not deleted.
        CONFIG.delete();
    }

    private static String run(Server server, String... commands) throws Exception {
        for (String command : commands)
            server.command(command);
        return server.toString();
    }

    private static String config() throws Exception {
        return new String(Files.readAllBytes(CONFIG.toPath()));
    }

    private static void editConfig(String from, String to) throws Exception {
        // Enabling the plugin writes config.yml, which config() needs to read.
        new Server();
        Files.write(CONFIG.toPath(), config().replace(from, to).getBytes());
    }

    @Test
    public void defaultsAreWrittenThenEditsReadBack() throws Exception {
        // The search text must match the written YAML exactly, indentation included, or replace
        // changes nothing.
        editConfig("velocity: 3.0\n  height: 0.6\n  count: 3\n  worlds:\n  - world\n",
                "velocity: 2\n  height: 1\n  count: 1\n  worlds:\n  - world_nether\n");
        assertEquals("alice world_nether exp 1.0 velocity (0.0, 1.0, 2.0)",
                run(new Server(), "join alice world_nether", "jump alice"));
    }

    @Test
    public void missingWorldsAreTakenFromTheServer() throws Exception {
        editConfig("  worlds:\n  - world\n", "");
        assertEquals("alice world_the_end exp 1.0 allowFlight velocity (0.0, 0.0, 0.0)",
                run(new Server(), "join alice world_the_end"));
        assertTrue(config().contains("  - world_nether\n  - world_the_end\n"));
    }

    @Test
    public void badSoundNameIsLogged() throws Exception {
        editConfig("BAT_TAKEOFF", "BOOM");
        List<String> logged = new ArrayList<>();
        Logger logger = Logger.getLogger(MultiJumpPlugin.class.getName());
        // Returning add's result, true, still lets each record be logged.
        logger.setFilter(record -> logged.add(record.getMessage()));
        new Server();
        // The logger is shared by name, so the filter must not outlive this test.
        logger.setFilter(null);
        assertEquals("[Error while loading config: ]", logged.toString());
    }

    @Test
    public void flightOnlyInListedWorldsOnJoinAndWorldChange() throws Exception {
        Server server = new Server();
        assertEquals("alice world exp 1.0 allowFlight velocity (0.0, 0.0, 0.0)\n"
                + "bob world_nether exp 0.0 velocity (0.0, 0.0, 0.0)",
                run(server, "join alice world", "join bob world_nether"));
        assertEquals("alice world_the_end exp 0.0 velocity (0.0, 0.0, 0.0)\n"
                + "bob world exp 1.0 allowFlight velocity (0.0, 0.0, 0.0)",
                run(server, "world bob world", "world alice world_the_end"));
    }

    @Test
    public void jumpsUpToTheCountThenReloadsByTicks() throws Exception {
        editConfig("value: 0.02", "value: 0.1");
        Server server = new Server();
        // Yaw 90 faces negative x, so the default velocity 3.0 gives x -3.0; y is the default
        // height 0.6.
        assertEquals("alice world exp 0.1 velocity (-3.0, 0.6, 0.0)",
                run(server, "join alice world", "look alice 90 45", "jump alice", "jump alice", "jump alice", "tick 1"));
        assertEquals("alice world exp 1.0 allowFlight velocity (-3.0, 0.6, 0.0)",
                run(server, "tick 60", "jump alice", "jump alice"));
    }

    @Test
    public void creativePlayerIsLeftFlying() throws Exception {
        // flying means the toggle event was not cancelled for a creative player.
        assertEquals("bob world_nether exp 1.0 allowFlight flying velocity (0.0, 0.0, 0.0)",
                run(new Server(), "join bob world", "mode bob CREATIVE", "jump bob", "world bob world_nether"));
    }
}
