/*
 * Turns a player's death into a knocked-out state and lets another player revive them, with the
 * per-player state held behind KnockoutAccess. onInitialize registers the stored variables and the
 * revive payload type first, then hooks death, damage, respawn, connection and interaction events.
 * On join, the player's UUID goes into pendingKoCheck with a 20-tick countdown; the end-of-tick
 * handler counts it down and restores KO from PlayerDataUtil if the live flag is not set. Revive
 * requests from clients pass checks on target, state and range before reaching dbno$signalRevive
 * on the downed player.
 */
package fr.torrovio;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DownButNotOut implements ModInitializer {
    public static final String MOD_ID = "down-but-not-out";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /** Delay (ticks after join) before verifying a logged player's KO state. */
    private static final int JOIN_DATA_DELAY_TICKS = 20;

    /** uuid -> remaining ticks until post-join KO verification. */
    private final Map<UUID, Integer> pendingKoCheck = new HashMap<>();

    /**
     * PlayerDataUtil.initialize runs before any handler is registered, so the isKo and bleedout
     * variables exist before anything reads them.
     */
    @Override
    public void onInitialize() {
        PlayerDataUtil.initialize();
        PayloadTypeRegistry.playC2S().register(ReviveC2SPayload.ID, ReviveC2SPayload.CODEC);

        // Re-check the persisted KO state shortly after every join.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
                pendingKoCheck.put(handler.field_14140.method_5667(), JOIN_DATA_DELAY_TICKS));
        // Dropping the entry keeps the map from holding players who left before the countdown
        // ended; the null check in the tick handler also skips any player it cannot find.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) ->
                pendingKoCheck.remove(handler.field_14140.method_5667()));
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (pendingKoCheck.isEmpty()) return;
            // An explicit iterator lets entries be updated in place with setValue and removed with
            // it.remove while looping. Example: a join stores 20, each tick subtracts one, and on
            // the 20th tick remaining is 0, so the entry is removed and checked.
            var it = pendingKoCheck.entrySet().iterator();
            while (it.hasNext()) {
                var entry = it.next();
                int remaining = entry.getValue() - 1;
                if (remaining > 0) {
                    entry.setValue(remaining);
                } else {
                    it.remove();
                    var player = server.method_3760().method_14602(entry.getKey());
                    if (player == null) continue;
                    var access = (KnockoutAccess) player;
                    // Restores only when storage says KO and the tracked flag is still false, so a
                    // player already put back into KO (for example by the respawn handler) keeps
                    // their current bleedout and revive state.
                    if (PlayerDataUtil.isKo(player) && !access.dbno$isKo()) {
                        access.dbno$restoreKo();
                    }
                }
            }
        });

        // When alive is false the new player comes from a real death, so any KO is cleared;
        // otherwise the stored flag is copied onto the new player object.
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            var access = (KnockoutAccess) newPlayer;
            if (!alive) {
                access.dbno$clearKo();
            } else if (PlayerDataUtil.isKo(newPlayer)) {
                access.dbno$restoreKo();
            }
        });

        // Returning false cancels the death. A player already down, or one dying through a forced
        // bleedout, is cleared and allowed to die, so a lethal hit taken while down is final; any
        // other lethal hit puts the player into KO instead.
        ServerLivingEntityEvents.ALLOW_DEATH.register((entity, source, amount) -> {
            if (!(entity instanceof class_3222 player) || player.method_7325()) {
                return true;
            }
            var access = (KnockoutAccess) player;
            if (access.dbno$isKo() || access.dbno$isForcedDeath()) {
                access.dbno$clearKo();
                return true;
            }
            access.dbno$enterKo();
            return false;
        });

        // Each interaction callback below branches on isDown and gives one result for downed
        // players and the other for everyone else; block breaking uses the boolean form and
        // returns false while down.
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) ->
                isDown(player) ? class_1269.field_5814 : class_1269.field_5811);

        AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) ->
                isDown(player) ? class_1269.field_5814 : class_1269.field_5811);

        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> !isDown(player));

        UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) ->
                isDown(player) ? class_1269.field_5814 : class_1269.field_5811);

        UseBlockCallback.EVENT.register((player, world, hand, hitResult) ->
                isDown(player) ? class_1269.field_5814 : class_1269.field_5811);

        UseItemCallback.EVENT.register((player, world, hand) ->
                isDown(player)
                        ? class_1271.method_22431(player.method_5998(hand))
                        : class_1271.method_22430(player.method_5998(hand)));

        // Damage to a player cancels both a revive they are receiving and one they are giving.
        // Cancelling on the target side also clears the reviver's back-link, because
        // dbno$cancelRevive resets the reviver's target.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            if (entity instanceof class_1657 player) {
                var access = (KnockoutAccess) player;
                if (access.dbno$getReviver() != null) {
                    access.dbno$cancelRevive();
                }
                var target = access.dbno$getRevivingTarget();
                if (target != null) {
                    ((KnockoutAccess) target).dbno$cancelRevive();
                }
            }
            // Damage only interrupts a revive in progress; it is never blocked.
            return true;
        });

        // The handling is queued through execute on method_5682(), so the entity lookup and the
        // state changes run there and not in the networking callback.
        ServerPlayNetworking.registerGlobalReceiver(ReviveC2SPayload.ID, (payload, context) -> {
            class_3222 reviver = context.player();
            reviver.method_5682().execute(() -> {
                // targetId is an entity id sent by the client, looked up in the reviver's own
                // world, and anything that is not a class_1657 is ignored.
                var target = reviver.method_37908().method_8469(payload.targetId());
                if (!(target instanceof class_1657 targetPlayer)) return;
                var targetAccess = (KnockoutAccess) targetPlayer;
                // Requests are dropped when a player targets themselves, when the target is not
                // down, or when the reviver is down.
                if (targetPlayer == reviver || !targetAccess.dbno$isKo()
                        || ((KnockoutAccess) reviver).dbno$isKo()) return;
                if (reviver.method_5858(targetPlayer) > 36.0) return;
                // Each accepted request refreshes the revive keep-alive. Clients send one per tick
                // while the key is held, so the revive continues only while requests keep
                // arriving.
                targetAccess.dbno$signalRevive(reviver);
            });
        });
    }

    /**
     * Reads the tracked KO flag, not the stored PlayerDataUtil value; the two can differ until the
     * join check or a respawn restores KO.
     */
    private static boolean isDown(class_1657 player) {
        return ((KnockoutAccess) player).dbno$isKo();
    }

    /**
     * Builds a class_2960 under MOD_ID, as used for the "revive" payload id.
     */
    public static class_2960 id(String path) {
        return new class_2960(MOD_ID, path);
    }
}
