package ru.fenvavo.aisino_a90lib.enums;

/**
 * Each constant carries a fixed two-digit code string; codes are not contiguous, so never derive a
 * code from ordinal().
 */
public enum TransactionCode {
    NORMAL_PURCHASE("00"), //Обычная покупка
    PREAUTHORIZATION_PURCHASE("01"), //Преавторизационная покупка
    PREAUTHORIZATION_PURCHASE_COMPLETION("02"), //Завершение преавторизированой покупки
    MAIL_OR_TELEPHONE_ORDER("03"), //Заказ по почте или телефону
    MERCHANDISE_RETURN_DEPOSIT("04"), //возврат товара на счет или возврат пополнения
    CASH_ADVANCE("05"), //получение наличных
    CARD_VERIFICATION("06"), //Валидация карты
    BALANCE_INQUIRY("07"), //Запрос баланса
    PURCHASE_WITH_CASHBACK("08"), //Покупка с выдачей наличных
    PURCHASE_ADJUSTMENT("11"), //Корректировка на покупку
    MERCHANDISE_RETURN_ADJUSTMENT_DEPOSIT_ADJUSTMENT("12"), //Корректировка картограммы с возвратом товара или при пополнении
    CASH_ADVANCE_ADJUSTMENT("13"), //Корректировка операции снятия наличных
    PREAUTHORIZATION_PURCHASE_INCREMENT("14"), //Увеличение предавторизированой покупки
    REPLENISHMENT("17"), //пополнение
    QUASI_CASH("30"), //квази-кэш
    P2P_CARD_TRANSFER("31"), //p2p перевод с карты на карту
    P2P_CASH_TRANSFER("32"), //p2p перевод с наличных на карту
    P2P_TRANSFER_CALC_FEE("33"), //p2p Расчет комиссии
    P2P_DEBIT("34"), //p2p Списание
    FEE_CALCULATION("35"), //расчет комиссии
    MESSAGE_TO_INSTITUTION("36"), //сообщение в институцию
    CREATE_TELEBANK_CUSTOMER("37"), //регистрация в телебанке
    POS_CREATE_VIRTUAL_CARD("38"),
    PURCHASE_CANCELLATION("39"), //отмена покупки
    PRECHECK("40"), //чек предоплаты
    PAYMENT("41"),
    PREPAID_CODE("42"),
    CASH_PAYMENT("43"),
    ACCUMULATE_BONUS("45"), //зачислить бонус
    REDEEM_BONUS("46"), //списать бонус
    STATEMENT_REQUEST("47"), //запрос выписки/печать ведомости
    PIN_CHANGE("48"), //смена пин-код
    LOGON_REQUEST("50"), //запрос входа
    LOGOFF_REQUEST("51"), //запрос выхода
    CREATE_CARD_UID("52"), //добавить ассоциацию карта-виртуальная карта
    DELETE_UID("53"), //удалить виртульную карту из базы данных НСПК
    GET_CARD_BY_UID("54"), //Получить карту по виртульной карте через запрос в НСПК
    GET_UID_BY_CARD("55"), //Получить виртулаьную карту по карте через запрос в НСПК
    CLOSE_BATCH_REQUEST("60"), //Закрытие батча/запрос итоговой сумки
    CLOSE_SHIFT_REQUEST("61"), //Закрытие смены/запрос промежуточной итоговой суммы
    CLOSE_DAY_REQUEST("62"), //Закрытие дня/запрос общей итоговой суммы
    BATCH_SUBTOTALS_REQUEST("65"), //запрос итоговой сумки
    SHIFT_SUBTOTALS_REQUEST("66"), //запрос  промежуточной итоговой суммы
    DAY_SUBTOTALS_REQUEST("67"), //запрос общей итоговой суммы
    DOWNLOAD_REQUEST("90"), //запрос загрузки
    FILE_DOWNLOAD_REQUEST("93"), //запрос загрузки с помощью FIL
    HANDSHAKE_REQUEST("95");  //запрос рукопожатия


    /**
     * Two-character code as passed on to the transaction layer; getCode returns it unchanged.
     */
    private String code;

    TransactionCode(String code){
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
