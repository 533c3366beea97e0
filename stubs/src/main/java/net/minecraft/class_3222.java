// Stand-in for ServerPlayerEntity: teleport, its client, and its messages, printed.
package net.minecraft;

import java.util.UUID;

public class class_3222 extends class_1657 {
    public final class_310 client = new class_310(this);
    private String actionBar;

    public class_3222(class_3218 world, UUID uuid, String name) {
        super(world, uuid, name);
        method_14251(world, 0, 64, 0, 0, 0);
    }

    @Override
    public void method_7353(class_2561 message, boolean actionBar) {
        String text = message.toString();
        // Drops a message equal to the last one shown, whatever the flag, unlike Minecraft, which
        // sends every message.
        if (text.equals(this.actionBar)) return;
        this.actionBar = text;
        method_5682().out.println("[" + name + "] " + text);
    }

    public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
