// Stand-in for MinecraftClient: a player's own.
package net.minecraft;

public class class_310 {
    public final class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    public class_239 field_1765;

    public class_310(class_3222 player) { field_1724 = new class_746(player); }
}
