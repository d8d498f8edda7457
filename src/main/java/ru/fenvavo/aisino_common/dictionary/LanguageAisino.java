/*
 * Lists the supported languages with their two-letter codes and maps a code back to a constant.
 */
package ru.fenvavo.aisino_common.dictionary;

public enum LanguageAisino {
    /**
     * Обозначение английского языка
     */
    english("en"),
    /**
     * Обозначение туркменского языка
     */
    turkmen("tk"),
    /**
     * Обозначение русского языка
     */
    russian("ru");

    private String code;

    LanguageAisino(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Any code besides tk and ru, including en or an unlisted one, returns english; a null code
     * throws NullPointerException from the string switch.
     */
    public static LanguageAisino getByCode(String code) {
        switch (code) {
            case "tk":
                return LanguageAisino.turkmen;
            case "ru":
                return LanguageAisino.russian;
            case "en":
            default:
                return LanguageAisino.english;
        }
    }
}
