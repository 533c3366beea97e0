// Stand-in for World: flat, stone below y=64, air above, and the blocks set by code.
package net.minecraft;

import java.util.*;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 {
    public static final class_5321<class_1937> field_25179 = new class_5321<>(new class_2960("minecraft", "overworld"));
    public static final class_5321<class_1937> field_25180 = new class_5321<>(new class_2960("minecraft", "the_nether"));

    public boolean field_9236;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final MinecraftServer server;
    private final class_5321<class_1937> key;

    protected class_1937(MinecraftServer server, class_5321<class_1937> key) {
        this.server = server;
        this.key = key;
    }

    public MinecraftServer method_8503() { return server; }
    public class_5321<class_1937> method_27983() { return key; }
    /**
     * Searches only the server's players in this world, whereas Minecraft's world looks up any
     * entity by its id.
     */
    public class_1297 method_8469(int id) { return server.method_3760().players.values().stream().filter(p -> p.world == this && p.id == id).findFirst().orElse(null); }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, (pos.y() < 64 ? class_2246.field_10340 : class_2246.field_10124).method_9564());
    }

    public void method_8501(class_2338 pos, class_2680 state) { blocks.put(pos, state); }
}
