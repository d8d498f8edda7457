/*
 * Plays one sound from the "sounds" assets folder. playMusic swaps in a fresh one-stream
 * SoundPool, resolves the requested base name to a file through findFileNameInAssets, and queues
 * that file for loading; the load-complete listener then starts playback. Each call releases the
 * previous pool, so a newer request stops the older sound. soundPool is reset to null whenever
 * nothing can be loaded.
 */
package ru.fenvavo.aisinolibrary.miscellaneous;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;

import java9.util.Optional;
import java9.util.stream.Stream;

public class MediaPlayer {

    private final int MAX_STREAMS = 1;
    private final String SoundsFolder= "sounds";
    /**
     * Appended to the caller's name, so "beep" matches "beep.wav" or "beep.mp3"; the name itself
     * is used as a regex.
     */
    private final String soundExtensionPattern= "\\.[a-z0-9]{1,3}";

    private final Context context;

    private SoundPool soundPool;

    public MediaPlayer(Context context) {
        this.context = context;
    }

    public boolean playMusic(String file) {
        if (soundPool != null) {
            soundPool.release();
        }
        soundPool = new SoundPool.Builder()
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build())
                .setMaxStreams(MAX_STREAMS)
                .build();

        // Loading is asynchronous, so playback starts here only once the sample is ready. It plays
        // once (loop 0) at normal rate (1).
        soundPool.setOnLoadCompleteListener((loadedPool, sampleId, status) -> {
            loadedPool.play(sampleId, 3, 3, 0, 0, 1);
        });

        try {
            // When no asset matches, false is returned. Any IOException from openFd is
            // reported as false too.
            String fileName = findFileNameInAssets(context, SoundsFolder, file);
            if (fileName == null) {
                soundPool.release();
                soundPool = null;
                return false;
            }
            AssetFileDescriptor assetFileDescriptor = context.getAssets().openFd(fileName);
            // True means the load was queued, not that playback began.
            soundPool.load(assetFileDescriptor, 1);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            soundPool.release();
            soundPool = null;
            return false;
        }
    }

    private String findFileNameInAssets(Context context, String folder, String namePattern) {
        String nearestFileName = null;
        try {
            Optional<String> fileName = Stream.of(context.getAssets().list(folder)).filter(item -> item.matches(namePattern + soundExtensionPattern)).findFirst();
            nearestFileName = fileName.orElse(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns a path relative to the assets root, e.g. "sounds/beep.wav", or null if listing
        // failed or nothing matched. The first match in listing order wins.
        return (nearestFileName != null) ? String.format("%s/%s", folder, nearestFileName) : null;
    }
}
