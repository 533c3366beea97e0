package fr.torrovio;

import static org.junit.jupiter.api.Assertions.*;

import fr.torrovio.api.PlayerDataStore;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class DownButNotOutTest {
    private static final String DOWN = "SWIMMING, alive, effects [slowness 4], hand empty\n";

    private final MinecraftServer server = new MinecraftServer();

    private class_3222 join(String name) {
        server.run("join " + name);
        return server.method_3760().players.get(name);
    }

    @Test
    void playerData() {
        PlayerDataUtil.setKo(join("p"), true);
        server.run("leave p");
        assertTrue(PlayerDataUtil.isKo(join("p")));
        assertFalse(PlayerDataUtil.isKo(join("q")));
    }

    @Test
    void playerDataRules() {
        class_3222 q = join("q");
        assertThrows(IllegalArgumentException.class, () -> PlayerDataStore.getInt(q, "missing"));
        assertThrows(IllegalArgumentException.class, () -> PlayerDataStore.setData(q, "isKo", 1));
        PlayerDataUtil.setBleedout(q, -5);
        assertEquals(0, PlayerDataUtil.getBleedout(q));
    }

    @Test
    void knockOut() {
        assertTrue(server.run("join k\ndamage k 30\ntick\nstatus k").endsWith("in 59 s\nk: overworld 0.0 64.0 0.0, health 10.0, " + DOWN));
        assertTrue(server.run("join s\ngamemode s spectator\ndamage s 30").startsWith("s died"));
    }

    @Test
    void bleedOut() {
        assertTrue(server.run("join b\ndamage b 30\ntick 1199\nstatus b").endsWith(DOWN));
        assertTrue(server.run("tick\nrespawn b\ntick\nstatus b").endsWith("You bled out.\nb died\nb: overworld 0.0 64.0 0.0, health 20.0, STANDING, alive, effects [], hand empty\n"));
    }

    @Test
    void finishing() {
        assertTrue(server.run("join f\ndamage f 30\ndamage f 30").endsWith("f died\nf took damage\n"));
    }

    @Test
    void noActingWhileDown() {
        String actions = "\nattack a t\nattack a 0 60 0\nuse a t\nuse a 0 61 0\nuse a";
        assertEquals(6, server.run("join a\njoin t\ndamage a 30" + actions).split("refused").length);
        assertEquals(6, server.run("damage a 30\nrespawn a" + actions).split("went through").length);
        assertTrue(server.run("status t\nblock overworld 0 60 0").contains("health 19.0, STANDING, alive, effects [], hand empty\nblock overworld 0 60 0: air"));
    }

    @Test
    void reconnectAndEnd() {
        assertTrue(server.run("join r\ndamage r 30\ntick 50\nleave r\njoin r\ntick 19\nstatus r\ntick 2").endsWith("STANDING, alive, effects [], hand empty\n[r] action bar: Down: bleeding out in 57 s\n"));
        assertTrue(server.run("respawn r alive\ntick\nstatus r").endsWith(DOWN));
    }
}
