// Stand-in for TrackedDataHandlerRegistry.
package net.minecraft;

public interface class_2943 {
    Class<Boolean> field_13323 = Boolean.class;
}
