/*
 * Bundles many command handler interfaces into one receiver type. A single object can then take
 * results for connection, key and AID loading, clearing, transactions, KSN, version, card reading,
 * tik writing, erasing, serial number, barcode and card data callbacks. Not every handler type the
 * controller uses is included. For example, a receiver does not satisfy StopCallbackHandler or
 * StatusCallback unless its class also implements them.
 */
package ru.fenvavo.aisino_common;

import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.ClearAidsCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ClearPublicKeysCallbackHandler;
import ru.fenvavo.aisino_common.handlers.CompleteTransactionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ConnectionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.EraseKeysCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetCardDataCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetKsnCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetSerialNumberCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetVersionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadAidCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadKeysCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadPublicKeyCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ReadCardCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ScanBarcodeHandler;
import ru.fenvavo.aisino_common.handlers.TransactionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.WriteTikCallbackHandler;

public interface AisinoCallbackReceiver extends
        ConnectionCallbackHandler,
        LoadPublicKeyCallbackHandler,
        LoadAidCallbackHandler,
        LoadKeysCallbackHandler,
        ClearAidsCallbackHandler,
        ClearPublicKeysCallbackHandler,
        TransactionCallbackHandler,
        CompleteTransactionCallbackHandler,
        GetKsnCallbackHandler,
        GetVersionCallbackHandler,
        ReadCardCallbackHandler,
        WriteTikCallbackHandler,
        EraseKeysCallbackHandler,
        GetSerialNumberCallbackHandler,
        ScanBarcodeHandler,
        GetCardDataCallbackHandler {
    @Override
    void onError(CommandError error);
}
