// Stand-in for JujutsuCraft's menu registry: the technique-selection menu type.
package net.mcreator.jujutsucraft.init;

import net.mcreator.jujutsucraft.world.inventory.SelectTechniqueMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class JujutsucraftModMenus {
    public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "jujutsucraft");
    public static final RegistryObject<MenuType<SelectTechniqueMenu>> SELECT_TECHNIQUE = REGISTRY.register("select_technique", () -> IForgeMenuType.create(SelectTechniqueMenu::new));
}
