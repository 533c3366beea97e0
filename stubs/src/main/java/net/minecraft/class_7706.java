// Stand-in for ItemGroups.
package net.minecraft;

public interface class_7706 {
    class_5321<Object> field_41060 = new class_5321<>(new class_2960("minecraft", "tools"));
}
