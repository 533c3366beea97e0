// Stand-in for EntityPose.
package net.minecraft;

public enum class_4050 {
    field_18076, field_18079;

    @Override
    public String toString() { return this == field_18079 ? "SWIMMING" : "STANDING"; }
}
