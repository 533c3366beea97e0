package fr.torrovio;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** Serverbound revive request for a downed player. Sent every tick while the revive key is held. */
public record ReviveC2SPayload(int targetId) implements class_8710 {
    /**
     * Resolves to "down-but-not-out:revive". Client and server must agree on it.
     */
    public static final class_8710.class_9154<ReviveC2SPayload> ID =
            new class_8710.class_9154<>(DownButNotOut.id("revive"));
    /**
     * The only field is the target's entity id, written as a single int.
     */
    public static final class_9139<class_9129, ReviveC2SPayload> CODEC =
            class_9139.method_56434(class_9135.field_48550, ReviveC2SPayload::targetId, ReviveC2SPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
