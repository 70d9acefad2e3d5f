// Stand-in for Minecraft's client: the one instance, its player and its sound manager.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    /** The player in the world; null when there is none. */
    public class_746 field_1724;
    private final class_1144 soundManager = new class_1144();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1144 method_1483() {
        return soundManager;
    }
}
