// Stand-in for Minecraft's input utilities: only the keyboard's input type.
package net.minecraft;

public final class class_3675 {
    public enum class_307 {
        field_1668
    }
}
