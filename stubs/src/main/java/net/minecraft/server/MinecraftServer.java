// Stand-in for Minecraft's server: two flat worlds, local players, the tick and the console.
package net.minecraft.server;

import java.io.*;
import java.util.*;
import java.util.function.Function;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.*;
import net.fabricmc.fabric.api.itemgroup.v1.*;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.*;

public class MinecraftServer {
    private static final String USAGE = "Usage: join|leave|status|release NAME, tp NAME X Y Z, tick [N], stop, damage NAME AMOUNT,"
            + " respawn NAME [alive], gamemode NAME survival|spectator, attack|use NAME TARGET|X Y Z, use NAME, hold NAME TARGET,"
            + " give NAME ITEM_ID, tooltip ITEM_ID, creative, block WORLD X Y Z";
    private static final class_1268 HAND = class_1268.field_5808;
    private static final class_1269 PASS = class_1269.field_5811;
    private static final class_1269 FAIL = class_1269.field_5814;

    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    public final PrintStream out = new PrintStream(printed, true);
    private final Map<String, class_3218> worlds = Map.of("overworld", new class_3218(this, class_1937.field_25179),
            "the_nether", new class_3218(this, class_1937.field_25180));
    private final class_3324 playerManager = new class_3324();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public class_3324 method_3760() { return playerManager; }
    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key.id().path()); }
    /**
     * Always queues the task until the next tick, whereas Minecraft's executor runs it at once
     * when called on the server thread.
     */
    public void execute(Runnable task) { tasks.add(task); }

    public static void main(String[] args) {
        MinecraftServer server = new MinecraftServer();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String line = in.nextLine();
            if (line.trim().equals("stop")) return;
            System.out.print(server.run(line));
        }
    }

    public String run(String commands) {
        printed.reset();
        commands.lines().forEach(this::command);
        return printed.toString();
    }

    private void command(String line) {
        String[] a = line.trim().split("\\s+");
        Map<String, class_3222> players = playerManager.players;
        class_3222 p = a.length > 1 ? players.get(a[1]) : null;
        try {
            switch (a[0]) {
                case "join" -> {
                    class_3222 player = spawn(a[1], UUID.nameUUIDFromBytes(("OfflinePlayer:" + a[1]).getBytes()));
                    ServerPlayConnectionEvents.JOIN.listeners.forEach(l -> l.onPlayReady(new class_3244(player), null, this));
                }
                case "leave" -> {
                    ServerPlayConnectionEvents.DISCONNECT.listeners.forEach(l -> l.accept(new class_3244(p), this));
                    remove(p);
                }
                case "respawn" -> {
                    boolean alive = a.length > 2 && (a[2].equals("alive") || usage());
                    remove(p);
                    class_3222 fresh = spawn(p.name, p.uuid);
                    ServerPlayerEvents.AFTER_RESPAWN.listeners.forEach(l -> l.afterRespawn(p, fresh, alive));
                }
                case "tp" -> p.method_14251((class_3218) p.world, Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]), 0, 0);
                case "tick" -> {
                    for (int n = a.length > 1 ? Integer.parseInt(a[1]) : 1; n > 0; n--) tick();
                }
                case "status" -> out.printf("%s: %s %.1f %.1f %.1f, health %.1f, %s, %s, effects %s%n", p.name,
                        p.world.method_27983().id().path(), p.x, p.y, p.z, p.health, p.pose, p.method_5805() ? "alive" : "dead", p.effects.values());
                case "damage" -> out.println(a[1] + (p.method_5643(null, Float.parseFloat(a[2])) ? " took damage" : " took no damage"));
                case "gamemode" -> p.spectator = a[2].equals("spectator") || !a[2].equals("survival") && usage();
                case "attack", "use" -> out.println(line + (act(p, a.length == 3 ? Objects.requireNonNull(players.get(a[2])) : null, a) == FAIL ? ": refused" : ": went through"));
                case "hold" -> {
                    p.client.field_1765 = new class_3966(players.get(a[2]).client.field_1724);
                    p.client.field_1690.field_1904.pressed = true;
                }
                case "release" -> p.client.field_1690.field_1904.pressed = false;
                case "give" -> p.mainHand = new class_1799(item(a[2]));
                case "tooltip" -> {
                    List<class_2561> tooltip = new ArrayList<>(List.of(class_2561.method_43471("item." + a[1].replace(':', '.'))));
                    item(a[1]).method_7851(null, null, tooltip, null);
                    tooltip.forEach(out::println);
                }
                case "creative" -> {
                    FabricItemGroupEntries tools = new FabricItemGroupEntries();
                    ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).listeners.forEach(l -> l.accept(tools));
                    out.println("tools: " + tools.items.stream().map(class_7923.field_41178::method_10221).toList());
                }
                case "block" -> out.println(line + ": " + worlds.get(a[1]).method_8320(pos(a)).block().id());
                default -> usage();
            }
        } catch (IndexOutOfBoundsException | NumberFormatException | NullPointerException e) {
            out.println(USAGE);
        }
    }

    private static boolean usage() {
        throw new IndexOutOfBoundsException();
    }

    private void tick() {
        // Fires the client tick listeners once per player, each time with that player's client and
        // as the network sender; Minecraft's client ticks only its own player, once.
        playerManager.players.values().forEach(p -> ClientTickEvents.END_CLIENT_TICK.listeners.forEach(l -> {
            ClientPlayNetworking.sender = p;
            l.accept(p.client);
        }));
        while (!tasks.isEmpty()) tasks.poll().run();
        List.copyOf(playerManager.players.values()).forEach(class_3222::method_5773);
        ServerTickEvents.END_SERVER_TICK.listeners.forEach(l -> l.accept(this));
    }

    private class_3222 spawn(String name, UUID uuid) {
        class_3222 player = new class_3222(worlds.get("overworld"), uuid, name);
        if (playerManager.players.putIfAbsent(name, player) != null) usage();
        return player;
    }

    private void remove(class_3222 player) {
        player.removed = true;
        playerManager.players.remove(player.name);
    }

    private class_1269 act(class_3222 p, class_3222 target, String[] a) {
        boolean use = a[0].equals("use");
        if (a.length == 2 && use) {
            class_1269 result = first(UseItemCallback.EVENT, l -> l.interact(p, p.world, HAND).result());
            return result != PASS || p.mainHand == null ? result : p.mainHand.item().method_7836(p.world, p, HAND).result();
        }
        if (a.length == 3) {
            if (use) return first(UseEntityCallback.EVENT, l -> l.interact(p, p.world, HAND, target, null));
            class_1269 result = first(AttackEntityCallback.EVENT, l -> l.interact(p, p.world, HAND, target, null));
            // An unhandled attack always deals 1 damage, whereas Minecraft takes the damage from
            // the attacker's attributes and weapon.
            if (result == PASS) target.method_5643(null, 1);
            return result;
        }
        class_2338 pos = pos(a);
        class_2680 state = p.world.method_8320(pos);
        if (use) return first(UseBlockCallback.EVENT, l -> l.interact(p, p.world, HAND, null));
        // An allowed attack breaks the block at once, with no mining time, unlike Minecraft.
        if (first(AttackBlockCallback.EVENT, l -> l.interact(p, p.world, HAND, pos, null)) != PASS
                || !PlayerBlockBreakEvents.BEFORE.listeners.stream().allMatch(l -> l.beforeBlockBreak(p.world, p, pos, state, null))) return FAIL;
        p.world.method_8501(pos, class_2246.field_10124.method_9564());
        return PASS;
    }

    private static <T> class_1269 first(Event<T> event, Function<T, class_1269> call) {
        return event.listeners.stream().map(call).filter(result -> result != PASS).findFirst().orElse(PASS);
    }

    private class_1792 item(String id) {
        class_1792 item = class_7923.field_41178.entries.get(new class_2960(id.substring(0, id.indexOf(':')), id.substring(id.indexOf(':') + 1)));
        if (item == null) out.println("Unknown item " + id);
        return Objects.requireNonNull(item);
    }

    private static class_2338 pos(String[] a) {
        return new class_2338(Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4]));
    }
}
