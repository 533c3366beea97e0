// Stand-in for ServerLivingEntityEvents.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1297;

public interface ServerLivingEntityEvents {
    Event<AllowDamage> ALLOW_DAMAGE = new Event<>();
    Event<AllowDeath> ALLOW_DEATH = new Event<>();

    /**
     * Fabric passes a LivingEntity and a DamageSource.
     */
    interface AllowDamage { boolean allowDamage(class_1297 entity, Object source, float amount); }

    interface AllowDeath { boolean allowDeath(class_1297 entity, Object source, float damageAmount); }
}
