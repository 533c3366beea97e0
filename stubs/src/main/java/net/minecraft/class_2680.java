// Stand-in for BlockState.
package net.minecraft;

public record class_2680(class_2248 block) {
    public boolean method_26215() { return block.air(); }
    /**
     * Only air is replaceable here, unlike Minecraft.
     */
    public boolean method_45474() { return block.air(); }
}
