package ru.fenvavo.aisino_common.dictionary;

/**
 * Identifiers of pinpad screen texts looked up through DictionaryAisino. Each constant carries a
 * code string, and every code in this list is distinct.
 */
public enum MessageAisino {
    /**
     * Значение для нераспознанного сообщения от пинпада
     */
    unknown("unknown"),
    /**
     * Сообщение, показываемое на пинпаде при вводе пароля для online транзакции.
     */
    AisinoA90OnlinePin("OnlinePin"),
    /**
     * Сообщение, показываемое на пинпаде при вводе пароля для offline транзакции.
     */
    AisinoA90OfflinePin("OfflinePin"),
    /**
     * Сообщение, показываемое на пинпаде при вводе пароля для offline транзакции, при состоянии 1 попытка ввода пина.
     */
    AisinoA90OfflinePinRemain1("OfflinePinRemain1"),
    /**
     * Сообщение, показываемое на пинпаде при вводе пароля для offline транзакции, при состоянии 2 попытки ввода пина.
     */
    AisinoA90OfflinePinRemain2("OfflinePinRemain2"),
    /**
     * Сообщение, показываемое на пинпаде при вводе пароля для offline транзакции, при состоянии 3 попытки ввода пина.
     */
    AisinoA90OfflinePinRemain3("OfflinePinRemain3"),
    /**
     * Сообщение, показываемое на пинпаде при вводе пароля для offline транзакции, при состоянии 4 попытки ввода пина.
     */
    AisinoA90OfflinePinRemain4("OfflinePinRemain4"),
    /**
     * Сообщение, показываемое на пинпаде при работе с контактной картой.
     */
    AisinoA90ContactMessage("ContactMessage"),
    /**
     * Сообщение, показываемое на пинпаде при работе с бесконтактной картой.
     */
    AisinoA90ContactlessMessage("ContactlessMessage"),
    /**
     * Сообщение, показываемое на пинпаде при завершении транзакции.
     */
    AisinoA90CompletingTransaction("CompletingTransaction"),
    /**
     * Сообщение, показываемое на пинпаде при считывании карты.
     */
    AisinoA90ReadSuccess("ReadSuccess"),
    /**
     * Сообщение, показываемое на пинпаде при входе в режим ввода пина.
     */
    AisinoA90InputPWD("InputPWD"),
    /**
     * Сообщение на нижней панели пинпада.
     */
    AisinoA90DefaultBottomButtonsText("Cancel Clear Done"),
    /**
     * Подсказка на экране пинпада.
     */
    AisinoPinpadAmountHint("Sum: "),
    /**
     * Статус на экране пинпада для успешного ввода.
     */
    AisinoPinpadCompleted("Completed"),
    /**
     * Статус на экране пинпада для ошибочного ввода.
     */
    AisinoPinpadDeclined("Declined"),
    /**
     * Статус на экране пинпада для начала сканирования.
     */
    AisinoPinpadScanning("AisinoPinpadScanning"),
    /**
     * Статус на экране пинпада для завершения сканирования.
     */
    AisinoPinpadScanningCompleted("AisinoPinpadScanningCompleted"),
    /**
     * Приветствие (пример: Последние 4 цифры - 2343).
     */
    AisinoPinpadGreeting("AisinoPinpadGreeting"),
    /**
     * Рубль.
     */
    RubCurrency("RubCurrency"),
    /**
     * Туркменский манат.
     */
    TmtCurrency("TmtCurrency"),
    /**
     * Бел руб.
     */
    BynCurrency("BynCurrency"),
    /**
     * Доллар.
     */
    UsdCurrency("UsdCurrency"),
    /**
     * Евро.
     */
    EurCurrency("EurCurrency"),
    /**
     * Казахстанский тенге.
     */
    KztCurrency("KztCurrency"),
    /**
     * Кувейтский динар.
     */
    KwdCurrency("KwdCurrency"),
    /**
     * Японская йена.
     */
    JpyCurrency("JpyCurrency"),
    /**
     * Грузинский лари.
     */
    GelCurrency("GelCurrency");

    /**
     * Assigned only in the constructor, so each constant's code is fixed for its lifetime.
     */
    private String code;

    MessageAisino(String code) {
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }
}
