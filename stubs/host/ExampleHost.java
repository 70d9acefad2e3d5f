// Example host, standing in for Fabric Loader and the Minecraft client's loop: loads the mod that
// fabric.mod.json names, then reads standard input, each line one client tick and each character
// in it one key pressed.
package host;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_746;

public final class ExampleHost {
    public static void main(String[] args) throws Exception {
        load();
        class_310.method_1551().field_1724 = new class_746();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            tick(line);
        }
    }

    /** Creates the main entrypoint that fabric.mod.json names and calls its onInitialize(). */
    public static ModInitializer load() throws Exception {
        String json;
        try (InputStream in = ExampleHost.class.getResourceAsStream("/fabric.mod.json")) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher main = Pattern.compile("\"main\"\\s*:\\s*\\[\\s*\"([^\"]+)\"").matcher(json);
        main.find();
        ModInitializer mod = (ModInitializer) Class.forName(main.group(1)).getDeclaredConstructor().newInstance();
        mod.onInitialize();
        return mod;
    }

    /** One client tick: presses the key of each character, then ends the tick. */
    public static void tick(String keys) {
        // The GLFW code of a printable key is its upper-case character: P is 80, [ is 91.
        keys.chars().forEach(key -> class_304.press(Character.toUpperCase(key)));
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(class_310.method_1551());
    }
}
