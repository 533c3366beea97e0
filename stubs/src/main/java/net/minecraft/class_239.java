// Stand-in for HitResult.
package net.minecraft;

public interface class_239 { }
