// Stand-in for ServerPlayNetworking: the stand-in runs no client, so no payload is ever received.
package net.fabricmc.fabric.api.networking.v1;

import java.util.function.BiConsumer;

import net.minecraft.*;

public final class ServerPlayNetworking {
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, BiConsumer<T, Context> receiver) { return true; }

    public record Context(class_3222 player) { }
}
