package fr.torrovio.schema;

/** A per-player variable: name, type ("boolean" or "int"), default and optional minimum; each setter returns a copy. */
public record VariableDefinition(String name, String type, Object defaultValue, Integer minValue) {
    public static VariableDefinition builder(String name, String type) {
        return new VariableDefinition(name, type, null, null);
    }

    public VariableDefinition defaultValue(Object value) {
        return new VariableDefinition(name, type, value, minValue);
    }

    public VariableDefinition minValue(int value) {
        return new VariableDefinition(name, type, defaultValue, value);
    }

    public VariableDefinition build() {
        return this;
    }
}
