/*
 * Maps variable names to their definitions; registering a name again replaces its definition, and
 * an unknown name gives null.
 */
package fr.torrovio.schema;

import java.util.HashMap;
import java.util.Map;

/** The registered per-player variables, by name. */
public final class SchemaManager {
    private static final Map<String, VariableDefinition> VARIABLES = new HashMap<>();

    public static void registerVariable(VariableDefinition definition) {
        VARIABLES.put(definition.name(), definition);
    }

    public static VariableDefinition getVariable(String name) {
        return VARIABLES.get(name);
    }
}
