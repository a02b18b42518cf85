/*
 * Registers the technique selection menu type under jjclibrary.
 */
package net.welnofen;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.world.inventory.TechniqueSelectionMenu;

public class MenuTypesRegistry {
    public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "jjclibrary");

    /**
     * IForgeMenuType.create uses the constructor that takes a buffer, so the client builds its
     * menu from the data openScreen sends. TechniqueSelectionMenu ignores that data.
     */
    public static final RegistryObject<MenuType<TechniqueSelectionMenu>> TECHNIQUE_SELECTION = REGISTRY.register("technique_selection", () -> IForgeMenuType.create(TechniqueSelectionMenu::new));
}
