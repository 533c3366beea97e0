// Stand-in for RegistryByteBuf: payloads are not encoded.
package net.minecraft;

public class class_9129 { }
