// Stand-in for KeyBinding: with no client running, no key is ever pressed.
package net.minecraft;

public class class_304 {
    public boolean method_1434() { return false; }
}
