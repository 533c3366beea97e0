// Stand-in for KeyBinding: pressed from hold to release.
package net.minecraft;

public class class_304 {
    public boolean pressed;

    public boolean method_1434() { return pressed; }
}
