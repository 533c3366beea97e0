// Stand-in for Formatting.
package net.minecraft;

public enum class_124 {
    field_1076;

    @Override
    public String toString() { return "light_purple"; }
}
