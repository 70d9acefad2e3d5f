// Stand-in for Minecraft's sound manager: prints each sound started and stopped, plays nothing.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1144 {
    /** The sounds playing now, in the order they were started. */
    public final List<class_1113> playing = new ArrayList<>();

    public void method_4873(class_1113 sound) {
        playing.add(sound);
        System.out.println("[sound] start " + sound.method_4775());
    }

    public void method_4870(class_1113 sound) {
        System.out.println("[sound] stop " + sound.method_4775() + (playing.remove(sound) ? "" : " (was not playing)"));
    }

    public boolean method_4877(class_1113 sound) {
        return playing.contains(sound);
    }
}
