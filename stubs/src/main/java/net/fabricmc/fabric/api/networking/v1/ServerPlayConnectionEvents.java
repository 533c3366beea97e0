// Stand-in for ServerPlayConnectionEvents.
package net.fabricmc.fabric.api.networking.v1;

import java.util.function.BiConsumer;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public interface ServerPlayConnectionEvents {
    Event<Join> JOIN = new Event<>();
    /**
     * Fabric types this as Event<Disconnect>, not a BiConsumer.
     */
    Event<BiConsumer<class_3244, MinecraftServer>> DISCONNECT = new Event<>();

    interface Join { void onPlayReady(class_3244 handler, Object sender, MinecraftServer server); }
}
