package net.welnofen;

import java.util.HashMap;
import java.util.Map;

public class TechniqueAIRegistry {
    // Technique id -> name of the class whose static execute runs the technique's AI
    private static final Map<Integer, String> AI_CLASSES = new HashMap<>();

    public static void registerAI(int techniqueId, String className) { AI_CLASSES.put(techniqueId, className); }
    public static String getAIClass(int techniqueId) { return AI_CLASSES.get(techniqueId); }
}
