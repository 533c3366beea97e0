// Stand-in for PlayerEntity.
package net.minecraft;

import java.util.*;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.server.MinecraftServer;

public abstract class class_1657 extends class_1297 {
    private static int nextId;

    public final UUID uuid;
    public final String name;
    public final Map<String, class_1293> effects = new LinkedHashMap<>();
    public int id = ++nextId;
    public class_1937 world;
    public double x;
    public double y;
    public double z;
    public float health = 20;
    public class_4050 pose = class_4050.field_18076;
    public boolean removed;
    public boolean spectator;
    public class_1799 mainHand;
    public class_2945 dataTracker = new class_2945();

    protected class_1657(class_1937 world, UUID uuid, String name) {
        this.world = world;
        this.uuid = uuid;
        this.name = name;
        method_5693(new class_2945.class_9222(dataTracker));
    }

    protected void method_5693(class_2945.class_9222 builder) { }

    public void method_5773() {
        effects.replaceAll((type, e) -> new class_1293(type, e.duration() - 1, e.amplifier(), false, false, false));
        effects.values().removeIf(effect -> effect.duration() <= 0);
        method_7318();
    }

    protected void method_7318() { method_18380(class_4050.field_18076); }

    /**
     * Unlike the game, no armor, absorption or hurt cooldown applies here, and health can drop
     * below zero when a listener blocks death.
     */
    public boolean method_5643(Object source, float amount) {
        if (!method_5805() || !ServerLivingEntityEvents.ALLOW_DAMAGE.listeners.stream().allMatch(l -> l.allowDamage(this, source, amount))) return false;
        health -= amount;
        if (health <= 0 && ServerLivingEntityEvents.ALLOW_DEATH.listeners.stream().allMatch(l -> l.allowDeath(this, source, amount))) {
            health = 0;
            method_5682().out.println(name + " died");
        }
        return true;
    }

    public void method_5768() { method_5643(null, Float.MAX_VALUE); }
    public UUID method_5667() { return uuid; }
    public int method_5628() { return id; }
    public MinecraftServer method_5682() { return world.method_8503(); }
    public class_1937 method_37908() { return world; }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public class_2338 method_24515() { return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    /**
     * Yaw and pitch are fixed at 0 here.
     */
    public float method_36454() { return 0; }
    public float method_36455() { return 0; }
    public double method_5858(class_1657 other) { return method_5649(other.x, other.y, other.z); }
    public double method_5649(double x, double y, double z) { return Math.pow(this.x - x, 2) + Math.pow(this.y - y, 2) + Math.pow(this.z - z, 2); }
    public boolean method_31481() { return removed; }
    public void method_18380(class_4050 pose) { this.pose = pose; }
    public class_2945 method_5841() { return dataTracker; }
    public class_2561 method_5476() { return class_2561.method_43471(name); }
    public void method_5646() { }
    public boolean method_5805() { return !removed && health > 0; }
    public class_1293 method_6112(String effect) { return effects.get(effect); }
    /**
     * Replaces any existing effect, whereas the game merges a stronger or longer one into it.
     */
    public void method_6092(class_1293 effect) { effects.put(effect.type(), effect); }
    public void method_6016(String effect) { effects.remove(effect); }
    public void method_6033(float health) { this.health = health; }
    public boolean method_7325() { return spectator; }
    /**
     * The hand is ignored, so this always gives the main-hand stack, unlike the game.
     */
    public class_1799 method_5998(class_1268 hand) { return mainHand; }
    public void method_7353(class_2561 message, boolean actionBar) { }
}
