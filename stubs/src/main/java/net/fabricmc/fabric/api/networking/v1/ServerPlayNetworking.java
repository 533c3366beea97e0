// Stand-in for ServerPlayNetworking: payloads are not encoded.
package net.fabricmc.fabric.api.networking.v1;

import java.util.*;
import java.util.function.BiConsumer;

import net.minecraft.*;

public final class ServerPlayNetworking {
    public static final Map<class_8710.class_9154<?>, BiConsumer> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, BiConsumer<T, Context> receiver) {
        return RECEIVERS.putIfAbsent(id, receiver) == null;
    }

    /**
     * Fabric's Context also gives server() and responseSender().
     */
    public record Context(class_3222 player) { }
}
