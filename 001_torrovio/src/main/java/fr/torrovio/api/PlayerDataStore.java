/*
 * Keeps per-player values of the variables registered in SchemaManager, keyed by player UUID and
 * variable name. Writes are raised to the definition's minimum, and reads of unset values fall
 * back to its default.
 */
package fr.torrovio.api;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import fr.torrovio.schema.SchemaManager;
import fr.torrovio.schema.VariableDefinition;

import net.minecraft.class_3222;

/** Each player's values of the registered variables, kept by UUID while the server runs. */
public final class PlayerDataStore {
    private static final Map<UUID, Map<String, Object>> DATA = new HashMap<>();

    public static void setData(class_3222 player, String key, Object value) {
        VariableDefinition definition = SchemaManager.getVariable(key);
        // With a minimum set, the value must be an Integer, so a minimum of 0 and a value of -3
        // stores 0.
        if (definition.minValue() != null) value = Math.max((Integer) value, definition.minValue());
        DATA.computeIfAbsent(player.method_5667(), uuid -> new HashMap<>()).put(key, value);
    }

    public static boolean getBoolean(class_3222 player, String key) {
        return (Boolean) get(player, key);
    }

    public static int getInt(class_3222 player, String key) {
        return (Integer) get(player, key);
    }

    private static Object get(class_3222 player, String key) {
        // An unset value gives the definition's default, so the default's type must match the cast
        // in the getter that calls this.
        return DATA.getOrDefault(player.method_5667(), Map.of()).getOrDefault(key, SchemaManager.getVariable(key).defaultValue());
    }
}
