package ru.fenvavo.aisino_a90lib;

import android.app.Activity;
import android.content.Context;

import com.melmerio.trans.api.LcdApi;
import com.melmerio.trans.api.SystemApi;
import com.melmerio.trans.api.constants.GlobalConstants;

import ru.fenvavo.aisino_a90lib.commands.CheckKcvCommand;
import ru.fenvavo.aisino_a90lib.commands.ClearAidsCommand;
import ru.fenvavo.aisino_a90lib.commands.ClearPublicKeysCommand;
import ru.fenvavo.aisino_a90lib.commands.Command;
import ru.fenvavo.aisino_a90lib.commands.CompleteTransactionCommand;
import ru.fenvavo.aisino_a90lib.commands.EncryptByCustomSessionKeyCommand;
import ru.fenvavo.aisino_a90lib.commands.EraseKeysCommand;
import ru.fenvavo.aisino_a90lib.commands.GetCardDataCommand;
import ru.fenvavo.aisino_a90lib.commands.GetKsnCommand;
import ru.fenvavo.aisino_a90lib.commands.GetSerialNumberCommand;
import ru.fenvavo.aisino_a90lib.commands.GetTlvCommand;
import ru.fenvavo.aisino_a90lib.commands.GetVersionCommand;
import ru.fenvavo.aisino_a90lib.commands.InstallApkCommand;
import ru.fenvavo.aisino_a90lib.commands.LoadAidCommand;
import ru.fenvavo.aisino_a90lib.commands.LoadPublicKeyCommand;
import ru.fenvavo.aisino_a90lib.commands.MacCalculationDataCommand;
import ru.fenvavo.aisino_a90lib.commands.PaymentCommand;
import ru.fenvavo.aisino_a90lib.commands.ReadCardCommand;
import ru.fenvavo.aisino_a90lib.commands.ScanBarCodeCommand;
import ru.fenvavo.aisino_a90lib.commands.UninstallApkCommand;
import ru.fenvavo.aisino_a90lib.commands.WriteDesMasterKeyCommand;
import ru.fenvavo.aisino_a90lib.commands.WriteDesSessionKeyCommand;
import ru.fenvavo.aisino_a90lib.commands.WriteTikCommand;
import ru.fenvavo.aisino_a90lib.commands.WriteTlkCommand;
import ru.fenvavo.aisino_a90lib.commands.data.CalculationMacCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.CheckKcvCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.ClearAidsCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.ClearPublicKeysCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.CompleteTransactionCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.EncryptByCustomSessionKeyCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.EraseKeysCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.GetCardCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.GetKsnCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.GetTlvCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.InstallApkCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.LoadAidCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.LoadDesMasterKeyCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.LoadDesSessionKeyCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.LoadPublicKeyCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.PaymentCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.ReadCardCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.ScanBarcodeCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.UninstallApkCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.WriteTikCommandData;
import ru.fenvavo.aisino_a90lib.commands.data.WriteTlkCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.CommandShedulerCallback;
import ru.fenvavo.aisino_a90lib.commands.manage.CommandShedulerImpl;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerImpl;
import ru.fenvavo.aisino_a90lib.constants.CrunchConstants;
import ru.fenvavo.aisino_a90lib.convert.MasterKeyIndexConverter;
import ru.fenvavo.aisino_a90lib.data.DataForWorkingKeyEncryption;
import ru.fenvavo.aisino_a90lib.data.ProcessDataHolder;
import ru.fenvavo.aisino_a90lib.enums.DukptPinKeyEncryptType;
import ru.fenvavo.aisino_a90lib.enums.EncryptType;
import ru.fenvavo.aisino_a90lib.enums.KcvCheckMode;
import ru.fenvavo.aisino_a90lib.enums.Key;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.helper.api.InitLibraryHelper;
import ru.fenvavo.aisino_a90lib.helper.api.NativeApiProvider;
import ru.fenvavo.aisino_a90lib.transform.EmvCallback;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_a90lib.utils.PinArrayUtils;
import ru.fenvavo.aisino_common.AisinoCallbackReceiver;
import ru.fenvavo.aisino_common.AisinoControllerInterface;
import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.data.CheckKcvData;
import ru.fenvavo.aisino_common.data.CommonTransactionData;
import ru.fenvavo.aisino_common.data.CompleteTransactionData;
import ru.fenvavo.aisino_common.data.Configuration;
import ru.fenvavo.aisino_common.data.EncryptByCustomSessionKeyData;
import ru.fenvavo.aisino_common.data.GetCardData;
import ru.fenvavo.aisino_common.data.LayerKeyDto;
import ru.fenvavo.aisino_common.data.MacCalculationData;
import ru.fenvavo.aisino_common.data.MasterKeyDto;
import ru.fenvavo.aisino_common.data.PaymentCompleteTransactionData;
import ru.fenvavo.aisino_common.data.PublicKey;
import ru.fenvavo.aisino_common.data.ReadCardData;
import ru.fenvavo.aisino_common.data.ScanBarcodeData;
import ru.fenvavo.aisino_common.data.SessionKeyDto;
import ru.fenvavo.aisino_common.data.TransactionData;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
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
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

/**
 * Базовый контроллер для платежных терминалов на основе Aisino A90
 */
public class AisinoController implements AisinoControllerInterface, CommandShedulerCallback {

    public static final String ROOT_TAG = "AisinoLibrary: ";
    private static final String TAG = ROOT_TAG + AisinoController.class.toString();

    private Configuration configuration;
    private Context context;
    private ApiProvider apiProvider;

    private CommandShedulerImpl commandSheduler;
    private ProcessDataHolder processDataHolder;
    private TransactionHelper transactionHelper;
    private EmvCallback emvCallback;

    private boolean pinpadConnected;

    private final EncryptType encryptType = EncryptType.DES;
    private final int masterDesMode = 3;
    private final int workingDesMode = CrunchConstants.EncryptedDesMode;
    private final int encryptDesMode = 3;
    private final int dukptMode = 20;
    /**
     * Slot 4 is the slot used for TLK writes in writeLayerKey.
     */
    private final int layerKeyIndex = CrunchConstants.TlkKeyIndex;
    /**
     * This DUKPT group index is shared by writeTik and getKsn.
     */
    private final int groupDukptKeyIndex = 1;
    private final int keyLength = 16;
    private final DukptPinKeyEncryptType dukptPinKeyEncryptType = DukptPinKeyEncryptType.ENCRYPT;
    private final KcvCheckMode kcvCheckMode = KcvCheckMode.NO_CHECK;

    public AisinoController() {
        initApi();
        // The invoker calls back into this controller, so the scheduler processes queued commands
        // one after another, each command reporting back through onCommandExecuted.
        commandSheduler = new CommandShedulerImpl(new InvokerImpl(this));
        processDataHolder = new ProcessDataHolder();
        transactionHelper = new TransactionHelper();
    }

    /**
     * статический метод для логгирования событий в библиотеке
     *
     * @param level вид события
     * @param tag   тэг логгирования
     * @param text  текст для запсис в лог
     */
    public static void log(String level, String tag, String text) {
        Logger.log(level, tag, text);
    }

    /**
     * Прекращение брабоыт библиотеки и отключение соединения с Pinpad
     *
     * @param stopCallbackHandler хэндлер нотификации о завершении остановки библиотеки.
     */
    @Override
    public void stop(StopCallbackHandler stopCallbackHandler) {
        // Data and queued commands are cleared before the pinpad driver is stopped, so no queued
        // command is run against a stopped driver. The handler is called synchronously and must
        // not be null.
        cleanData();
        apiProvider.getPinpadDriverClient().stop();
        stopCallbackHandler.onStopped();
    }

    /**
     * Подключение к терминалу
     * <p>
     * Метод подключения к терминалу недоступный для Aisino
     *
     * @param ip                       - IP-адрес
     * @param port                     - порт
     * @param connectionCallbackHandler - обработчик результата подключения
     */
    @Override
    public void connect(String ip, int port, ConnectionCallbackHandler connectionCallbackHandler) {
        throw new UnsupportedOperationException("Connect unsupported");
    }

    /**
     * Отключение от терминала
     * <p>
     * Метод отключения от терминала недоступный для Aisino
     *
     * @param connectionCallbackHandler - обработчик результата подключения
     */
    @Override
    public void disconnect(ConnectionCallbackHandler connectionCallbackHandler) {
        throw new UnsupportedOperationException("Disconnect unsupported");
    }

    /**
     * Метод для передачи информации об исполнении команды
     *
     * @param command экземпляр Command;
     */
    @Override
    public void onCommandExecuted(Command command) {
        // Completion reports from the invoker are handed to the scheduler, which moves on to the
        // next queued command.
        commandSheduler.onCommandExecuted(command);
    }

    /**
     * метод инициализации приложения
     *
     * @param receiver      получатель обратных вызовов
     * @param context       контекст
     * @param configuration конфигурация библиотеки
     */
    @Override
    public void init(AisinoCallbackReceiver receiver, Context context, Configuration configuration) {
        // The order of steps matters. The configuration and API provider must exist before the
        // pinpad serial port is opened, and emvCallback must be created before dynamicInit, since
        // every later card or payment call dereferences emvCallback.
        this.context = context;
        this.configuration = prepareConfigData(configuration);
        // The provider gets the context through a lambda, so it reads the context captured at this
        // init call, not a later one.
        apiProvider = new NativeApiProvider(() -> context);
        InitLibraryHelper.initSystemApi(context);
        apiProvider.getPinpadDriverClient().initSerialComPinpad();
        // If the reconnect attempt fails, the internal pinpad link is closed and pinpadConnected
        // stays false. Every key, card and barcode command built after this point carries that
        // flag.
        if (apiProvider.getPinpadDriverClient().checkConnectionWithTryingToRecconectIfNeed()) {
            pinpadConnected = true;
            log("v", ROOT_TAG, "PinpadConnected: " + "pinpadConnected = true");
        } else {
            pinpadConnected = false;
            log("v", ROOT_TAG, "PinpadConnected: " + "pinpadConnected = false");
            apiProvider.getPinpadDriverClient().closeInternal();
        }
        log("v", ROOT_TAG, "PinpadConnected: " + pinpadConnected);
        LcdApi.LcdInit(null);
        transactionHelper.staticInit();
        emvCallback = new EmvCallback(apiProvider);
        // This runs before it is known whether a pinpad will be used. Note that the
        // pinpadConnected flag is set once here and is never refreshed later.
        transactionHelper.dynamicInit(emvCallback); // изначально неизвестно с pinpad или без
    }

    private Configuration prepareConfigData(Configuration configuration) {
        // DictionaryHolder is a global singleton that is reinitialised on each init, so calling
        // init again replaces the dictionary for the whole process.
        DictionaryHolder.init();
        DictionaryHolder.getInstance().updateDictionary(configuration.getDictionaryAisino());
        // Only the dictionary, the cleaned PIN lengths and the pinpad flag are copied into the new
        // Configuration; any other fields of the caller's configuration are dropped.
        return new Configuration
                .Builder()
                .dictionary(configuration.getDictionaryAisino())
                .pinLengthsArray(PinArrayUtils.cleanPinArray(configuration.getPinLengthsArray()))
                .pinpad(configuration.isPinpad())
                .build();
    }

    /**
     * включает логгирование отладки на terminal logCAT
     */
    @Override
    public void enableLogging() {
        Logger.enable();
    }

    /**
     * выключает логгирование отладки на terminal logCAT
     */
    @Override
    public void disableLogging() {
        Logger.disable();
    }

    /**
     * метод очищения списка AID
     *
     * @param clearAidsCallbackHandler хэндлер нотификации об удалении всех AID
     */
    @Override
    public void clearAids(ClearAidsCallbackHandler clearAidsCallbackHandler) {
        ClearAidsCommandData clearAidsCommandData = new ClearAidsCommandData.Builder().build();
        commandSheduler.addCommand(new ClearAidsCommand(clearAidsCallbackHandler, clearAidsCommandData, apiProvider));
    }

    /**
     * метод очищения списка ключей
     *
     * @param clearPublicKeysCallbackHandler хэндлер нотификации об удаленк всех ключей
     */
    @Override
    public void clearPublicKeys(ClearPublicKeysCallbackHandler clearPublicKeysCallbackHandler) {
        ClearPublicKeysCommandData clearPublicKeysCommandData = new ClearPublicKeysCommandData.Builder().build();
        commandSheduler.addCommand(new ClearPublicKeysCommand(clearPublicKeysCallbackHandler, clearPublicKeysCommandData, apiProvider));
    }

    /**
     * метод загрузки нового ключа в ПО
     *
     * @param publicKey экземпляр PublicKey
     * @param handler  хэндлер нотификации об успешной загрузке
     */
    @Override
    public void addPublicKey(PublicKey publicKey, LoadPublicKeyCallbackHandler handler) {
        LoadPublicKeyCommandData loadPublicKeyCommandData = new LoadPublicKeyCommandData.Builder(publicKey).build();
        commandSheduler.addCommand(new LoadPublicKeyCommand(handler, loadPublicKeyCommandData, apiProvider));
    }

    /**
     * метод добавления нового AID в ПО
     *
     * @param applicationId экземпляр ApplicationId
     * @param handler      хэндлер нотификации об успешной загрузке
     */
    @Override
    public void addAid(ApplicationId applicationId, LoadAidCallbackHandler handler) {
        LoadAidCommandData loadAidCommandData = new LoadAidCommandData.Builder(applicationId).build();
        commandSheduler.addCommand(new LoadAidCommand(handler, loadAidCommandData, apiProvider));
    }

    /**
     * Загрузка мастер-ключа в security unit
     * <p>
     * Метод используется для загрузки мастер-ключей в Pinpad. В качестве параметра передается экземпляр класса MasterKeyDto.
     *
     * @param masterKeyDto - объект класса MasterKeyDto, содержащий информацию о устанавливаеом мастер-ключе
     * @param handler     - обработчик результата загрузки
     */
    @Override
    public void writeMasterKey(MasterKeyDto masterKeyDto, LoadKeysCallbackHandler handler) {
        // Master-key slots per key type are PK to 0, AK to 5 and DK to 6. The same table is
        // repeated in writeSessionKey and encryptByCustomKey, so a change here has to be made in
        // all three places. Any other key type throws IllegalArgumentException before anything is
        // queued.
        int masterKeyIndex;
        switch (masterKeyDto.getKeyType()) {
            case PK:
                masterKeyIndex = CrunchConstants.masterPinKeyIndex;
                break;
            case AK:
                masterKeyIndex = CrunchConstants.masterMacKeyIndex;
                break;
            case DK:
                masterKeyIndex = CrunchConstants.masterDataKeyIndex;
                break;
            default:
                throw new IllegalArgumentException("Wrong type of masterKey");
        }
        // The master key is loaded with workingDesMode (131), not masterDesMode, so the mode
        // passed here must match the one used for the session keys that this master key later
        // decrypts.
        LoadDesMasterKeyCommandData loadDesMasterKeyCommandData = new LoadDesMasterKeyCommandData
                .Builder(masterKeyDto.getKey(), masterKeyIndex, workingDesMode)
                .pinpad(pinpadConnected).build();
        commandSheduler.addCommand(new WriteDesMasterKeyCommand(handler, loadDesMasterKeyCommandData, apiProvider));
    }

    /**
     * Загрузка TLK-ключа на pinpad
     * <p>
     * Метод используется для загрузки рабочих ключей в Pinpad. В качестве параметра передается экземпляр класса LayerKeyDto.
     *
     * @param layerKeyDto - объект класса LayerKeyDto, содержащий информацию о устанавливаеом рабочем ключе
     * @param handler    - обработчик результата загрузки
     */
    @Override
    public void writeLayerKey(LayerKeyDto layerKeyDto, LoadKeysCallbackHandler handler) {
        WriteTlkCommandData writeTlkCommandData = new WriteTlkCommandData.Builder(layerKeyIndex, layerKeyDto.getKey()).pinpad(pinpadConnected).build();
        commandSheduler.addCommand(new WriteTlkCommand(handler, writeTlkCommandData, apiProvider));
    }

    /**
     * Загрузка session-ключа на pinpad
     * <p>
     * Метод используется для загрузки рабочих ключей сессии в Pinpad. В качестве параметра передается экземпляр класса SessionKeyDto.
     *
     * @param sessionKeyDto - объект класса SessionKeyDto, содержащий информацию о устанавливаеом рабочем ключе
     * @param handler      - обработчик результата загрузки
     */
    @Override
    public void writeSessionKey(SessionKeyDto sessionKeyDto, LoadKeysCallbackHandler handler) {
        // Each key type pairs a session-key slot with the master-key slot it is wrapped under: PK
        // uses session slot 1 under master slot 0, AK uses 2 under 5, and DK uses 3 under 6. These
        // master slots must stay equal to the ones writeMasterKey uses, or session keys will be
        // decrypted under the wrong master key.
        int sessionKeyIndex;
        int masterKeyIndex;
        switch (sessionKeyDto.getKeyType()) {
            case PK:
                sessionKeyIndex = CrunchConstants.SessionPinKeyIndex;
                masterKeyIndex = CrunchConstants.masterPinKeyIndex;
                break;
            case AK:
                sessionKeyIndex = CrunchConstants.SessionMacKeyIndex;
                masterKeyIndex = CrunchConstants.masterMacKeyIndex;
                break;
            case DK:
                sessionKeyIndex = CrunchConstants.SessionDataKeyIndex;
                masterKeyIndex = CrunchConstants.masterDataKeyIndex;
                break;
            default:
                throw new IllegalArgumentException("Wrong type of sessionKey");
        }
        LoadDesSessionKeyCommandData loadDesSessionKeyCommandData = new LoadDesSessionKeyCommandData
                .Builder(sessionKeyDto.getKey(), sessionKeyIndex, masterKeyIndex, workingDesMode)
                .pinpad(pinpadConnected).build();
        commandSheduler.addCommand(new WriteDesSessionKeyCommand(handler, loadDesSessionKeyCommandData, apiProvider));
    }

    /**
     * Удаление всех загруженных ключей из pinpad
     * <p>
     * Метод используется для удаления ключей из Pinpad.
     *
     * @param handler - обработчик результата удаления
     */
    @Override
    public void eraseKeys(EraseKeysCallbackHandler handler) {
        EraseKeysCommandData eraseKeysCommandData = new EraseKeysCommandData.Builder().build();
        commandSheduler.addCommand(new EraseKeysCommand(handler, eraseKeysCommandData, apiProvider));
    }

    /**
     * Загрузка TIK на pinpad
     * <p>
     * Метод используется для загрузки рабочих ключей в Pinpad.
     *
     * @param pin    - информация о TIK-ключе и промежуточном TLK (если он используется)
     * @param handler - обработчик результата загрузки
     */
    @Override
    public void writeTik(String pin, WriteTikCallbackHandler handler) {
        // The KSN string and the KCV string are passed as fixed literals, so every TIK written
        // here lands under the same DUKPT group index with the same initial KSN; with kcvCheckMode
        // set to NO_CHECK the supplied check value is not used for verification.
        WriteTikCommandData writeTikCommandData = new WriteTikCommandData.Builder(groupDukptKeyIndex, dukptPinKeyEncryptType, pin, "00000000000201000004", kcvCheckMode, "03189EC0").build();
        commandSheduler.addCommand(new WriteTikCommand(handler, writeTikCommandData, apiProvider));
    }

    /**
     * нотификация запуска чтения карты
     *
     * @param handler      хэндлер нотификации завершении чтения карты
     * @param getCardData экземпляр GetCardData
     */
    @Override
    public void getCardData(GetCardDataCallbackHandler handler, GetCardData getCardData) {
        GetCardCommandData getCardCommandData = new GetCardCommandData(getCardData.getTimeout(), pinpadConnected);
        GetCardDataCommand getCardDataCommand = new GetCardDataCommand(handler, getCardCommandData, apiProvider, processDataHolder);
        // The application-selection callback is set on the shared emvCallback, so the most
        // recently queued card command replaces the handler of any earlier command that is still
        // waiting.
        emvCallback.getEmvCallbackTransactionData().setApplicationSelectionCallback(handler);
        commandSheduler.addCommand(getCardDataCommand);
    }

    /**
     * метод запуска чтения карты
     *
     * @param handler      хэндлер нотификации завершении чтения карты
     * @param readCardData экземпляр ReadCardData
     */
    @Override
    public void readCard(ReadCardCallbackHandler handler, ReadCardData readCardData) {
        // A fresh DataForWorkingKeyEncryption with default settings is built on every read, and
        // the TLK slot index is passed as the key index.
        ReadCardCommandData readCardCommandData = new ReadCardCommandData(context, emvCallback, new DataForWorkingKeyEncryption.Builder().build(),
                Key.TLK.getIndex(), readCardData, readCardData.getTransactionType(), readCardData.getTimeout(), pinpadConnected);
        ReadCardCommand readCardCommand = new ReadCardCommand(processDataHolder, handler, readCardCommandData, apiProvider);
        emvCallback.getEmvCallbackTransactionData().setApplicationSelectionCallback(handler);
        // The currency is stored now, at queue time, not when the command runs, so a second
        // readCard queued before the first one finishes overwrites it.
        processDataHolder.setCurrencyCode(readCardData.getCurrencyCode());
        commandSheduler.addCommand(readCardCommand);
    }

    /**
     * повторное чтение карты
     * <p>
     * используется в том случае, если процедура чтения карты завершилась неудачей (карта удалилась во время считывания)
     *
     * @param handler      хэндлер нотификации завершении чтения карты
     * @param readCardData экземпляр ReadCardData
     */
    @Override
    public void readCardContinue(ReadCardCallbackHandler handler, ReadCardData readCardData) {
        // The retry simply queues a full new readCard with the same data; no partial state from
        // the failed read is reused.
        readCard(handler, readCardData);
    }

    /**
     * метод запуска обработки транзакции
     *
     * @param transactionData  экземпляр CommonTransactionData
     * @param transactionHandler хэндлер нотификации завершении транзакции
     * @param statusCallback   вызов для отправки статуса
     */
    @Override
    public void startTransaction(TransactionData transactionData, TransactionCallbackHandler transactionHandler, StatusCallback statusCallback) {
        // Transaction type, card interaction type, amount and currency are taken from
        // processDataHolder, which readCard fills in. startTransaction therefore has to follow a
        // successful readCard; after cleanData these values are gone. A null transaction type
        // would throw NullPointerException at the switch.
        TransactionType transactionType = processDataHolder.getTransactionType();
        CardInteractionType cardInteractionType = processDataHolder.getCardInteractionType();
        long commonSum = processDataHolder.getAmount();
        String currencyCode = processDataHolder.getCurrencyCode();
        // Every case falls through to the same code, so all transaction types currently build the
        // same payment command.
        switch (transactionType) {
            case PAYMENT:
                break;
            case RETURNS:
                break;
        }

        // The configuration prepared in init is copied into the holder on every transaction, so
        // the holder sees it even after cleanData has been called.
        processDataHolder.setConfiguration(configuration);

        // The cast assumes the caller always passes a CommonTransactionData; any other
        // TransactionData implementation throws ClassCastException here, before the command is
        // queued.
        emvCallback.getEmvCallbackTransactionData().setPinByPass(((CommonTransactionData) transactionData).isPinByPass());
        // The fixed 60000 is the payment command timeout, i.e. 60 seconds if the command reads it
        // as milliseconds.
        PaymentCommandData paymentCommandData = new PaymentCommandData((CommonTransactionData) transactionData, emvCallback, transactionType, cardInteractionType, 60000, commonSum, currencyCode, statusCallback);
        PaymentCommand paymentCommand = new PaymentCommand(processDataHolder, transactionHandler, paymentCommandData, apiProvider);
        commandSheduler.addCommand(paymentCommand);
    }

    /**
     * метод завершения транзакции в РПБ
     *
     * @param completeTransactionData    экземпляр PaymentCompleteTransactionData
     * @param completeTransactionHandler хэндлер нотификации завершении завершения работы с РПБ
     */
    @Override
    public void completeTransaction(CompleteTransactionData completeTransactionData, CompleteTransactionCallbackHandler completeTransactionHandler) {
        TransactionType transactionType = processDataHolder.getTransactionType();
        CardInteractionType cardInteractionType = processDataHolder.getCardInteractionType();
        // All branches are empty, so the transaction type has no effect on the completion command.
        // A null type would still throw NullPointerException here.
        switch (transactionType) {
            case PAYMENT:
            case RETURNS:
                break;
        }
        // The cast requires a PaymentCompleteTransactionData. The card interaction type comes from
        // the state that readCard left in processDataHolder.
        CompleteTransactionCommandData completeTransactionCommandData = new CompleteTransactionCommandData((PaymentCompleteTransactionData) completeTransactionData, cardInteractionType);
        CompleteTransactionCommand completeTransactionCommand = new CompleteTransactionCommand(completeTransactionHandler, processDataHolder, completeTransactionCommandData, apiProvider);
        commandSheduler.addCommand(completeTransactionCommand);
    }

    /**
     * Функция для получения KSN AisinoController
     */
    @Override
    public void getKsn(GetKsnCallbackHandler getKsnHandler) {
        // The KSN is read from the same DUKPT group index that writeTik loads.
        GetKsnCommand getKsnCommand = new GetKsnCommand(getKsnHandler, new GetKsnCommandData.Builder(groupDukptKeyIndex).build(), apiProvider);
        commandSheduler.addCommand(getKsnCommand);
    }

    /**
     * Функция для получения версии ПО
     */
    @Override
    public void getVersion(GetVersionCallbackHandler getVersionHandler) {
        GetVersionCommand getVersionCommand = new GetVersionCommand(getVersionHandler, null, apiProvider);
        commandSheduler.addCommand(getVersionCommand);
    }

    /**
     * Функция для получения серийного номера устройства
     */
    @Override
    public void getSerialNumber(GetSerialNumberCallbackHandler getSerialNumberHandler) {
        GetSerialNumberCommand getSerialNumberCommand = new GetSerialNumberCommand(getSerialNumberHandler, null, apiProvider);
        commandSheduler.addCommand(getSerialNumberCommand);
    }

    /**
     * Функция для получения tlv-тэгов после транзакции
     */
    @Override
    public void getTlv(GetTlvCallbackHandler getTlvHandler) {
        // The order of these tags is the order in which they are requested after a transaction.
        // The list only has meaning once a transaction has run and filled processDataHolder.
        BaseEmvTag[] tags = {
                BaseEmvTag.Track2EquivalentData, BaseEmvTag.ApplicationCryptogram, BaseEmvTag.CryptogramInformationData, BaseEmvTag.PAN, BaseEmvTag.TransactionCurrencyCode,
                BaseEmvTag.TransactionDate, BaseEmvTag.TransactionStatusInformation, BaseEmvTag.TransactionType, BaseEmvTag.ApplicationInterchangeProfile, BaseEmvTag.TransactionCurrencyExponent,
                BaseEmvTag.DedicatedFileName, BaseEmvTag.PANSequenceNumber, BaseEmvTag.TerminalVerificationResults, BaseEmvTag.TerminalCountryCode, BaseEmvTag.AmountAuthorizedNumeric,
                BaseEmvTag.ApplicationTransactionCounter, BaseEmvTag.UnpredictableNumber, BaseEmvTag.TerminalType, BaseEmvTag.TerminalApplicationIdentifier, BaseEmvTag.CardholderVerificationMethodResult,
                BaseEmvTag.TerminalCapabilities, BaseEmvTag.AmountOtherNumeric, BaseEmvTag.CardRiskManagementDataObjectList1, BaseEmvTag.ICCApplicationVersionNumber, BaseEmvTag.IssuerApplicationData,
                BaseEmvTag.ApplicationLabel, BaseEmvTag.CardHolderName, BaseEmvTag.ApplicationIdentifier, BaseEmvTag.DataAuthenticationCode, BaseEmvTag.CardholderVerificationMethodList,
                BaseEmvTag.AuthorizationResponseCode, BaseEmvTag.SignedDynamicApplicationData, BaseEmvTag.InterfaceDeviceSerialNumber, BaseEmvTag.TransactionCategoryCode,
                BaseEmvTag.TerminalApplicationVersionNumber, BaseEmvTag.TransactionSequenceCounter, BaseEmvTag.CDAResult,
        };
        GetTlvCommand getTlvCommand = new GetTlvCommand(getTlvHandler, new GetTlvCommandData.Builder(tags).build(), processDataHolder, apiProvider);
        commandSheduler.addCommand(getTlvCommand);
    }

    /**
     * Установка нового ПО
     *
     * @param installApkCallback    - обработчик результата установки нового ПО
     * @param filePathWithFileName  - путь, по которому лежит файл ПО
     * @param packageName           - имя устанавливаемого ПО
     */
    @Override
    public void installApk(InstallApkCallbackHandler installApkCallback, String filePathWithFileName, String packageName) {
        InstallApkCommand installApkCommand = new InstallApkCommand(
                installApkCallback,
                new InstallApkCommandData.Builder(packageName, filePathWithFileName).build(),
                apiProvider);
        commandSheduler.addCommand(installApkCommand);
    }

    /**
     * Удаление ПО c устройства
     *
     * @param uninstallApkCallback      - обработчик результата удаления ПО
     * @param packageName               - идентификатор удаляемого ПО
     */
    @Override
    public void uninstallApk(UninstallApkCallbackHandler uninstallApkCallback, String packageName) {
        UninstallApkCommand uninstallApkCommand = new UninstallApkCommand(
                uninstallApkCallback,
                new UninstallApkCommandData.Builder(packageName).build(),
                apiProvider);
        commandSheduler.addCommand(uninstallApkCommand);
    }

    @Override
    public void updateFirmware(UpdateFirmwareCallbackHandler updateFirmwareCallbackHandler, String filePathWithFileName, String currentPath) {
        // not implemented
    }

    /**
     * отлавливает нажатие на пинпад при попытке ввода кода PIN
     * <br><br>
     * - отключить для пинпада
     * <br><br>
     * - использовать в момент присоединения rpb
     *
     * @param activity просто activity
     */
    @Override
    public void addPinpadClickListener(Activity activity) {
        // The system API is initialised with the activity on each call, and the path is passed as
        // a byte string with a trailing terminator character.
        SystemApi.SystemInit_Api(0, ByteUtils.stringToBytes(GlobalConstants.CurAppDir + "/\0"), activity);
        // The EMV callback is pointed at this activity for the PIN entry UI, so this must be
        // called again whenever the activity is recreated.
        emvCallback.updateUI(activity);
    }

    /** очистка всех предыдущих данных */
    @Override
    public void cleanData() {
        // Requires init to have run first. Before init, emvCallback and apiProvider are null, so
        // this method and stop both throw NullPointerException.
        emvCallback.clean();
        processDataHolder.cleanData();
        // Resetting the scheduler drops any pending commands, so their handlers will never be
        // called back.
        commandSheduler.reset();
        apiProvider.clear();
    }

    /**
     * Запуск транзакции сканирования штрихкода
     * @param scanBarcodeHandler    - обработчик результата сканирования
     * @param scanBarcodeData       - объект класса ScanBarcodeData, содержащий информацию о типе штрихкода и таймаута запуска
     */
    @Override
    public void scanBarcode(ScanBarcodeHandler scanBarcodeHandler, ScanBarcodeData scanBarcodeData) {
        log("v",ROOT_TAG,"PinpadConnected: " + "scanBarcode: pinpadConnected: " + pinpadConnected);;
        // Unlike the other commands, this one receives the controller itself as an argument.
        ScanBarCodeCommand scanBarCodeCommand = new ScanBarCodeCommand(this, scanBarcodeHandler,
                new ScanBarcodeCommandData(scanBarcodeData, pinpadConnected),
                apiProvider);
        commandSheduler.addCommand(scanBarCodeCommand);
    }

    /**
     * Запуск транзакции вычисления кода аутентификации сообщения MAC
     * @param macCalculationDataCallbackHandler   - объект класса MacCalculationDataCallbackHandler для обратной связи с платформой при commit/reject транзакции
     * @param macCalculationData                  - объект класса MacCalculationData, содержащий данные для вычисления кода MAC
     */
    @Override
    public void calculateMac(MacCalculationDataCallbackHandler macCalculationDataCallbackHandler, MacCalculationData macCalculationData) {
        CalculationMacCommandData calculationMacCommandData = new CalculationMacCommandData(macCalculationData);
        MacCalculationDataCommand macCalculationDataCommand = new MacCalculationDataCommand(
                macCalculationDataCallbackHandler,
                calculationMacCommandData,
                apiProvider);
        commandSheduler.addCommand(macCalculationDataCommand);
    }

    /**
     * Запуск транзакции шифрования произвольных данных ключом произвольного уровня
     * @param encryptByCustomSessionKeyCallbackHandler   - объект класса EncryptByCustomSessionKeyCallbackHandler для обратной связи с платформой при commit/reject транзакции
     * @param encryptByCustomSessionKeyData              - объект класса EncryptByCustomSessionKeyData, содержащий данные для запуска шифрования
     */
    @Override
    public void encryptByCustomKey(EncryptByCustomSessionKeyCallbackHandler encryptByCustomSessionKeyCallbackHandler, EncryptByCustomSessionKeyData encryptByCustomSessionKeyData) {
        // Uses the same key type to master slot table as writeMasterKey: PK to 0, AK to 5, DK to
        // 6. An unknown type throws before any command is queued.
        int masterKeyIndex;
        switch (encryptByCustomSessionKeyData.getMasterKeyType()) {
            case PK:
                masterKeyIndex = CrunchConstants.masterPinKeyIndex;
                break;
            case AK:
                masterKeyIndex = CrunchConstants.masterMacKeyIndex;
                break;
            case DK:
                masterKeyIndex = CrunchConstants.masterDataKeyIndex;
                break;
            default:
                throw new IllegalArgumentException("Wrong master key type");
        }
        EncryptByCustomSessionKeyCommandData encryptByCustomSessionKeyCommandData = new EncryptByCustomSessionKeyCommandData(encryptByCustomSessionKeyData, masterKeyIndex);
        EncryptByCustomSessionKeyCommand encryptByCustomSessionKeyCommand = new EncryptByCustomSessionKeyCommand(
                encryptByCustomSessionKeyCallbackHandler,
                encryptByCustomSessionKeyCommandData,
                apiProvider);
        commandSheduler.addCommand(encryptByCustomSessionKeyCommand);
    }

    /**
     * Запуск транзакции проверки контрольной суммы ключа
     * @param checkKcvCallbackHandler   - объект класса CheckKcvCallbackHandler для обратной связи с платформой при commit/reject транзакции
     * @param checkKcvData              - объект класса CheckKcvData, содержащий данные для запуска проверки контрольной суммы
     */
    @Override
    public void checkKcv(CheckKcvCallbackHandler checkKcvCallbackHandler, CheckKcvData checkKcvData) {
        // Unlike the other key methods, the slot here comes from MasterKeyIndexConverter rather
        // than the inline switch, so the converter must give the same slots (PK 0, AK 5, DK 6) for
        // KCV checks to target the keys that were written.
        MasterKeyIndexConverter masterKeyIndexConverter = new MasterKeyIndexConverter();
        int masterKeyIndex = masterKeyIndexConverter.convert(checkKcvData.getMasterKeyType());
        CheckKcvCommandData checkKcvCommandData = new CheckKcvCommandData(checkKcvData, masterKeyIndex);
        CheckKcvCommand checkKcvCommand = new CheckKcvCommand(
                checkKcvCallbackHandler,
                checkKcvCommandData,
                apiProvider);
        commandSheduler.addCommand(checkKcvCommand);
    }

    /** инициализация процессов, нужных для непосредственной работоспособности оборудования */
    private void initApi() {
    }
}
