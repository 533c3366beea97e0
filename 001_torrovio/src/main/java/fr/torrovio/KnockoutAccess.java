package fr.torrovio;

import net.minecraft.class_1657;

/**
 * Duck-typed view of a player's Down-But-Not-Out state. Implemented by
 * {@code PlayerEntityMixin} on both server and client — always go through
 * this interface instead of reading the KO tracked data directly.
 */
public interface KnockoutAccess {
    boolean dbno$isKo();

    /** Raw KO flag write — no bleedout setup, no effects. */
    void dbno$setKo(boolean ko);

    /**
     * Downs the player: sets and saves the flag and starts a full bleed-out.
     */
    void dbno$enterKo();

    /**
     * Applies a saved knockout again without saving it. A positive saved bleed-out is kept.
     */
    void dbno$restoreKo();

    /**
     * Clears and saves the state, and cancels revives on both sides.
     */
    void dbno$clearKo();

    /**
     * Called once per request. It starts a revive only if none is active, and refreshes only the
     * current reviver.
     */
    void dbno$signalRevive(class_1657 reviver);

    void dbno$cancelRevive();

    class_1657 dbno$getReviver();

    class_1657 dbno$getRevivingTarget();

    void dbno$setRevivingTarget(class_1657 target);

    /** True while a bleedout kill is in progress, to bypass ALLOW_DEATH. */
    boolean dbno$isForcedDeath();
}
