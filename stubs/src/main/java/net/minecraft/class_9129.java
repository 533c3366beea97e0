// Stand-in for RegistryByteBuf: the stand-in sends no packets.
package net.minecraft;

public class class_9129 { }
