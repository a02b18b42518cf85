// Stand-in for Minecraft's CompoundTag: a map of named values; missing keys read as 0, false or "".
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    private double number(String key) { return values.get(key) instanceof Number n ? n.doubleValue() : 0; }

    public double m_128459_(String key) { return number(key); }
    public void m_128347_(String key, double value) { values.put(key, value); }
    public float m_128457_(String key) { return (float) number(key); }
    public void m_128350_(String key, float value) { values.put(key, value); }
    /**
     * A stored double or float is truncated toward zero here (-1.5 gives -1), whereas the real tag
     * floors it (-2).
     */
    public int m_128451_(String key) { return (int) number(key); }
    public void m_128405_(String key, int value) { values.put(key, value); }
    public long m_128454_(String key) { return values.get(key) instanceof Number n ? n.longValue() : 0L; }
    public void m_128356_(String key, long value) { values.put(key, value); }
    public boolean m_128471_(String key) { return number(key) != 0 || Boolean.TRUE.equals(values.get(key)); }
    public void m_128379_(String key, boolean value) { values.put(key, value ? (byte) 1 : (byte) 0); }
    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }
    public void m_128359_(String key, String value) { values.put(key, value); }
    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }
    public void m_128365_(String key, CompoundTag value) { values.put(key, value); }
    public boolean m_128441_(String key) { return values.containsKey(key); }
    public void m_128473_(String key) { values.remove(key); }
    public Set<String> m_128431_() { return values.keySet(); }
    /**
     * Prints the Java map form here, not the SNBT text the real tag produces.
     */
    @Override public String toString() { return values.toString(); }
}
