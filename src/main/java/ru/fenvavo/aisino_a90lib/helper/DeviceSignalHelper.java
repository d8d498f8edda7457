/*
 * Gives the cardholder light and sound feedback for the stages of card reading. Each public method
 * returns at once and runs its work on a new thread: it switches reader LEDs through
 * ReaderDisplayHelper, then may play a sound from the app's assets through one shared SoundPool.
 * For success and error, a BeepUtils tone is used when the sound asset could not be opened or
 * loaded. Sound files are found by base name in the sounds assets folder, so the file extension is
 * not fixed in code.
 */
package ru.fenvavo.aisino_a90lib.helper;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

import java9.util.function.Supplier;
import java9.util.stream.Stream;

import ru.fenvavo.aisino_a90lib.transaction.ReaderDisplayHelper;
import ru.fenvavo.aisino_a90lib.utils.BeepUtils;

/**
 * Хелпер для взаимодействия с системными сигналами на устройстве
 */
public class DeviceSignalHelper {

    private SoundPool soundPool;
    private final ReaderDisplayHelper readerDisplayHelper;
    private final Supplier<Context> contextSupplier;

    /**
     * The pool plays at most one stream at a time, so a new sound can stop one that is still
     * playing.
     */
    private final int MAX_STREAMS = 1;
    private final String SoundsFolder = "sounds";
    private final String ReadCardSoundFile = "card_read";
    private final String ErrorSoundFile = "error";
    private final String CardPromptSoundFile = "card_prompt";
    /**
     * Appended to the base name when matching asset files: a dot and one to three lowercase
     * letters or digits, so card_read.ogg matches but card_read.MP3 and card_read.wav.bak do not.
     */
    private final String soundExtensionPattern = "\\.[a-z0-9]{1,3}";

    public DeviceSignalHelper(Supplier<Context> contextSupplier, ReaderDisplayHelper readerDisplayHelper) {
        this.readerDisplayHelper = readerDisplayHelper;
        this.contextSupplier = contextSupplier;
        // Built once per helper; the legacy STREAM_MUSIC type plays the sounds on the media volume
        // stream.
        soundPool = new SoundPool.Builder()
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                        .build())
                .setMaxStreams(MAX_STREAMS)
                .build();
    }

    private void runOnNewThread(Runnable function) {
        new Thread(function).start();
    }

    /**
     * Начало считывания
     */
    public void readyToReadCard() {
        // Turns on the blue LED and plays the prompt sound; this method calls no clearLed and has
        // no beep fallback.
        runOnNewThread(() -> {
            readerDisplayHelper.lightOn(ReaderDisplayHelper.LED_BLUE);
            playMusic(CardPromptSoundFile);
        });
    }

    /**
     * Процесс обработки
     */
    public void processing() {
        // Lights blue, green and orange one after another and then clears the LEDs, with no sound.
        runOnNewThread(() -> {
            readerDisplayHelper.lightOn(ReaderDisplayHelper.LED_BLUE);
            readerDisplayHelper.lightOn(ReaderDisplayHelper.LED_GREEN);
            readerDisplayHelper.lightOn(ReaderDisplayHelper.LED_ORANGE);
            readerDisplayHelper.clearLed();
        });
    }

    /**
     * Успешное считывание
     */
    public void successCardReading() {
        runOnNewThread(() -> {
            readerDisplayHelper.lightOn(ReaderDisplayHelper.LED_ALL);
            boolean playMusicSuccess = playMusic(ReadCardSoundFile);
            // playMusic returns false only when opening or loading the asset threw, and then the
            // built-in success beep is used instead.
            if (!playMusicSuccess) {
                BeepUtils.successfulSound();
            }
            readerDisplayHelper.clearLed();
        });

    }

    /**
     * Возникла ошибка
     */
    public void error() {
        runOnNewThread(() -> {
            readerDisplayHelper.lightOn(ReaderDisplayHelper.LED_RED);
            boolean playMusicSuccess = playMusic(ErrorSoundFile);
            if (!playMusicSuccess) {
                BeepUtils.errorSound();
            }
            readerDisplayHelper.clearLed();
        });

    }

    //Метод отвечающий за воспроизведение звукового сигнала на основе имени файла, которое передается в параметр
    private boolean playMusic(String fileNameWithoutExtension) {
        // The listener is set again on every call and plays each sample once, at normal rate, as
        // soon as it finishes loading.
        soundPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> soundPool.play(sampleId, 3.0f, 3.0f, 0, 0, 1f));
        String filenameInAssets = findFileNameInAssets(contextSupplier.get(), SoundsFolder, fileNameWithoutExtension);
        try {
            // SoundPool.load is asynchronous, so true means loading has started, not that the
            // sound was heard; any exception from opening or loading the asset is printed and
            // gives false.
            soundPool.load(contextSupplier.get().getAssets().openFd(filenameInAssets), 1);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    //Поиск файла в Assets
    private String findFileNameInAssets(Context context, String path, String namePattern) {
        String fileName = null;
        try {
            // Takes the first asset in the folder whose name matches, for example card_prompt.mp3
            // for card_prompt; an exception from listing is printed and leaves the result null.
            fileName = Stream.of(context.getAssets().list(path))
                    .filter(name -> name.matches(namePattern + soundExtensionPattern))
                    .findFirst().orElse(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns folder and file name joined by a slash, for example sounds/error.ogg, or null
        // when nothing matched.
        return fileName != null ? String.format("%s/%s", path, fileName) : null;
    }
}
