/*
 * Declares the controller's commands. They cover setup with a receiver, an Android Context and a
 * Configuration; connecting to a host by IP and port; loading and erasing keys, AIDs and public
 * keys; querying device details; installing packages and firmware; reading cards and barcodes; and
 * starting and completing transactions. Each command returns nothing and hands its outcome to the
 * handler argument whose type matches that command.
 */
package ru.fenvavo.aisino_common;

import android.app.Activity;
import android.content.Context;

import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.data.CheckKcvData;
import ru.fenvavo.aisino_common.data.CompleteTransactionData;
import ru.fenvavo.aisino_common.data.Configuration;
import ru.fenvavo.aisino_common.data.EncryptByCustomSessionKeyData;
import ru.fenvavo.aisino_common.data.GetCardData;
import ru.fenvavo.aisino_common.data.LayerKeyDto;
import ru.fenvavo.aisino_common.data.MacCalculationData;
import ru.fenvavo.aisino_common.data.MasterKeyDto;
import ru.fenvavo.aisino_common.data.PublicKey;
import ru.fenvavo.aisino_common.data.ReadCardData;
import ru.fenvavo.aisino_common.data.ScanBarcodeData;
import ru.fenvavo.aisino_common.data.SessionKeyDto;
import ru.fenvavo.aisino_common.data.TransactionData;
import ru.fenvavo.aisino_common.handlers.CheckKcvCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ClearAidsCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ClearPublicKeysCallbackHandler;
import ru.fenvavo.aisino_common.handlers.CompleteTransactionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ConnectionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.EncryptByCustomSessionKeyCallbackHandler;
import ru.fenvavo.aisino_common.handlers.EraseKeysCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetCardDataCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetKsnCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetSerialNumberCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetTlvCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetVersionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.InstallApkCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadAidCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadKeysCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadPublicKeyCallbackHandler;
import ru.fenvavo.aisino_common.handlers.MacCalculationDataCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ReadCardCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ScanBarcodeHandler;
import ru.fenvavo.aisino_common.handlers.StatusCallback;
import ru.fenvavo.aisino_common.handlers.StopCallbackHandler;
import ru.fenvavo.aisino_common.handlers.TransactionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.UninstallApkCallbackHandler;
import ru.fenvavo.aisino_common.handlers.UpdateFirmwareCallbackHandler;
import ru.fenvavo.aisino_common.handlers.WriteTikCallbackHandler;

/**
 * Every method returns void, so a command's result comes back through the handler passed with that
 * call, not as a return value.
 */
@SuppressWarnings("unused")
public interface AisinoControllerInterface {
    //region Initialization controller functions
    void init(AisinoCallbackReceiver receiver, Context context, Configuration configuration);

    /**
     * Takes no handler, so its completion is not reported through any callback.
     */
    void cleanData();
    //endregion

    //region Connection functions
    void connect(String ip, int port, ConnectionCallbackHandler connectionCallbackHandler);

    /**
     * Uses the same handler type as connect, so one ConnectionCallbackHandler object can serve
     * both calls.
     */
    void disconnect(ConnectionCallbackHandler handler);

    /**
     * StopCallbackHandler is not among the interfaces that AisinoCallbackReceiver extends, so the
     * receiver given to init fits here only if its class also implements it.
     */
    void stop(StopCallbackHandler handler);

    void enableLogging();

    void disableLogging();
    //endregion

    //region General commands functions
    void addPublicKey(PublicKey publicKey, LoadPublicKeyCallbackHandler callback);

    /**
     * The add and write methods take the data first and the handler second.
     */
    void addAid(ApplicationId applicationId, LoadAidCallbackHandler callback);

    /**
     * All three key writes share LoadKeysCallbackHandler, so a handler reused across them cannot
     * tell from its type which write answered.
     */
    void writeLayerKey(LayerKeyDto layerKeyDto, LoadKeysCallbackHandler callback);

    void writeMasterKey(MasterKeyDto masterKeyDto, LoadKeysCallbackHandler callback);

    void writeSessionKey(SessionKeyDto sessionKeyDto, LoadKeysCallbackHandler callback);

    void eraseKeys(EraseKeysCallbackHandler callback);

    void clearAids(ClearAidsCallbackHandler callback);

    void clearPublicKeys(ClearPublicKeysCallbackHandler callback);

    void getKsn(GetKsnCallbackHandler callback);

    void getVersion(GetVersionCallbackHandler callback);

    void getSerialNumber(GetSerialNumberCallbackHandler callback);

    /**
     * From this method on, the handler comes before the data, the reverse of the load and write
     * methods above.
     */
    void checkKcv(CheckKcvCallbackHandler callback, CheckKcvData data);

    void encryptByCustomKey(EncryptByCustomSessionKeyCallbackHandler callback, EncryptByCustomSessionKeyData data);

    void calculateMac(MacCalculationDataCallbackHandler callback, MacCalculationData data);

    /**
     * Both installApk and updateFirmware take a file path and a package name, while uninstallApk
     * takes only the package name.
     */
    void installApk(InstallApkCallbackHandler handler, String filePath, String packageName);

    void uninstallApk(UninstallApkCallbackHandler handler,String packageName);

    void updateFirmware(UpdateFirmwareCallbackHandler handler,String filePath, String packageName);

    void getTlv(GetTlvCallbackHandler callbackHandler);
    //endregion

    //region Service commands functions

    void readCard(ReadCardCallbackHandler handler, ReadCardData readCardData);

    /**
     * Takes the same argument types as readCard, so the caller supplies a ReadCardData again for
     * the continuation.
     */
    void readCardContinue(ReadCardCallbackHandler handler, ReadCardData readCardData);

    void getCardData(GetCardDataCallbackHandler callbackHandler, GetCardData getCardData);

    void scanBarcode(ScanBarcodeHandler scanBarcodeHandler, ScanBarcodeData scanBarcodeData);

    /**
     * Unlike the other service commands, the file name comes before the handler.
     */
    void writeTik(String fileName, WriteTikCallbackHandler handler);

    /**
     * Takes an Activity instead of a handler, so nothing comes back through a callback.
     */
    void addPinpadClickListener(Activity activity);

    //endregion

    //region Transaction commands functions
    void startTransaction(TransactionData transactionData, TransactionCallbackHandler transactionCallbackHandler, StatusCallback statusCallback);

    /**
     * Takes its own completion data and handler type, and unlike startTransaction it has no
     * StatusCallback.
     */
    void completeTransaction(CompleteTransactionData completeTransactionData, CompleteTransactionCallbackHandler completeTransactionCallbackHandler);
    //endregion
}
