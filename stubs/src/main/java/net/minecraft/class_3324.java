// Stand-in for PlayerManager: the players, by name.
package net.minecraft;

import java.util.*;

public class class_3324 {
    public final Map<String, class_3222> players = new LinkedHashMap<>();

    public class_3222 method_14602(UUID uuid) { return players.values().stream().filter(p -> p.uuid.equals(uuid)).findFirst().orElse(null); }
}
