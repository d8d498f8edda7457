package ru.fenvavo.aisino_common.data;

/**
 * Типы АИД с указанием их кодов, которые приходят с хост-системы.
 */
public enum AppIdType {

    /**
     * Контактная карта.
     */
    CONTACT("0"),

    /**
     * Бесконтактная карта.
     */
    CONTACTLESS("1");


    /**
     * Код типа, который приходит с хоста.
     */
    private final String code;

    AppIdType(String code) {
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }

    /**
     * Получить тип АИД по коду с хоста.
     *
     * @param code код с хоста.
     * @return тип АИДа, если код совпал с предусмотренным в данном комплекте, иначе CONTACT.
     */
    public static AppIdType getByCode(String code) {
        // Matching is exact and case-sensitive; a null code matches nothing, because equals is
        // called on the enum's code, not on the argument.
        for (AppIdType type : values()) {
            if (type.getCode().equals(code)) {
                return type;
            }
        }

        // Any unknown, empty or null code falls back to CONTACT rather than failing, so callers
        // cannot tell a bad code from a real contact AID.
        return AppIdType.CONTACT;
    }
}
