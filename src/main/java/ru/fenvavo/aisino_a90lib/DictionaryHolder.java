/*
 * Keeps a process-wide table of display strings per language and message id, starting from
 * built-in English, Turkmen and Russian texts. Lookups through the static getString read the
 * current table without needing init, while updateDictionary is reached only through the
 * singleton, so init must run before getInstance. An update builds a fresh table by merging, for
 * each language the new dictionary carries, the current and the new text of every message id
 * through MergeUtils, then swaps the reference in one write.
 */
package ru.fenvavo.aisino_a90lib;

import java.util.HashMap;

import ru.fenvavo.aisino_a90lib.utils.MergeUtils;
import ru.fenvavo.aisino_common.dictionary.DictionaryAisino;
import ru.fenvavo.aisino_common.dictionary.LanguageAisino;
import ru.fenvavo.aisino_common.dictionary.MessageAisino;

public class DictionaryHolder {

    /**
     * Built once when the class loads and used as the starting table; updates build a new table
     * instead of changing this one.
     */
    private static final DictionaryAisino DEFAULT_DICTIONARY_READERS = creteDefaultDictionary();

    /**
     * Set only by init; both init and getInstance are synchronized on the class, so they never see
     * a half-set instance.
     */
    private static DictionaryHolder instance;
    /**
     * Volatile so a table swapped in by updateDictionary on one thread is seen by getString on
     * others; a reader gets either the whole old or the whole new table, because the new one is
     * fully built before the single assignment.
     */
    private static volatile DictionaryAisino fullDictionaryReaders = DEFAULT_DICTIONARY_READERS;

    /**
     * Throws IllegalStateException until init has run at least once; it never creates the instance
     * itself.
     */
    public static synchronized DictionaryHolder getInstance() {
        if (instance == null) {
            throw new IllegalStateException("DictionaryReaders Holder has not been initialized!");
        }
        return instance;
    }

    /**
     * Each call replaces the instance with a new one, but the current table is kept because it
     * lives in a static field.
     */
    public static synchronized void init() {
        instance = new DictionaryHolder();
    }

    private DictionaryHolder() {
        creteDefaultDictionary();
    }

    /**
     * A null argument, or one whose getFullDictionary is null, is ignored and the current table
     * stays. The result holds only the languages the new dictionary lists, so a language present
     * now but absent from the update is not carried into the new table.
     */
    public void updateDictionary(DictionaryAisino newDictionaryReaders) {
        if (newDictionaryReaders != null && newDictionaryReaders.getFullDictionary() != null) {
            HashMap<LanguageAisino, HashMap<MessageAisino, String>> fullDictionary = new HashMap<>();
            for (LanguageAisino language : newDictionaryReaders.getFullDictionary().keySet()) {
                // Passes the current table first and the new one second;
                // MergeUtils.mergeWithoutRemoving decides per message which text ends up in the
                // result.
                fullDictionary.put(language, mergeOne(language, fullDictionaryReaders, newDictionaryReaders));
            }
            // Assigned only after every language is merged, so getString never reads a partly
            // filled table.
            fullDictionaryReaders = new DictionaryAisino(fullDictionary);
        }
    }

    /**
     * Walks every MessageAisino constant rather than the keys of either map, looking each one up
     * under the same language in both dictionaries; only non-null merged texts are stored, so the
     * returned map holds no null values.
     */
    private HashMap<MessageAisino, String> mergeOne(LanguageAisino languageAisino, DictionaryAisino firstFullDictionaryReaders, DictionaryAisino secondFullDictionaryReaders) {
        HashMap<MessageAisino, String> messages = new HashMap<>();
        for (MessageAisino message : MessageAisino.values()) {
            String oneMessage = MergeUtils.mergeWithoutRemoving(
                    firstFullDictionaryReaders.getDictionaryByLanguage(languageAisino).get(message),
                    secondFullDictionaryReaders.getDictionaryByLanguage(languageAisino).get(message)
            );
            if (oneMessage != null) {
                messages.put(message, oneMessage);
            }
        }
        return messages;
    }

    /**
     * Static and independent of init: before any update it answers from the default table.
     */
    public static String getString(MessageAisino id) {
        return fullDictionaryReaders.getString(id);
    }



    /**
     * Fills the defaults with anonymous HashMap subclasses whose initializer blocks run the put
     * calls; the Turkmen table repeats the English texts, and the Russian one uses the same text
     * for the contact and contactless prompts.
     */
    private static DictionaryAisino creteDefaultDictionary() {
        return new DictionaryAisino(new HashMap<LanguageAisino, HashMap<MessageAisino, String>>() {{
            put(LanguageAisino.english, new HashMap<MessageAisino, String>() {{
                put(MessageAisino.AisinoA90OfflinePin, "Please enter offline PIN");
                put(MessageAisino.AisinoA90OfflinePinRemain1, "Please enter offline PIN (Last try)");
                put(MessageAisino.AisinoA90OfflinePinRemain2, "Please enter offline PIN (Remain: 2)");
                put(MessageAisino.AisinoA90OfflinePinRemain3, "Please enter offline PIN (Remain: 3)");
                put(MessageAisino.AisinoA90OfflinePinRemain4, "Please enter offline PIN (Remain: 4)");
                put(MessageAisino.AisinoA90OnlinePin, "Please enter online PIN");
                put(MessageAisino.AisinoA90CompletingTransaction, "Complete transaction");

                put(MessageAisino.AisinoA90ContactlessMessage, "Please tap card");
                put(MessageAisino.AisinoA90ContactMessage, "Please insert card");

                put(MessageAisino.AisinoA90ReadSuccess, "Read success");

                // ui
                put(MessageAisino.AisinoA90InputPWD, "enter pin");
                put(MessageAisino.AisinoA90DefaultBottomButtonsText, "Cancel Clear Done");

                put(MessageAisino.AisinoPinpadAmountHint,"");

                put(MessageAisino.RubCurrency, "RUB");
                put(MessageAisino.BynCurrency, "BYN");
                put(MessageAisino.UsdCurrency, "USD");
                put(MessageAisino.EurCurrency, "EUR");
                put(MessageAisino.KztCurrency, "KZT");
                put(MessageAisino.KwdCurrency, "KWD");
                put(MessageAisino.JpyCurrency, "JPY");
                put(MessageAisino.GelCurrency, "GEL");
                put(MessageAisino.TmtCurrency, "TMT");
                put(MessageAisino.AisinoPinpadCompleted, "APPROVED");
                put(MessageAisino.AisinoPinpadDeclined, "DECLINED");
                put(MessageAisino.AisinoPinpadScanning, "Scanning...");
                put(MessageAisino.AisinoPinpadScanningCompleted, "Success");

                put(MessageAisino.AisinoPinpadGreeting, "WELCOME");

            }});
            put(LanguageAisino.turkmen, new HashMap<MessageAisino, String>() {{
                put(MessageAisino.AisinoA90OfflinePin, "Please enter offline PIN");
                put(MessageAisino.AisinoA90OfflinePinRemain1, "Please enter offline PIN (Last try)");
                put(MessageAisino.AisinoA90OfflinePinRemain2, "Please enter offline PIN (Remain: 2)");
                put(MessageAisino.AisinoA90OfflinePinRemain3, "Please enter offline PIN (Remain: 3)");
                put(MessageAisino.AisinoA90OfflinePinRemain4, "Please enter offline PIN (Remain: 4)");
                put(MessageAisino.AisinoA90OnlinePin, "Please enter online PIN");
                put(MessageAisino.AisinoA90CompletingTransaction, "Complete transaction");

                put(MessageAisino.AisinoA90ContactlessMessage, "Please tap card");
                put(MessageAisino.AisinoA90ContactMessage, "Please insert card");

                put(MessageAisino.AisinoA90ReadSuccess, "Read success");

                // ui
                put(MessageAisino.AisinoA90InputPWD, "enter pin");
                put(MessageAisino.AisinoA90DefaultBottomButtonsText, "Cancel Clear Done");

                put(MessageAisino.AisinoPinpadAmountHint,"");

                put(MessageAisino.RubCurrency, "RUB");
                put(MessageAisino.BynCurrency, "BYN");
                put(MessageAisino.UsdCurrency, "USD");
                put(MessageAisino.EurCurrency, "EUR");
                put(MessageAisino.KztCurrency, "KZT");
                put(MessageAisino.KwdCurrency, "KWD");
                put(MessageAisino.JpyCurrency, "JPY");
                put(MessageAisino.GelCurrency, "GEL");
                put(MessageAisino.TmtCurrency, "TMT");
                put(MessageAisino.AisinoPinpadCompleted, "APPROVED");
                put(MessageAisino.AisinoPinpadDeclined, "DECLINED");
                put(MessageAisino.AisinoPinpadScanning, "Scanning...");
                put(MessageAisino.AisinoPinpadScanningCompleted, "Success");

                put(MessageAisino.AisinoPinpadGreeting, "WELCOME");

            }});

            put(LanguageAisino.russian, new HashMap<MessageAisino, String>() {{
                put(MessageAisino.AisinoA90OfflinePin, "Пожалуйста, введите офлайн PIN");
                put(MessageAisino.AisinoA90OfflinePinRemain1, "Пожалуйста, введите офлайн PIN (Последняя попытка)");
                put(MessageAisino.AisinoA90OfflinePinRemain2, "Пожалуйста, введите офлайн PIN (Осталось попыток: 2)");
                put(MessageAisino.AisinoA90OfflinePinRemain3, "Пожалуйста, введите офлайн PIN (Осталось попыток: 3)");
                put(MessageAisino.AisinoA90OfflinePinRemain4, "Пожалуйста, введите офлайн PIN (Осталось попыток: 4)");
                put(MessageAisino.AisinoA90OnlinePin, "Пожалуйста, введите онлайн PIN");
                put(MessageAisino.AisinoA90CompletingTransaction, "Завершить транзакцию");

                put(MessageAisino.AisinoA90ContactlessMessage, "Предъявите карту");
                put(MessageAisino.AisinoA90ContactMessage, "Предъявите карту");

                put(MessageAisino.AisinoA90ReadSuccess, "Успешно");

                // ui
                put(MessageAisino.AisinoA90InputPWD, "введите пин");
                put(MessageAisino.AisinoA90DefaultBottomButtonsText, "Отмена Очистить Готово");

                put(MessageAisino.AisinoPinpadAmountHint,"");

                put(MessageAisino.RubCurrency, "РУБ");
                put(MessageAisino.BynCurrency, "БЕЛ.РУБ");
                put(MessageAisino.UsdCurrency, "USD");
                put(MessageAisino.EurCurrency, "EUR");
                put(MessageAisino.KztCurrency, "ТГ");
                put(MessageAisino.KwdCurrency, "KWD");
                put(MessageAisino.JpyCurrency, "JPY");
                put(MessageAisino.GelCurrency, "ЛАРИ");
                put(MessageAisino.TmtCurrency, "TMT");
                put(MessageAisino.AisinoPinpadCompleted, "ПОДТВЕРЖДЕНО");
                put(MessageAisino.AisinoPinpadDeclined, "ОТКЛОНЕНО");
                put(MessageAisino.AisinoPinpadScanning, "Скан...");
                put(MessageAisino.AisinoPinpadScanningCompleted, "Успешно");

                put(MessageAisino.AisinoPinpadGreeting, "ДОБРО      ПОЖАЛОВАТЬ");

            }});

        }});
    }
}
