/*
 * Tests the mod by loading it through the example host, pressing keys tick by tick and comparing
 * what the stub client printed. Before each test, standard output is redirected into a buffer, a
 * fresh player is set on the one shared client and its sound list is emptied. Then a new mod
 * instance is loaded. Tests drive play/pause with p, previous with [, next with ] and shuffle with
 * a backslash.
 */
package com.pellalix.music;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import host.ExampleHost;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_746;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Drives the mod as the example host does and reads what it printed. */
class NirvanaMusicModTest {
    /**
     * Every action-bar line starts with this; the character after it begins each message.
     */
    private static final String BAR = "[action bar] §e[Nirvana] §";
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * The client is one shared instance, so a player or sound left by an earlier test persists
     * unless load() resets it.
     */
    private final class_310 client = class_310.method_1551();

    @BeforeEach
    void load() throws Exception {
        // Auto-flush plus UTF-8 lets tick() decode each printed line right after the tick.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        client.field_1724 = new class_746();
        // everyTrackPlayedHasItsSoundEventAndFile reads playing.get(0), so sounds from earlier
        // tests must be gone.
        client.method_1483().playing.clear();
        ExampleHost.load();
    }

    /** One client tick with these keys pressed; returns the lines it printed, joined by "|". */
    private String tick(String keys) {
        // Resetting first makes the result hold only this tick's lines; trim drops the final
        // newline.
        out.reset();
        ExampleHost.tick(keys);
        return out.toString(StandardCharsets.UTF_8).trim().replace("\n", "|");
    }

    @Test
    void loadCreatesTheMainEntrypointAndItsController() throws Exception {
        // Taken from the controller that load() created, so the assertion proves a second load
        // replaces it.
        MusicController before = NirvanaMusicMod.getMusicController();
        assertTrue(ExampleHost.load() instanceof NirvanaMusicMod);
        assertNotSame(before, NirvanaMusicMod.getMusicController());
    }

    @Test
    void playPauseStartsAndStopsTheSameSound() {
        assertEquals("[sound] start nirvana:smells_like_teen_spirit|" + BAR + "aИграет: §fSmells like teen spirit", tick("p"));
        assertEquals("[sound] stop nirvana:smells_like_teen_spirit|" + BAR + "7Пауза", tick("p"));
    }

    @Test
    void nextAndPreviousWrapAndRestartOnlyAPlayingTrack() {
        // From the first track, previous wraps to the last one. With nothing playing, only the
        // message prints.
        assertEquals(BAR + "aПредыдущий трек: §fSomething in the way", tick("["));
        assertEquals(BAR + "aСледующий трек: §fSmells like teen spirit", tick("]"));
        tick("p");
        assertEquals("[sound] stop nirvana:smells_like_teen_spirit|[sound] start nirvana:something_in_the_way|"
            + BAR + "aПредыдущий трек: §fSomething in the way", tick("["));
        assertEquals("[sound] stop nirvana:something_in_the_way|[sound] start nirvana:smells_like_teen_spirit|"
            + BAR + "aСледующий трек: §fSmells like teen spirit", tick("]"));
    }

    @Test
    void shuffleStepsThroughEveryTrackOnceAndOffKeepsTheIndexInListedOrder() {
        // Sixteen presses over fourteen tracks, so the run wraps past its start.
        String listed = tick("]".repeat(16));
        assertEquals("", tick("s"));
        assertEquals(BAR + "7Случайный порядок §aвключен", tick("\\"));
        String shuffled = tick("]".repeat(16));
        assertNotEquals(listed, shuffled);
        // The first fourteen shuffled lines are all different, so each track shows once.
        assertEquals(14, Arrays.stream(shuffled.split("\\|")).limit(14).distinct().count());
        assertEquals(BAR + "7Случайный порядок §cвыключен", tick("\\"));
        // Lithium follows Heart shaped box in listed order.
        assertEquals(BAR + "aСледующий трек: §fLithium", tick("]"));
    }

    @Test
    void severalPressesInOneTickAllRunInTheHandlersOrder() {
        // Keys are pressed in the order \[]p, but the output shows p, then ], then [, then the
        // backslash. So the handlers' order decides, not the press order.
        assertEquals(BAR + "aСледующий трек: §fCome as you are|" + BAR + "aСледующий трек: §fHeart shaped box", tick("]]"));
        assertEquals("[sound] start nirvana:heart_shaped_box|" + BAR + "aИграет: §fHeart shaped box|"
            + "[sound] stop nirvana:heart_shaped_box|[sound] start nirvana:lithium|" + BAR + "aСледующий трек: §fLithium|"
            + "[sound] stop nirvana:lithium|[sound] start nirvana:heart_shaped_box|" + BAR + "aПредыдущий трек: §fHeart shaped box|"
            + BAR + "7Случайный порядок §aвключен", tick("\\[]p"));
    }

    @Test
    void withoutAPlayerKeysStillActAndShowNothing() {
        // With no player, sounds still start and stop, but no message is shown. Toggling shuffle
        // prints nothing at all.
        client.field_1724 = null;
        assertEquals("[sound] start nirvana:smells_like_teen_spirit|[sound] stop nirvana:smells_like_teen_spirit|"
            + "[sound] start nirvana:come_as_you_are|[sound] stop nirvana:come_as_you_are|"
            + "[sound] start nirvana:smells_like_teen_spirit", tick("p][\\"));
    }

    @Test
    void everyTrackPlayedHasItsSoundEventAndFile() throws Exception {
        String sounds = new String(getClass().getResourceAsStream("/assets/nirvana/sounds.json").readAllBytes(), StandardCharsets.UTF_8);
        tick("p");
        // Each pass checks the one playing sound, and next then stops it before starting the
        // following track.
        for (int i = 0; i < 14; i++, tick("]")) {
            class_2960 id = client.method_1483().playing.get(0).method_4775();
            // A plain text search of sounds.json, not a JSON parse.
            assertTrue(sounds.contains("\"" + id.path() + "\": {") && sounds.contains("\"" + id + "\""), id + " has no event");
            assertNotNull(getClass().getResource("/assets/nirvana/sounds/" + id.path() + ".ogg"), id + " has no file");
        }
    }
}
