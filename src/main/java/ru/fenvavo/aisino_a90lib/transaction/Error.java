/*
 * Holds a transaction error's code, description and type, all fixed in the constructor. Only code
 * and description have getters; the type is stored but no getter exposes it.
 */
package ru.fenvavo.aisino_a90lib.transaction;

/**
 * Ошибка транзакции: числовой код в виде строки, описание и тип ("EnterPinError",
 * "TransactionProcessError" и т.п.). Not a Throwable.
 */
public class Error {

    private final String code;

    private final String description;

    private final String type;

    public Error(String code, String description, String type) {
        this.code = code;
        this.description = description;
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
