// Stand-in for ClientPlayerEntity: its server player's id and DataTracker.
package net.minecraft;

public class class_746 extends class_1657 {
    public class_746(class_3222 player) {
        super(player.world, player.uuid, player.name);
        id = player.id;
        dataTracker = player.dataTracker;
    }
}
