/*
 * Keeps a fixed playlist of 14 track ids plus a shuffled copy, and drives one sound at a time
 * through the client object returned by class_310.method_1551. The public toggle, next, previous
 * and shuffle methods move currentTrackIndex or flip flags, then call the private stop and play
 * pair, which create or drop currentSound and keep isPlaying in step with it. getCurrentTrack
 * reads the index against whichever list isShuffled selects. Each public action ends by sending a
 * formatted status line to field_1724, skipped when that field is null.
 */
package com.pellalix.music;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.class_1109;
import net.minecraft.class_1113;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;

public class MusicController {
    private final List<String> trackList;
    /**
     * Holds the same ids as trackList and is reordered in place by toggleShuffle; since both lists
     * have equal size, an index valid in one is valid in the other.
     */
    private final List<String> shuffledTrackList;
    /**
     * Position in the active list; next and previous keep it within 0..size-1.
     */
    private int currentTrackIndex = 0;
    private boolean isPlaying = false;
    private boolean isShuffled = false;
    private class_1113 currentSound = null; // SoundInstance of the playing track
    private final Random random = new Random();

    public MusicController() {
        // Initialize track list
        this.trackList = new ArrayList<>();
        
        // Add all available tracks (Nirvana songs)
        trackList.add("smells_like_teen_spirit");
        trackList.add("come_as_you_are");
        trackList.add("heart_shaped_box");
        trackList.add("lithium");
        trackList.add("in_bloom");
        trackList.add("about_a_girl");
        trackList.add("all_apologies");
        trackList.add("the_man_who_sold_the_world");
        trackList.add("polly");
        trackList.add("drain_you");
        trackList.add("rape_me");
        trackList.add("pennyroyal_tea");
        trackList.add("dumb");
        trackList.add("something_in_the_way");
        
        // A separate copy, so shuffling never reorders trackList itself.
        this.shuffledTrackList = new ArrayList<>(trackList);
    }

    public void togglePlayPause() {
        class_310 client = class_310.method_1551();
        
        // Pauses only when isPlaying is set and method_4877 returns true for currentSound;
        // otherwise, for example after a track ended by itself, the else branch starts the current
        // track again.
        if (isPlaying && client.method_1483().method_4877(currentSound)) {
            // Stop current track
            stop();
            // Show pause message to player
            if (client.field_1724 != null) {
                client.field_1724.method_7353(
                    class_2561.method_43470("§e[Nirvana] §7Пауза"), 
                    true
                );
            }
        } else {
            // Start playing current track
            play();
            
            // Show the track name to the player
            if (client.field_1724 != null) {
                client.field_1724.method_7353(
                    class_2561.method_43470("§e[Nirvana] §aИграет: §f" + formatTrackName(getCurrentTrack())), 
                    true
                );
            }
        }
    }

    public void nextTrack() {
        List<String> currentList = isShuffled ? shuffledTrackList : trackList;
        // Wraps forward: with 14 tracks, index 13 becomes (13+1)%14 = 0.
        currentTrackIndex = (currentTrackIndex + 1) % currentList.size();
        
        // Restarts sound only if something was playing; while paused the index moves and the
        // message is shown, but nothing starts.
        if (isPlaying) {
            stop();
            play();
        }
        
        // Show next track notification
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null) {
            client.field_1724.method_7353(
                class_2561.method_43470("§e[Nirvana] §aСледующий трек: §f" + formatTrackName(getCurrentTrack())), 
                true
            );
        }
    }

    public void previousTrack() {
        List<String> currentList = isShuffled ? shuffledTrackList : trackList;
        // Adding size before the modulo keeps the result non-negative: index 0 becomes (0-1+14)%14
        // = 13, whereas Java's % on -1 alone would give -1.
        currentTrackIndex = (currentTrackIndex - 1 + currentList.size()) % currentList.size();
        
        if (isPlaying) {
            stop();
            play();
        }
        
        // Show previous track notification
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null) {
            client.field_1724.method_7353(
                class_2561.method_43470("§e[Nirvana] §aПредыдущий трек: §f" + formatTrackName(getCurrentTrack())), 
                true
            );
        }
    }

    public void toggleShuffle() {
        isShuffled = !isShuffled;
        if (isShuffled) {
            // Shuffle the list
            Collections.shuffle(shuffledTrackList, random);
            // Turning shuffle on restarts at the head of the new order; turning it off keeps the
            // index, which now points into trackList, and leaves the current sound playing.
            currentTrackIndex = 0;
        }
        
        // Show shuffle status
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null) {
            String status = isShuffled ? "§aвключен" : "§cвыключен";
            client.field_1724.method_7353(
                class_2561.method_43470("§e[Nirvana] §7Случайный порядок " + status), 
                true
            );
        }
    }

    private void play() {
        class_310 client = class_310.method_1551();
        String trackName = getCurrentTrack();
        
        // Create sound instance for the track
        currentSound = class_1109.method_4759(class_3414.method_47908(class_2960.method_60655("nirvana", trackName)));
        
        // Play the sound
        client.method_1483().method_4873(currentSound);
        isPlaying = true;
    }

    private void stop() {
        class_310 client = class_310.method_1551();
        // With no sound started, only the flag is cleared; nulling currentSound lets the next play
        // create a fresh instance.
        if (currentSound != null) {
            client.method_1483().method_4870(currentSound);
            currentSound = null;
        }
        isPlaying = false;
    }

    private String getCurrentTrack() {
        List<String> currentList = isShuffled ? shuffledTrackList : trackList;
        return currentList.get(currentTrackIndex);
    }

    private String formatTrackName(String trackName) {
        // Capitalises only the first character after underscores become spaces, e.g.
        // "come_as_you_are" becomes "Come as you are"; the replace runs once for each half of the
        // concatenation.
        return trackName.replace("_", " ")
                       .substring(0, 1).toUpperCase() + 
               trackName.replace("_", " ").substring(1);
    }
}
