/*
 * Sends revive requests from the client: at the end of each client tick, while the field_1904 key
 * is held and the crosshair is on another downed player, it sends that player's entity id in a
 * ReviveC2SPayload. The server repeats the checks on state and range before acting on a request.
 */
package fr.torrovio;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_239;
import net.minecraft.class_3966;
import net.minecraft.class_746;

public class DownButNotOutClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            class_746 player = client.field_1724;
            // A downed local player never sends requests, which matches the server's rule that a
            // downed reviver is rejected.
            if (player == null || ((KnockoutAccess) player).dbno$isKo()) return;

            // Hold-to-revive: while the key is held, send a revive request every tick toward the
            // downed player under the crosshair.
            if (!client.field_1690.field_1904.method_1434()) return;
            class_239 hit = client.field_1765;
            if (!(hit instanceof class_3966 entityHit)) return;
            var target = entityHit.method_17782();
            if (!(target instanceof class_1657 targetPlayer)) return;
            if (targetPlayer == player || !((KnockoutAccess) targetPlayer).dbno$isKo()) return;
            // Sent every tick rather than once, because the server cancels a revive after five
            // ticks with no request.
            ClientPlayNetworking.send(new ReviveC2SPayload(targetPlayer.method_5628()));
        });
    }
}
