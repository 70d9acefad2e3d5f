/*
 * Sets up the mod at load: creates one MusicController, registers four key bindings, and adds an
 * end-of-client-tick callback that turns presses of those bindings into controller calls. The key
 * fields and the controller are static and are assigned only in onInitialize(), and the callback
 * is registered after all of them are set. getMusicController() depends on that method having run
 * first.
 */
package com.pellalix.music;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NirvanaMusicMod implements ModInitializer {
    public static final String MOD_ID = "nirvana";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private static class_304 playPauseKey;
    private static class_304 nextTrackKey;
    private static class_304 previousTrackKey;
    private static class_304 shuffleKey;
    
    /**
     * Set once in onInitialize(), shared with the tick callback, and read from outside through
     * getMusicController().
     */
    private static MusicController musicController;

    @Override
    public void onInitialize() {
        LOGGER.info("Nirvana Music Mod загружается!");

        // Initialize music controller
        musicController = new MusicController();

        // Register key bindings
        playPauseKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.nirvana.play_pause",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_P,
            "category.nirvana.music"
        ));

        // Default keys are P, right bracket, left bracket and backslash, all in the
        // "category.nirvana.music" category.
        nextTrackKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.nirvana.next",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_RIGHT_BRACKET,
            "category.nirvana.music"
        ));

        previousTrackKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.nirvana.previous",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_LEFT_BRACKET,
            "category.nirvana.music"
        ));

        shuffleKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.nirvana.shuffle",
            class_3675.class_307.field_1668,
            GLFW.GLFW_KEY_BACKSLASH,
            "category.nirvana.music"
        ));

        // Register tick event for checking key presses
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Each while loop calls its action once for every time method_1436 returns true and
            // stops when it returns false; within one tick the keys are handled in a fixed order:
            // play/pause, then next, previous and shuffle.
            while (playPauseKey.method_1436()) {
                musicController.togglePlayPause();
            }
            while (nextTrackKey.method_1436()) {
                musicController.nextTrack();
            }
            while (previousTrackKey.method_1436()) {
                musicController.previousTrack();
            }
            while (shuffleKey.method_1436()) {
                musicController.toggleShuffle();
            }
        });

        LOGGER.info("Nirvana Music Mod успешно загружен!");
    }
    
    /**
     * Returns null if called before onInitialize() has run.
     */
    public static MusicController getMusicController() {
        return musicController;
    }
}
