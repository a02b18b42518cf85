// Stand-in for Minecraft's ResourceLocation: a "namespace:path" id.
package net.minecraft.resources;

public class ResourceLocation implements Comparable<ResourceLocation> {
    private final String namespace;
    private final String path;

    public ResourceLocation(String id) {
        int i = id.indexOf(':');
        // A leading colon leaves an empty namespace here, whereas the real class then uses
        // minecraft, so ":stone" differs.
        this.namespace = i >= 0 ? id.substring(0, i) : "minecraft";
        this.path = i >= 0 ? id.substring(i + 1) : id;
        if (!valid(namespace, "[a-z0-9_.-]*") || !valid(path, "[a-z0-9_./-]*"))
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in id: " + id);
    }

    public ResourceLocation(String namespace, String path) { this(namespace + ":" + path); }

    private static boolean valid(String s, String pattern) { return s.matches(pattern); }

    public static ResourceLocation tryParse(String id) {
        try { return new ResourceLocation(id); } catch (IllegalArgumentException e) { return null; }
    }

    public String getNamespace() { return namespace; }
    public String getPath() { return path; }
    @Override public String toString() { return namespace + ":" + path; }
    @Override public boolean equals(Object o) { return o instanceof ResourceLocation r && r.toString().equals(toString()); }
    @Override public int hashCode() { return toString().hashCode(); }
    /**
     * Orders by the full namespace:path text here, whereas the real class compares the path first
     * and the namespace second.
     */
    @Override public int compareTo(ResourceLocation o) { return toString().compareTo(o.toString()); }
}
