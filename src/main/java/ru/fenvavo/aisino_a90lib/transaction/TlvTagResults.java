package ru.fenvavo.aisino_a90lib.transaction;

import java.util.Arrays;

import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

/**
 * Класс для хранения результатов тэга с данными
 */
public class TlvTagResults {
    /**
     * Результат запроса
     */
    private final int errorCode;
    /**
     * Буфер с данными тэга
     */
    private final byte[] data;
    /**
     * Структура с полученным тэгом
     */
    private final BaseEmvTag tag;
    /**
     * Признак печатаемого значения
     */
    private final boolean printable;

    /**
     * Конструктор
     *
     * @param errorCode - результат запроса
     * @param data - буфер с данными тэга
     * @param tag - структура с полученным тэгом
     * @param printable - признак печатаемого значения
     */
    public TlvTagResults(int errorCode, byte[] data, BaseEmvTag tag, boolean printable) {
        this.errorCode = errorCode;
        this.data = data;
        this.tag = tag;
        this.printable = printable;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public byte[] getData() {
        return data;
    }

    public BaseEmvTag getTag() {
        return tag;
    }

    public boolean isPrintable() {
        return printable;
    }

    @Override
    public boolean equals(Object tagData) {
        // Also returns false for null.
        if (!(tagData instanceof TlvTagResults)) {
            return false;
        }
        TlvTagResults dataTag = (TlvTagResults)tagData;
        // Tags are compared by reference, not by content, while the data buffers are compared by
        // content.
        return dataTag.getTag() == tag && dataTag.getErrorCode() == errorCode && dataTag.isPrintable() == printable && Arrays.equals(dataTag.getData(), data);
    }
}
