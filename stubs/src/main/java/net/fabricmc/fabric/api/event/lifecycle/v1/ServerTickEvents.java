// Stand-in for ServerTickEvents.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

public interface ServerTickEvents {
    /**
     * Fabric's listener type is EndTick.
     */
    Event<Consumer<MinecraftServer>> END_SERVER_TICK = new Event<>();
}
