package ru.fenvavo.aisino_a90lib.helper;

/**
 * Колбэк, сообщающий о статусе ввода ПИН-кода
 */
public interface EnterPinStatusCallback {
    /**
     * Вызывается при начале ввода ПИН-кода на пинпаде
     */
    void onPinpadPinEnterStarted();
}
