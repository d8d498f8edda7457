package ru.fenvavo.aisino_common.emv;

/**
 * Keys for EMV kernel settings. The constants carry no value or code, so each is told apart only
 * by its name and ordinal. Inserting, removing or reordering constants shifts the ordinals of
 * everything after them for any code that uses ordinal() or values() positions.
 */
public enum Parameter {
    /**
     * Название мерчанта
     */
    MERCHANT_NAME,
    /**
     * FLOOR limit
     */
    FLOOR_LIMIT,
    /**
     * B_CHECK_FLOOR_LIMIT
     */
    B_CHECK_FLOOR_LIMIT,
    /**
     * Выбор AID для чтения бесконтактный
     */
    B_SUP_CAND_FROM_AID_LIST_CONTACTLESS,
    /**
     * Поддержка опции ONLINE
     */
    IF_SUPPORT_ONLINE,
    /**
     * Поддержка контактного режима
     */
    IF_SUPPORT_CONTACT_MODE,
    /**
     * Запрос CVM
     */
    IF_REQUIRED_CVM,
    /**
     * Поддержка ONLINE PIN
     */
    IF_SUPPORT_ONLINE_PIN,
    /**
     * Поддержка подписи
     */
    IF_SUPPORT_SIGN,
    /**
     * Макимальное количество попыток для чтения бесконтактной карты
     */
    MAX_NUM_FASH_CARD_REC,
    /**
     * Таймаут для будьте готовы
     */
    FLASH_CARD_TIMEOUT,
    /**
     * Поддержка бесконтактной карты
     */
    IF_SUPPORT_FLASH_CARD_HANDLE,
    /**
     * Пропуск Cardholder verify
     */
    IF_SKIP_CARDHOLDER_VERIFY,
    /**
     * Поддержка CD-CVM
     */
    B_SUP_CDCVM,
    /**
     * Открытие не подписи
     */
    B_OPEN_NO_SIGN,
    /**
     * Лимит для транзакции без подписи
     */
    LIMIT_FOR_NO_SIGN,
    /**
     * Таймаут для транзакции
     */
    CURR_FLASH_TIMEOUT,
    /**
     * Проверка CAPK на актуальность
     */
    B_CHECKK_CAPK_EXP,
    /**
     * These two constants have no description. They are listed next to FLASH_CARD_TIMEOUT and
     * CURR_FLASH_TIMEOUT.
     */
    FLASH_CARD_TIMEOUT_HIGHT,
    CURR_FLASH_TIMEOUT_HIGHT,
    /**
     * TTQ
     */
    PAYWAVE_TTQ,
    /**
     * Has no description; it sits among the PAYWAVE_ entries.
     */
    PAYWAVE_BDRL,
    /**
     * Проверка черного списка
     */
    PAYWAVE_B_CHECK_BLACK_LIST,
    /**
     * Категория транзакции
     */
    TRANS_CATEGORY_CODE,
    /**
     * Кастомное поле для мерчанта
     */
    MERCHANT_CUSTOM_DATA,
    /**
     * RESERV_1 and RESERVE at the end hold positions without naming a setting. Keep them in place
     * so the constants after them keep their ordinals.
     */
    RESERV_1,
    /**
     * Код мерчанта
     */
    MERCHANT_CATE_CODE,
    /**
     * ID Мерчанта
     */
    MERCHANT_ID,
    /**
     * ID Терминала
     */
    TERMINAL_ID,
    /**
     * Тип Терминала
     */
    TERMINAL_TYPE,
    /**
     * TERMINAL CAPABILITY
     */
    TERMINAL_CAPABILITY,
    /**
     * EX TERMINAL CAPABILITY
     */
    EX_TERMINAL_CAPABILITY,
    /**
     * Показатель валюты транзакции
     */
    TRANSACTION_CURRENCY_EXPONENT,
    /**
     * Показатель валюты относительно которой указана транзакция
     */
    REFER_CURRENCY_EXPONENT,
    /**
     * Код валюты, относительно которой указана транзакция
     */
    REFER_CURRENCY_CODE,
    /**
     * Код страны
     */
    COUNTRY_CODE,
    /**
     * Код валюты транзакции
     */
    TRANSACTION_CURRENCY_CODE,
    /**
     * Отношение валюты
     */
    REFER_CURRENCY_CON,
    /**
     * Тип транзакции
     */
    TRANSACTION_TYPE,
    /**
     * Force Online
     */
    FORCE_ONLINE,
    /**
     * Получение ПИН
     */
    GET_DATA_PIN,
    /**
     * Поддержка выбора PSE
     */
    SUPPORT_PSE_SELECTION,
    /**
     * TTQ
     */
    TTQ,
    /**
     * Бесконтактная проверка статуса
     */
    CONTACTLESS_B_STATUS_CHECK,
    /**
     * Бесконтактный FLOOR_LIMIT
     */
    CONTACTLESS_FLOOR_LIMIT,
    /**
     * Бесконтактный лимит на транзакции
     */
    CONTACTLESS_TRANSACTION_LIMIT,
    /**
     * Бесконтактный CVM limit
     */
    CONTACTLESS_CVM_LIMIT,
    /**
     * Версия терминала
     */
    TERMINAL_VERSION,
    /**
     * These three constants have no description. Their names are used exactly as written.
     */
    TERM_TARGET_PER,
    TERM_MAX_TARGET_PER,
    TERM_THRESHHOLD,
    /**
     * ID эквайера
     */
    ACQUIER_ID,
    /**
     * Поддержка выбора типа счета
     */
    B_SUPPORT_ACC_TYPE_SELECTON,
    RESERVE
}
