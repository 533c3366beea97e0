/*
 * Registers one item under the mod ID when the class loads and, once Fabric calls onInitialize,
 * appends that item to the entries of creative group field_41060.
 */
package fr.torrovio;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PortableNetherPortal implements ModInitializer {
	public static final String MOD_ID = "portable-nether-portal";

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Registration runs in the static initializer, so the item is already in field_41178 before
	 * onInitialize adds it to the group.
	 */
	public static final class_1792 PORTABLE_NETHER_PORTAL = class_2378.method_10230(class_7923.field_41178,
			class_2960.method_43902(MOD_ID, "portable_nether_portal"),
			new ItemNetherPortal(new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8904)));

	@Override
	public void onInitialize() {
		// Add the item to its creative item group
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(content -> {
			content.method_45421(PORTABLE_NETHER_PORTAL);
		});
	}
}
