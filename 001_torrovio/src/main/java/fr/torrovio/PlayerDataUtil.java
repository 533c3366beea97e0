/*
 * Declares the two stored per-player variables in SchemaManager and wraps PlayerDataStore reads
 * and writes for them by name. initialize must run before any getter or setter, which onInitialize
 * ensures by calling it first.
 */
package fr.torrovio;

import fr.torrovio.api.PlayerDataStore;
import fr.torrovio.schema.SchemaManager;
import fr.torrovio.schema.VariableDefinition;

import net.minecraft.class_3222;

public class PlayerDataUtil {
    public static final String PARAM_BOOLEAN_IS_KO = "isKo";
    public static final String PARAM_INT_BLEEDOUT = "bleedout";

    /**
     * isKo defaults to false and bleedout defaults to 0 with a minimum of 0. dbno$restoreKo treats
     * a stored 0 as no saved time and starts a full bleedout.
     */
    public static void initialize() {
        SchemaManager.registerVariable(VariableDefinition.builder(PARAM_BOOLEAN_IS_KO, "boolean")
                .defaultValue(false)
                .build());
        SchemaManager.registerVariable(VariableDefinition.builder(PARAM_INT_BLEEDOUT, "int")
                .defaultValue(0)
                .minValue(0)
                .build());
    }

    public static void setKo(class_3222 player, boolean ko) {
        PlayerDataStore.setData(player, PARAM_BOOLEAN_IS_KO, ko);
    }

    public static boolean isKo(class_3222 player) {
        return PlayerDataStore.getBoolean(player, PARAM_BOOLEAN_IS_KO);
    }

    /**
     * Written every 20 ticks while a player is down and reset to 0 by dbno$clearKo.
     */
    public static void setBleedout(class_3222 player, int ticks) {
        PlayerDataStore.setData(player, PARAM_INT_BLEEDOUT, ticks);
    }

    public static int getBleedout(class_3222 player) {
        return PlayerDataStore.getInt(player, PARAM_INT_BLEEDOUT);
    }
}
