/*
 * An item whose use on the server side moves the player between two worlds, scaling X and Z by 8
 * and then clearing the landing spot; on the client it only returns a result, and it adds one
 * tooltip line.
 */
package fr.torrovio;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

public class ItemNetherPortal extends class_1792 {

    public ItemNetherPortal(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        // Only a server-side world does the teleport; on the client the item just reports success.
        if (world instanceof class_3218 serverWorld) {
            MinecraftServer server = serverWorld.method_8503();

            // Switch between the nether and the overworld
            class_5321<class_1937> destinationKey = serverWorld.method_27983() == class_1937.field_25180
                    ? class_1937.field_25179 : class_1937.field_25180;

            class_3218 destinationWorld = server.method_3847(destinationKey);

            double targetX = player.method_23317();
            double targetY = player.method_23318();
            double targetZ = player.method_23321();

            // Going to field_25180 divides X and Z by 8 and clamps Y to 2..120, so (800, 150, -40)
            // becomes (100, 120, -5); the other way multiplies X and Z by 8 and keeps Y.
            if (destinationKey == class_1937.field_25180) {
                targetX /= 8;
                targetY = Math.min(Math.max(2, targetY), 120);
                targetZ /= 8;
            } else {
                targetX *= 8;
                targetZ *= 8;
            }

            // A null destination world or a player that is not a class_3222 skips the move.
            if (destinationWorld != null && player instanceof class_3222 serverPlayer) {
                serverPlayer.method_14251(destinationWorld, targetX, targetY, targetZ, player.method_36454(), player.method_36455());

                // Make sure there is a floor below the player and room for their body
                if (destinationWorld.method_8320(player.method_24515().method_10069(0, -1, 0)).method_45474()) {
                    destinationWorld.method_8501(player.method_24515().method_10069(0, -1, 0), class_2246.field_10340.method_9564());
                }
                // The feet block, and next the block above it, become field_10243 unless
                // method_26215 already holds.
                if (!destinationWorld.method_8320(player.method_24515()).method_26215()) {
                    destinationWorld.method_8501(player.method_24515(), class_2246.field_10243.method_9564());
                }
                if (!destinationWorld.method_8320(player.method_24515().method_10069(0, 1, 0)).method_26215()) {
                    destinationWorld.method_8501(player.method_24515().method_10069(0, 1, 0), class_2246.field_10243.method_9564());
                }
            }
        }

        // The held stack is returned unchanged, so the item stays in hand for reuse.
        return class_1271.method_22427(player.method_5998(hand));
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        // Adds the same translated line, styled with field_1076, whatever the stack or context.
        tooltip.add(class_2561.method_43471("itemTooltip.portable-nether-portal.portable_nether_portal").method_27692(class_124.field_1076));
    }
}
