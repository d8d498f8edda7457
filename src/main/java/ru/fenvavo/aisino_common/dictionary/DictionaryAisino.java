/*
 * Looks up message strings in per-language maps given at construction, choosing the language from
 * the JVM default locale in getString.
 */
package ru.fenvavo.aisino_common.dictionary;

import java.util.HashMap;
import java.util.Locale;

public final class DictionaryAisino {
    private final HashMap<LanguageAisino, HashMap<MessageAisino, String>> fullDictionary;

    public DictionaryAisino(HashMap<LanguageAisino, HashMap<MessageAisino, String>> fullDictionary) {
        this.fullDictionary = fullDictionary;
    }

    public HashMap<LanguageAisino, HashMap<MessageAisino, String>> getFullDictionary() {
        return this.fullDictionary;
    }

    public HashMap<MessageAisino, String> getDictionaryByLanguage(LanguageAisino language){
        return this.fullDictionary.get(language);
    }

    public String getString(MessageAisino message){
        // Unknown locale codes fall back to english; a missing table for that language makes the
        // chained get throw NullPointerException.
        return this.fullDictionary.get(LanguageAisino.getByCode(Locale.getDefault().getLanguage())).get(message);
    }
}
