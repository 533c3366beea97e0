/*
 * Checks a downed state through scripted server commands and their printed output. A lethal hit
 * leaves a non-spectator down at 10 health, swimming and slowed, and later cases cover bleeding
 * out, finishing, refused actions, reconnecting and revives. Successive run calls on one server
 * share state within a test.
 */
package fr.torrovio;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class DownButNotOutTest {
    private static final String DOWN = "SWIMMING, alive, effects [slowness 4]\n";

    private final MinecraftServer server = new MinecraftServer();

    @Test
    void knockOut() {
        assertTrue(server.run("join k\ndamage k 30\ntick\nstatus k").endsWith("in 59 s\nk: overworld 0.0 64.0 0.0, health 10.0, " + DOWN));
        assertTrue(server.run("join s\ngamemode s spectator\ndamage s 30").startsWith("s died"));
    }

    @Test
    void bleedOut() {
        // The 1200th tick after the hit falls in the next call, and that is when the player bleeds
        // out.
        assertTrue(server.run("join b\ndamage b 30\ntick 1199\nstatus b").endsWith(DOWN));
        assertTrue(server.run("tick\nrespawn b\ntick\nstatus b").endsWith("You bled out.\nb died\nb: overworld 0.0 64.0 0.0, health 20.0, STANDING, alive, effects []\n"));
    }

    @Test
    void finishing() {
        assertTrue(server.run("join f\ndamage f 30\ndamage f 30").endsWith("f died\nf took damage\n"));
    }

    @Test
    void noActingWhileDown() {
        String actions = "\nattack a t\nattack a 0 60 0\nuse a t\nuse a 0 61 0\nuse a";
        // Each of the five actions is refused while down, so the split gives six pieces. After a
        // is finished and respawned, all five go through.
        assertEquals(6, server.run("join a\njoin t\ndamage a 30" + actions).split("refused").length);
        assertEquals(6, server.run("damage a 30\nrespawn a" + actions).split("went through").length);
        // Health 19.0 means only the attack on t made after the respawn landed.
        assertTrue(server.run("status t\nblock overworld 0 60 0").contains("health 19.0, STANDING, alive, effects []\nblock overworld 0 60 0: air"));
    }

    @Test
    void reconnectAndEnd() {
        assertTrue(server.run("join r\ndamage r 30\ntick 50\nleave r\njoin r\ntick 19\nstatus r\ntick 2").endsWith("STANDING, alive, effects []\n[r] Down: bleeding out in 57 s\n"));
        assertTrue(server.run("respawn r alive\ntick\nstatus r").endsWith(DOWN));
    }

    @Test
    void revive() {
        // Bob at 3 64 4 is exactly 5 blocks from alice at 0 64 0.
        assertTrue(server.run("join alice\njoin bob\ntp bob 3 64 4\ndamage alice 30\nhold bob alice\ntick 199\nstatus alice").endsWith(DOWN));
        assertEquals("[alice] You were revived!\n[bob] You revived alice.\nalice: overworld 0.0 64.0 0.0, health 10.0, STANDING, alive, effects []\n",
                server.run("tick\ntick 1300\nstatus alice"));
    }

    @Test
    void reviveStopsOrIsRefused() {
        String hold = "hold c d\ntick 100";
        // Each case holds for 201 ticks in all, past the 200 a revive takes above, so staying down
        // shows the hold was broken or refused.
        for (String steps : List.of(hold + "\nrelease c\ntick 5\nhold c d", hold + "\ntp c 3 64 5",
                hold + "\ndamage c 1", "tp c 7 64 0\n" + hold, "damage c 30\n" + hold)) {
            String run = "join d\njoin c\ntp c 3 64 4\ndamage d 30\n" + steps + "\ntick 101\nstatus d";
            assertTrue(new MinecraftServer().run(run).endsWith(DOWN), steps);
        }
    }
}
