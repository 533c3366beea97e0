// Stand-in for ClientPlayNetworking: the stand-in runs no client to send from.
package net.fabricmc.fabric.api.client.networking.v1;

import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    public static void send(class_8710 payload) { throw new UnsupportedOperationException("The stand-in runs no client"); }
}
