/*
 * Holds the outcome of a KCV check as a Boolean that can be null, with its own log format and
 * equality on top of the shared result base.
 */
package ru.fenvavo.aisino_common.command.results;

import android.support.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

/**
 * Результат выполнения команды проверки KCV
 */
public class CheckKcvCommandResultData extends CommandResultData {

    private final Boolean isKcvCorrect;

    public CheckKcvCommandResultData(Boolean kcvCheckResult) {
        this.isKcvCorrect = kcvCheckResult;
    }

    public Boolean isKcvCorrect() {
        return isKcvCorrect;
    }

    @NotNull
    @Override
    public String toString() {
        // Prints the flag as is, e.g. "CheckKcvResult: true", or "CheckKcvResult: null" when no
        // result was given.
        return String.format("CheckKcvResult: %s", isKcvCorrect);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // The instanceof test also rejects null, so equals(null) returns false; subclasses pass
        // this test.
        if (!(obj instanceof CheckKcvCommandResultData)) {
            return false;
        }

        CheckKcvCommandResultData objResultData = ((CheckKcvCommandResultData) obj);
        // Only the flag is compared; infoLogString is ignored, so two results that differ only in
        // log text are equal.
        return this.isKcvCorrect == objResultData.isKcvCorrect;

    }
}
