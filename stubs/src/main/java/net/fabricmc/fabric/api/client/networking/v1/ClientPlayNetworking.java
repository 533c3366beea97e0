// Stand-in for ClientPlayNetworking: payloads are not encoded.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.*;

public final class ClientPlayNetworking {
    public static class_3222 sender;

    public static void send(class_8710 payload) {
        // Calls the server receiver at once inside send, instead of sending the packet over the
        // connection as Fabric does.
        ServerPlayNetworking.RECEIVERS.get(payload.method_56479()).accept(payload, new ServerPlayNetworking.Context(sender));
    }
}
