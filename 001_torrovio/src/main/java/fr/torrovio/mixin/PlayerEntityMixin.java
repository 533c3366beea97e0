/*
 * Adds knockout state to class_1657 and implements KnockoutAccess. The KO flag lives in the
 * data-tracker entry DBNO_KO, so dbno$isKo reads the same value on client and server, while
 * bleedout, revive progress and the pairing between reviver and target are plain fields. While a
 * player is down, each tick keeps the status effect up, counts down bleedout, saves it every 20
 * ticks and advances any revive in progress; both endings, dbno$bleedOut and dbno$revive, go
 * through dbno$clearKo. dbno$enterKo handles an intercepted death, and dbno$restoreKo rebuilds KO
 * from stored data.
 */
package fr.torrovio.mixin;

import fr.torrovio.KnockoutAccess;
import fr.torrovio.PlayerDataUtil;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3222;
import net.minecraft.class_4050;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin implements KnockoutAccess {
    /**
     * Registered with a default of false in dbno$initDataTracker; dbno$setKo writes only this
     * flag.
     */
    @Unique private static final class_2940<Boolean> DBNO_KO =
            class_2945.method_12791(class_1657.class, class_2943.field_13323);
    /**
     * 20 * 60 ticks, shown to the player as 60 through the /20 in the downed message.
     */
    @Unique private static final int DBNO_BLEEDOUT_TICKS = 20 * 60;
    /**
     * 200 ticks of still, uninterrupted reviving are needed to finish.
     */
    @Unique private static final int DBNO_REVIVE_TICKS = 20 * 10;
    @Unique private static final float DBNO_KO_HEALTH = 10.0F;
    /**
     * Any method_5649 result above this, measured from the last saved position, counts as movement
     * and cancels the revive.
     */
    @Unique private static final double DBNO_MOVE_EPSILON = 1.0E-4;
    /** Ticks a revive stays active without a fresh revive request before it cancels. */
    @Unique private static final int DBNO_KEEP_ALIVE_TICKS = 5;

    /**
     * Remaining bleedout ticks, held in memory and copied to storage at each multiple of 20.
     */
    @Unique private int dbno$bleedout;
    @Unique private int dbno$reviveProgress;
    @Unique private int dbno$reviveKeepAlive;
    /**
     * True only during the method_5768 call in dbno$bleedOut, so the ALLOW_DEATH handler lets that
     * death through.
     */
    @Unique private boolean dbno$forcedDeath;
    /**
     * dbno$reviver is set on the downed player and dbno$revivingTarget on the reviver;
     * dbno$startRevive and dbno$cancelRevive keep the two in step.
     */
    @Unique private class_1657 dbno$reviver;
    @Unique private class_1657 dbno$revivingTarget;
    @Unique private double dbno$koLastX;
    @Unique private double dbno$koLastY;
    @Unique private double dbno$koLastZ;
    @Unique private double dbno$revLastX;
    @Unique private double dbno$revLastY;
    @Unique private double dbno$revLastZ;

    @Unique
    private class_1657 dbno$self() {
        return (class_1657) (Object) this;
    }

    @Inject(method = "method_5693", at = @At("TAIL"))
    private void dbno$initDataTracker(class_2945.class_9222 builder, CallbackInfo ci) {
        builder.method_56912(DBNO_KO, false);
    }

    /**
     * While down, the pose is forced to field_18079 and the normal pose update is cancelled so it
     * cannot overwrite it.
     */
    @Inject(method = "method_7318", at = @At("HEAD"), cancellable = true)
    private void dbno$updatePose(CallbackInfo ci) {
        if (dbno$isKo()) {
            dbno$self().method_18380(class_4050.field_18079);
            ci.cancel();
        }
    }

    @Inject(method = "method_5773", at = @At("TAIL"))
    private void dbno$tick(CallbackInfo ci) {
        class_1657 self = dbno$self();
        // The knockout tick runs only when field_9236 is false and the player is down.
        if (self.method_37908().field_9236 || !dbno$isKo()) return;

        dbno$tickKnockout(self);
    }

    @Unique
    private void dbno$tickKnockout(class_1657 self) {
        // Reapplies the effect (40 ticks, amplifier 4) when it is absent, weaker than amplifier 4
        // or has fewer than 20 ticks left, so it never lapses between ticks.
        var slowness = self.method_6112(class_1294.field_5909);
        if (slowness == null || slowness.method_5578() < 4 || slowness.method_5584() < 20) {
            self.method_6092(new class_1293(class_1294.field_5909, 40, 4, false, false, false));
        }

        // Pre-decrement: a fresh bleedout of 1200 reaches 0 on its 1200th tick and the player
        // bleeds out.
        if (--dbno$bleedout <= 0) {
            dbno$bleedOut(self);
            return;
        }
        // Saving at multiples of 20 (1180, 1160, and so on) means a restored bleedout is at most
        // 19 ticks more than what was really left.
        if (dbno$bleedout % 20 == 0) {
            dbno$persistBleedout(self);
        }

        if (dbno$reviver != null) {
            class_1657 reviver = dbno$reviver;
            boolean valid = reviver.method_5805() && !reviver.method_31481()
                    && reviver.method_37908() == self.method_37908()
                    && !((KnockoutAccess) reviver).dbno$isKo();
            // Checks come in order: keep-alive and reviver validity, then movement of either
            // player, then progress. dbno$signalRevive resets the keep-alive to 5, so five ticks
            // without a request cancel the revive.
            if (--dbno$reviveKeepAlive <= 0 || !valid) {
                // Revive requests stopped arriving or the reviver can no longer revive.
                dbno$cancelRevive();
            } else if (self.method_5649(dbno$koLastX, dbno$koLastY, dbno$koLastZ) > DBNO_MOVE_EPSILON
                    || reviver.method_5649(dbno$revLastX, dbno$revLastY, dbno$revLastZ) > DBNO_MOVE_EPSILON) {
                // Movement of either player cancels the revive.
                dbno$cancelRevive();
            } else if (++dbno$reviveProgress >= DBNO_REVIVE_TICKS) {
                // Returns because dbno$clearKo has already run, so the position snapshot and the
                // messages below are skipped.
                dbno$revive(self);
                return;
            }
        }

        // Positions are re-saved every tick, so the movement check compares each tick only with
        // the one before.
        dbno$koLastX = self.method_23317();
        dbno$koLastY = self.method_23318();
        dbno$koLastZ = self.method_23321();
        if (dbno$reviver != null) {
            dbno$revLastX = dbno$reviver.method_23317();
            dbno$revLastY = dbno$reviver.method_23318();
            dbno$revLastZ = dbno$reviver.method_23321();
            // Whole seconds left, rounded down: with progress 15, (200 - 15) / 20 = 9.
            dbno$reviver.method_7353(class_2561.method_43469("message.down-but-not-out.reviving",
                    self.method_5476(), (DBNO_REVIVE_TICKS - dbno$reviveProgress) / 20), true);
        }
        self.method_7353(class_2561.method_43469("message.down-but-not-out.downed", dbno$bleedout / 20), true);
    }

    @Unique
    private void dbno$bleedOut(class_1657 self) {
        // KO is cleared before the forced kill, and dbno$forcedDeath is reset right after it so
        // later deaths are intercepted again.
        dbno$clearKo();
        self.method_7353(class_2561.method_43471("message.down-but-not-out.bleed_out"), true);
        dbno$forcedDeath = true;
        self.method_5768();
        dbno$forcedDeath = false;
    }

    @Unique
    private void dbno$revive(class_1657 self) {
        // Captured first because dbno$clearKo calls dbno$cancelRevive, which nulls dbno$reviver
        // before the completion message is sent.
        class_1657 reviver = dbno$reviver;
        dbno$clearKo();
        self.method_7353(class_2561.method_43471("message.down-but-not-out.revived"), true);
        if (reviver != null) {
            reviver.method_7353(class_2561.method_43469("message.down-but-not-out.revive_complete",
                    self.method_5476()), true);
        }
    }

    public boolean dbno$isKo() {
        return dbno$self().method_5841().method_12789(DBNO_KO);
    }

    public void dbno$setKo(boolean ko) {
        dbno$self().method_5841().method_12778(DBNO_KO, ko);
    }

    /**
     * Only class_3222 instances are written to storage; other players keep just the tracked flag.
     */
    @Unique
    private void dbno$persistKo(class_1657 self, boolean ko) {
        if (self instanceof class_3222 serverPlayer) {
            PlayerDataUtil.setKo(serverPlayer, ko);
        }
    }

    @Unique
    private void dbno$persistBleedout(class_1657 self) {
        if (self instanceof class_3222 serverPlayer) {
            PlayerDataUtil.setBleedout(serverPlayer, dbno$bleedout);
        }
    }

    public void dbno$restoreKo() { // Restores a persisted KO (rejoin, respawn)
        class_1657 self = dbno$self();
        dbno$setKo(true);
        // A stored value of 0 (the default, or a value cleared by dbno$clearKo) gives the full
        // 1200 ticks. The KO flag is not written back because it came from storage.
        int saved = self instanceof class_3222 serverPlayer ? PlayerDataUtil.getBleedout(serverPlayer) : 0;
        dbno$bleedout = saved > 0 ? saved : DBNO_BLEEDOUT_TICKS;
        dbno$cancelRevive();
        self.method_18380(class_4050.field_18079);
        dbno$koLastX = self.method_23317();
        dbno$koLastY = self.method_23318();
        dbno$koLastZ = self.method_23321();
    }

    /**
     * Undoes KO both live and in storage, removes the effect, ends any revive this player is
     * receiving or giving, and sets the pose to field_18076.
     */
    public void dbno$clearKo() {
        class_1657 self = dbno$self();
        dbno$setKo(false);
        dbno$persistKo(self, false);
        dbno$bleedout = 0;
        dbno$persistBleedout(self);
        self.method_6016(class_1294.field_5909);
        dbno$cancelRevive();
        if (dbno$revivingTarget != null) {
            ((KnockoutAccess) dbno$revivingTarget).dbno$cancelRevive();
        }
        self.method_18380(class_4050.field_18076);
    }

    /**
     * Health is set to DBNO_KO_HEALTH after method_5646. A player who was reviving someone drops
     * that revive, since a downed reviver cannot go on.
     */
    public void dbno$enterKo() { // Called instead of dying when a death is intercepted
        class_1657 self = dbno$self();
        self.method_5646();
        self.method_6033(DBNO_KO_HEALTH);

        dbno$setKo(true);
        dbno$persistKo(self, true);
        dbno$bleedout = DBNO_BLEEDOUT_TICKS;
        dbno$persistBleedout(self);
        dbno$cancelRevive();
        if (dbno$revivingTarget != null) {
            ((KnockoutAccess) dbno$revivingTarget).dbno$cancelRevive();
        }
        self.method_18380(class_4050.field_18079);
        dbno$koLastX = self.method_23317();
        dbno$koLastY = self.method_23318();
        dbno$koLastZ = self.method_23321();
        self.method_7353(class_2561.method_43471("message.down-but-not-out.knocked_out"), true);
    }

    /**
     * Only the first reviver starts a revive. A request from a second player neither replaces the
     * first nor refreshes the keep-alive.
     */
    public void dbno$signalRevive(class_1657 reviver) {
        if (dbno$reviver == null) {
            dbno$startRevive(reviver);
        }
        if (dbno$reviver == reviver) {
            dbno$reviveKeepAlive = DBNO_KEEP_ALIVE_TICKS;
        }
    }

    /**
     * Detaches the reviver from any earlier target, so each reviver works on at most one downed
     * player, and saves both positions as the base for the movement check.
     */
    @Unique
    private void dbno$startRevive(class_1657 reviver) {
        class_1657 self = dbno$self();
        KnockoutAccess revAccess = (KnockoutAccess) reviver;
        class_1657 previous = revAccess.dbno$getRevivingTarget();
        if (previous != null) {
            ((KnockoutAccess) previous).dbno$cancelRevive();
        }
        dbno$reviver = reviver;
        revAccess.dbno$setRevivingTarget(self);
        dbno$reviveProgress = 0;
        dbno$koLastX = self.method_23317();
        dbno$koLastY = self.method_23318();
        dbno$koLastZ = self.method_23321();
        dbno$revLastX = reviver.method_23317();
        dbno$revLastY = reviver.method_23318();
        dbno$revLastZ = reviver.method_23321();
    }

    /**
     * Can be called with no revive active, in which case it only zeroes the counters. It clears
     * the reviver's back-link but not this player's own dbno$revivingTarget.
     */
    public void dbno$cancelRevive() {
        if (dbno$reviver != null) {
            ((KnockoutAccess) dbno$reviver).dbno$setRevivingTarget(null);
            dbno$reviver = null;
        }
        dbno$reviveProgress = 0;
        dbno$reviveKeepAlive = 0;
    }

    public class_1657 dbno$getReviver() {
        return dbno$reviver;
    }

    public class_1657 dbno$getRevivingTarget() {
        return dbno$revivingTarget;
    }

    public void dbno$setRevivingTarget(class_1657 target) {
        dbno$revivingTarget = target;
    }

    public boolean dbno$isForcedDeath() {
        return dbno$forcedDeath;
    }
}
