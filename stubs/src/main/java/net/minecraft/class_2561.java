// Stand-in for Text, in English; a key without a translation is its own text.
package net.minecraft;

import java.util.*;

public class class_2561 {
    public static final Map<String, String> LANG = new HashMap<>();

    private final String text;
    private final Object[] args;
    private class_124 formatting;

    private class_2561(String text, Object... args) {
        this.text = text;
        this.args = args;
    }

    public static class_2561 method_43471(String key) { return new class_2561(key); }
    public static class_2561 method_43469(String key, Object... args) { return new class_2561(key, args); }

    public class_2561 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }

    @Override
    public String toString() {
        // String.format accepts any conversion; the game's translations allow only %s, %n$s and
        // %%.
        String string = String.format(LANG.getOrDefault(text, text), args);
        return formatting == null ? string : string + " [" + formatting + "]";
    }
}
