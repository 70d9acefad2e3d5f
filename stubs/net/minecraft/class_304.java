// Stand-in for Minecraft's key binding: counts the presses of its key until they are read.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();

    private final int keyCode;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int keyCode, String category) {
        this.keyCode = keyCode;
        ALL.add(this);
    }

    /** The host presses a key by its GLFW code; every binding of that key counts it. */
    public static void press(int keyCode) {
        for (class_304 binding : ALL) {
            if (binding.keyCode == keyCode) {
                binding.timesPressed++;
            }
        }
    }

    /** True once for each press not read yet. */
    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }
}
