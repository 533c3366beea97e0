// Stand-in for StatusEffectInstance.
package net.minecraft;

public record class_1293(String type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
    public int method_5578() { return amplifier; }
    public int method_5584() { return duration; }

    @Override
    public String toString() { return type + " " + amplifier; }
}
