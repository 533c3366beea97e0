// Stand-in for ServerPlayerEvents.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3222;

public interface ServerPlayerEvents {
    Event<AfterRespawn> AFTER_RESPAWN = new Event<>();

    interface AfterRespawn { void afterRespawn(class_3222 oldPlayer, class_3222 newPlayer, boolean alive); }
}
