// Stand-in for Forge's RegisterEvent: posted on the mod bus so deferred registers fill their registries.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

/**
 * Empty here, unlike Forge's, which has getRegistryKey and register methods.
 */
public class RegisterEvent extends Event {
}
