// Stand-in for PayloadTypeRegistry: payloads are not encoded, so no codec is kept.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.*;

public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry PLAY_C2S = new PayloadTypeRegistry();

    public static PayloadTypeRegistry playC2S() { return PLAY_C2S; }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<class_9129, T> codec) { }
}
