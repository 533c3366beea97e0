/*
 * Tests the portable nether portal item: its creative tools tab entry, its tooltip, and teleports
 * between the Overworld and the Nether with coordinates scaled by 8 and heights checked.
 */
package fr.torrovio;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class PortableNetherPortalTest {
    private static final String ID = "portable-nether-portal:portable_nether_portal";

    private final MinecraftServer server = new MinecraftServer();

    @Test
    void creativeTab() {
        assertEquals("tools: [" + ID + "]\n", server.run("creative"));
    }

    @Test
    void teleport() {
        // Expected: 80 -16 maps to nether 10 -2 over stone, back to 80 -16 at height 20, and 5 0 5
        // lands at 0.6 2.0 0.6.
        assertTrue(server.run("join p\ngive p " + ID + "\ntp p 80 70 -16\nuse p\nstatus p\nblock the_nether 10 69 -2\ntp p 10 20 -2\nuse p\nstatus p"
                + "\nblock overworld 80 20 -16\nblock overworld 80 21 -16\ntp p 5 0 5\nuse p\nstatus p\nuse p\ntp p 0 200 0\nuse p\nstatus p").matches("(?s).*p: the_nether 10.0 70.0 -2.0,"
                + ".*: stone\n.*p: overworld 80.0 20.0 -16.0,.*: void_air\n.*: void_air\n.*p: the_nether 0.6 2.0 0.6,.* 120.0 0.0,.*"));
    }

    @Test
    void tooltip() {
        assertEquals("Portable Nether Portal\nBetween the Overworld and the Nether [light_purple]\n", server.run("tooltip " + ID));
    }
}
