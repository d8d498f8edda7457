/*
 * Looks up a merchant category code in the shared TransactionCategoryCodesHolder map. It returns
 * the matching category's code passed through ByteUtils.stringToHexAscii, and codes missing from
 * the map yield null. Null handling of the input can be added through the inherited wrapNull or
 * checkNull.
 */
package ru.fenvavo.aisino_a90lib.convert;

import java.util.HashMap;

import ru.fenvavo.aisino_a90lib.data.TransactionCategoryCodesHolder;
import ru.fenvavo.aisino_a90lib.enums.TransactionCategoryCode;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;

public class TransactionCategoryCodeConverter extends NullableConverter<String, String> {

    @Override
    public String convert(String merchantCategoryCode) {
        HashMap<String, TransactionCategoryCode> transactionCategoryCodesHashMap = TransactionCategoryCodesHolder
                .getInstance()
                .getTransactionCategoryCodes();
        // The map is fetched on every call, so the result reflects the holder's current contents.
        if (transactionCategoryCodesHashMap.containsKey(merchantCategoryCode)) {
            return ByteUtils.stringToHexAscii(transactionCategoryCodesHashMap.get(merchantCategoryCode).getCode());
        }
        return null;
    }
}
