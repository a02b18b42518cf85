// Stand-in for Forge's IForgeRegistry: ids to values, both ways.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<T> {
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new LinkedHashMap<>();

    public void register(ResourceLocation id, T value) {
        byId.put(id, value);
        byValue.put(value, id);
    }

    public void register(String id, T value) { register(new ResourceLocation(id), value); }
    /**
     * An unknown id gives null here, whereas Forge's defaulted registries, such as items, return
     * their default value instead.
     */
    public T getValue(ResourceLocation id) { return byId.get(id); }
    public ResourceLocation getKey(T value) { return byValue.get(value); }
    public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }
    public Collection<T> getValues() { return byId.values(); }
    public Set<ResourceLocation> getKeys() { return byId.keySet(); }
}
