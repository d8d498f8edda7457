package ru.fenvavo.aisino_a90lib.enums;

/**
 * Тип взаимодействия с картой при транзакции
 **/

public enum TransactionInteractionType {
    /**
     * Card interaction channel; no codes are attached, so only the constant identity matters.
     */
    CONTACT, // контактный
    MAGNETIC, //магнитная полоса
    CONTACTLESS // бесконтактный
}
