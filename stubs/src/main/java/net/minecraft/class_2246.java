// Stand-in for Blocks.
package net.minecraft;

public interface class_2246 {
    class_2248 field_10124 = new class_2248("air", true);
    class_2248 field_10340 = new class_2248("stone", false);
    class_2248 field_10243 = new class_2248("void_air", true);
}
