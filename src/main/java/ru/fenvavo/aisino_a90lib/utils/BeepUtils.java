/*
 * Plays feedback sounds on the notification stream with ToneGenerator, using preset tones and
 * durations, and creates a new generator on every call. Private helpers synthesize sine tones into
 * a static stereo AudioTrack and chain them into a short melody, with sleeps between notes.
 */
package ru.fenvavo.aisino_a90lib.utils;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.ToneGenerator;

public class BeepUtils {

    private static final int sampleRate = 8000;

    //Успех (завершение операции)
    public static void successfulSound() {
        ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 400);
        //длинные гудки
        toneGenerator.startTone(27, 200);
    }

    public static void longBeep() {
        ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 200);
        //высокий пикик(длинные пики)
        toneGenerator.startTone(58, 500);
    }

    //Ошибка (ошибка операции)
    public static void errorSound() {
        ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 400);
        //короткие гудки
        toneGenerator.startTone(28, 200);
    }

    // Генерация звука
    private static void generateTone(double freqOfTone, int msecs) {
        // количество сэмплов для двух каналов
        double dnumSamples = ((double) msecs / 1000 /* sec */) * (2 * 44100);
        // Counts samples for two interleaved channels at 44100 Hz, so 200 ms gives 17640. The mask
        // clears bit 0 so the count is even and the paired writes in the loop stay in bounds.
        int numSamples = ((int) dnumSamples) & 0xFFFFFFFE;
        short sample[] = new short[numSamples];
        short val;
        // Each pass writes the same value to the left and right slots, and i advances by two per
        // pass in total.
        for (int i = 0; i < numSamples; i++) {
            val = (short) (0x7FFF * Math.sin(i * (2 * Math.PI) / (44100 / freqOfTone)));
            sample[i + 0] = val;
            sample[++i] = val;
        }
        // Play the tone
        AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 44100,
                AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT,
                numSamples * 2, AudioTrack.MODE_STATIC);
        // The buffer was sized numSamples * 2 because each 16-bit sample takes two bytes; the
        // write puts all samples into the static buffer before play.
        audioTrack.write(sample, 0, numSamples);
        audioTrack.play();
    }

    // Генерация звука
    private static void playSound() {
        generateMelody();
    }

    // Генерация мелодии
    private static void generateMelody() {
        generateTone(466, 600);
        // The pauses block the calling thread for 2200 ms in total (400+200+300+300+200+400+400)
        // on top of the tone calls.
        wait(400);
        generateTone(466, 200);
        wait(200);
        generateTone(554, 200);
        wait(300);
        generateTone(466, 200);
        wait(300);
        generateTone(415, 200);
        wait(200);
        generateTone(370, 600);
        wait(400);
        generateTone(350, 400);
        wait(400);
    }

    // Пауза
    private static void wait(int ms) {
        // An interrupt or any other exception ends the pause early and is swallowed, so the caller
        // cannot tell.
        try {
            Thread.sleep(ms);
        } catch (Exception e) {
        }
    }
}
