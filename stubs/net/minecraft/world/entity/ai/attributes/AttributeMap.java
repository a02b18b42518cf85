// Stand-in for Minecraft's AttributeMap: the attributes one entity has.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();

    /**
     * Minecraft's map has no add; its attributes come from the entity type's defaults.
     */
    public AttributeInstance add(Attribute attribute, double value) {
        AttributeInstance instance = new AttributeInstance(value);
        attributes.put(attribute, instance);
        return instance;
    }

    public boolean m_22171_(Attribute attribute) { return attributes.containsKey(attribute); }
    public AttributeInstance m_22146_(Attribute attribute) { return attributes.get(attribute); }
}
