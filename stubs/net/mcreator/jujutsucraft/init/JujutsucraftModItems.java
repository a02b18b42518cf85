// Stand-in for JujutsuCraft's item registry: the items the project compares against, as plain items.
package net.mcreator.jujutsucraft.init;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class JujutsucraftModItems {
    public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "jujutsucraft");
    public static final RegistryObject<Item> DAITENGU_FAN = REGISTRY.register("daitengu_fan", Item::new);
    public static final RegistryObject<Item> DRAGON_BONE = REGISTRY.register("dragon_bone", Item::new);
    public static final RegistryObject<Item> LOUDSPEAKER = REGISTRY.register("loudspeaker", Item::new);
    public static final RegistryObject<Item> SUKUNA_BODY_CHESTPLATE = REGISTRY.register("sukuna_body_chestplate", Item::new);
    public static final RegistryObject<Item> SUPREME_MARTIAL_SOLUTION = REGISTRY.register("supreme_martial_solution", Item::new);
    public static final RegistryObject<Item> SWORD_OF_EXTERMINATION = REGISTRY.register("sword_of_extermination", Item::new);
}
