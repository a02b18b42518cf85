/*
 * Holds custom techniques keyed by technique id, plus a map from mob type id to the technique that
 * mobs of that type use. Techniques sit in a TreeMap, so getAllTechniques yields them in ascending
 * id order. Adding a technique whose id is already taken replaces the older one.
 */
package net.welnofen;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import net.ellazo.CustomTechnique;
import net.minecraft.resources.ResourceLocation;

public class TechniqueRegistry {
    private static final Map<Integer, CustomTechnique> TECHNIQUES = new TreeMap<>();
    private static final Map<ResourceLocation, Integer> MOB_TECHNIQUES = new HashMap<>();

    public static void addTechnique(CustomTechnique technique) { TECHNIQUES.put(technique.getTechniqueId(), technique); }
    public static CustomTechnique getTechnique(int techniqueId) { return TECHNIQUES.get(techniqueId); }
    public static boolean hasTechnique(int techniqueId) { return TECHNIQUES.containsKey(techniqueId); }
    /**
     * This is a live view of the map: techniques added later show up in it, and removing from it
     * removes them from the registry.
     */
    public static Collection<CustomTechnique> getAllTechniques() { return TECHNIQUES.values(); }

    public static String getTechniqueName(int techniqueId) {
        CustomTechnique technique = TECHNIQUES.get(techniqueId);
        // An unknown id gives the text "Unknown" rather than null.
        return technique != null ? technique.getDisplayName() : "Unknown";
    }

    // Mobs of this type use the technique; 0 (no technique) when none is set.
    public static void registerMobTechnique(ResourceLocation mobId, int techniqueId) { MOB_TECHNIQUES.put(mobId, techniqueId); }
    public static int getTechniqueForMob(ResourceLocation mobId) { return MOB_TECHNIQUES.getOrDefault(mobId, 0); }
}
