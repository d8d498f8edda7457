/*
 * Drives contactless card handling by passing calls to the reader APIs, the EMV kernel's Common
 * calls and one manager per ContactlessApplicationType, which it gets from
 * ContactlessManagerFactory. Setup calls (staticInit, dynamicInit, clearAids, initParams) loop
 * over every type, while addAid picks one type by its RID. In a transaction the reader is opened
 * and a card is detected. selectApplication then fills the shared PPSE status, lets the managers
 * check it, stores the chosen application code in the ContactlessData and runs pre-CVM processing.
 * completeTransaction, sendIssuerResults, scripts, formatTag and getOutcome later find their
 * manager from that stored code, so selectApplication has to run first.
 */
package ru.fenvavo.aisino_a90lib.helper.contactless;

import com.melmerio.l2.COMMON_PPSE_STATUS;
import com.melmerio.l2.COMMON_TERMINAL_PARAM;
import com.melmerio.l2.Common;
import com.melmerio.trans.api.PiccApi;
import com.melmerio.trans.api.PiccExApi;
import com.melmerio.utils.CommonConvert;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ru.fenvavo.aisino_a90lib.AisinoController;
import ru.fenvavo.aisino_a90lib.api.SetTagUtils;
import ru.fenvavo.aisino_a90lib.enums.EmvCodes;
import ru.fenvavo.aisino_a90lib.helper.contactless.data.ContactlessData;
import ru.fenvavo.aisino_a90lib.helper.contactless.enums.ContactlessApplicationType;
import ru.fenvavo.aisino_a90lib.helper.contactless.enums.ContactlessSelectApplicationCode;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessCallback;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessManager;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.ContactlessManagerFactory;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.EmvParamExternalToCommonParamsConverter;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.conversion.ApplicationTypeToApplicationCodeConverter;
import ru.fenvavo.aisino_a90lib.helper.contactless.manager.conversion.PublicKeyToCommonCapkConverter;
import ru.fenvavo.aisino_a90lib.helper.contactless.utils.AidUtils;
import ru.fenvavo.aisino_a90lib.transaction.TlvTagResults;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.data.Outcome;
import ru.fenvavo.aisino_common.data.PublicKey;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class ContactlessHelper {


    private static final String TAG = "AisinoLibrary: ContactlessHelper";
    private PiccApi piccApi;
    private PiccExApi piccExtApi;
    /**
     * SelectPPSE_Api fills this in checkApplication, and every manager then reads it. A
     * select-next retry does not select the PPSE again, so the managers reuse the earlier
     * response.
     */
    private COMMON_PPSE_STATUS ppse;

    public ContactlessHelper() {
        init();
    }

    /**
     * Creates fresh reader APIs and an empty PPSE status. clean calls this too, which drops any
     * earlier PPSE response.
     */
    private void init() {
        piccApi = new PiccApi();
        piccExtApi = new PiccExApi();
        ppse = new COMMON_PPSE_STATUS();
    }

    public int prepare(boolean isExtendedApi) {
        return Common.SetIcCardType_Api(isExtendedApi ? (byte) 4 : (byte) 3, (byte) 0);
    }

    public void clean() {
        init();
    }

    public void staticInit() {
        ContactlessApplicationType[] applicationTypes = ContactlessApplicationType.values();

        for (ContactlessApplicationType applicationType : applicationTypes) {
            ContactlessManagerFactory.createContactlessManager(applicationType).staticInit();
        }
    }

    public void dynamicInit(ContactlessCallback callback) {
        ContactlessApplicationType[] applicationTypes = ContactlessApplicationType.values();

        for (ContactlessApplicationType applicationType : applicationTypes) {
            ContactlessManagerFactory.createContactlessManager(applicationType).dynamicInit(callback);
        }
    }

    /**
     * With the extended API, both the extended and the regular reader are closed. The result is
     * always 0, whatever the close calls return.
     */
    public int close(boolean isExtApi) {
        if (isExtApi) {
            piccExtApi.PiccCloseEx_Api();
        }
        piccApi.PiccClose_Api();
        return 0;
    }

    /**
     * Opens only one reader, the extended one or the regular one, and returns that API's result.
     */
    public int open(boolean isExtApi) {
        if (isExtApi) {
            return piccExtApi.PiccOpenEx_Api();
        }
        return piccApi.PiccOpen_Api();
    }

    /**
     * blockCount and uidLen are output buffers that the chosen reader API fills. The returned
     * value is that API's status.
     */
    public int detect(int cardType,byte[] blockCount, byte[] uidLen, boolean isExtApi) {
        return isExtApi
                ? piccExtApi.PiccCheckEx_Api(cardType, blockCount, uidLen)
                : piccApi.PiccCheck_Api(cardType, blockCount, uidLen);
    }

    /**
     * Always reports 0, since the kernel's clear call gives no result here.
     */
    public int clearPublicKeys() {
        Common.ClearCapk_Api();
        return 0;
    }

    /**
     * A null or inconsistent key is logged and rejected with -1 without calling the kernel.
     * Otherwise the result of the kernel's add call is returned.
     */
    public int addPublicKey(PublicKey publicKey) {
        if (publicKey == null || !publicKey.checkDataConsistency()) {
            AisinoController.log("v", TAG,
                    (new StringBuilder()).append("Bad public key data: ").append("Key: ").
                            append(publicKey == null ? "null" : publicKey.toString()).toString());
            return -1;
        }

        return Common.AddCapk_Api((new PublicKeyToCommonCapkConverter()).forward(publicKey));
    }

    /**
     * Clears the AIDs of every application type and always returns 0.
     */
    public int clearAids() {
        ContactlessApplicationType[] applicationTypes = ContactlessApplicationType.values();

        for (ContactlessApplicationType applicationType : applicationTypes) {
            ContactlessManagerFactory.createContactlessManager(applicationType).clearAids();
        }

        return 0;
    }

    /**
     * The application type comes from the RID alone. When no type matches, -4 is returned and no
     * manager is called.
     */
    public int addAid(ApplicationId applicationId) {
        ContactlessApplicationType type = AidUtils.getContactlessApplicationTypeByRid(applicationId.getRegisteredAppProviderId());
        if (type != null) {
            return ContactlessManagerFactory.createContactlessManager(type).addAid(applicationId);
        }
        return -4;
    }

    /**
     * Предварительная проверка карты, чтобы понять,
     * по какой программе обрабатывать транзакцию
     * */
    public List<ContactlessApplicationType> cardPreProcess(byte[] deactivateMode, byte[] blockCount, boolean isExtApi) {
        // A type is added when its manager's pre-processing returns a non-zero value. The list
        // follows the enum's declaration order and is empty when no manager returns non-zero.
        AisinoController.log("v", TAG,"Card preProcess");
        List<ContactlessApplicationType> applicationTypes = new ArrayList<>();
        ContactlessApplicationType[] types = ContactlessApplicationType.values();

        for (ContactlessApplicationType type : types) {
            if (ContactlessManagerFactory.createContactlessManager(type)
                    .cardPreProcess(deactivateMode, blockCount, isExtApi) != 0) {
                applicationTypes.add(type);
                AisinoController.log("v", TAG,"Application: " + type.name());
            }
        }

        return applicationTypes;
    }

    /**
     * В данной реализации после выбора приложения следует проверка карты на соответствие требуемым приложениям
     * */
    private int checkApplication(boolean shouldSelect, ContactlessData contactlessData, int status) {
        // When shouldSelect is false, the PPSE is selected first, and a failure stores Error and
        // returns the kernel's code. Managers are then tried in enum order, and the first to
        // return 0 decides the stored application code. If none returns 0, Error is stored and -4
        // is returned.
        int returnValue = 0;

        if (!shouldSelect) {
            returnValue = Common.SelectPPSE_Api(ppse);

            if (returnValue != 0) {
                AisinoController.log("v", TAG, String.format(Locale.US, "Select PPSE: returnValue %s", returnValue));
                contactlessData.setApplicationCode(ContactlessSelectApplicationCode.Error);
                return returnValue;
            } else {
                AisinoController.log("v", TAG, String.format(Locale.US, "Select PPSE: returnValue %s, retValue %s, SW [%d, %d], FCITemplate %s",
                        returnValue,
                        ppse.retCode,
                        ppse.SW[0],
                        ppse.SW[1],
                        CommonConvert.bcdToASCString(ppse.FCITemplate)));
            }
        }

        ContactlessApplicationType[] applicationTypes = ContactlessApplicationType.values();

        for (ContactlessApplicationType type : applicationTypes) {
            ContactlessManager contactlessManager = ContactlessManagerFactory.createContactlessManager(type);
            returnValue = contactlessManager.checkApplication(ppse, shouldSelect, status);
            AisinoController.log("v", TAG, String.format("checkApplication: Manager: %s, Code: %s", contactlessManager, returnValue));

            if (returnValue == 0) {
                contactlessData.setApplicationCode((new ApplicationTypeToApplicationCodeConverter()).backward(type));
                return returnValue;
            }
        }

        contactlessData.setApplicationCode(ContactlessSelectApplicationCode.Error);
        return -4;
    }

    /**
     * Получение и сохранение параметров терминала
     * и передача их всем бесконтактным приложениям
     * */
    public void initParams(EmvParamDataExternal emvParamDataExternal) {
        // The current kernel parameters are read first, so any field the converter does not set
        // keeps its value when they are written back. Each manager then receives the same external
        // parameters.
        COMMON_TERMINAL_PARAM terminalParam = new COMMON_TERMINAL_PARAM();
        Common.GetParam_Api(terminalParam);
        (new EmvParamExternalToCommonParamsConverter()).forward(emvParamDataExternal, terminalParam);
        Common.SetParam_Api(terminalParam);
        ContactlessApplicationType[] applicationTypes = ContactlessApplicationType.values();

        for (ContactlessApplicationType applicationType : applicationTypes) {
            ContactlessManagerFactory.createContactlessManager(applicationType).addEmvParams(emvParamDataExternal);
        }
    }

    public int setTlv(Map<BaseEmvTag, String> tlv) {
        SetTagUtils setTagUtils = new SetTagUtils();
        AisinoController.log("v", TAG,"Prepare to write tlv tags");
        return setTagUtils.writeTlv(tlv, CardInteractionType.CONTACTLESS_EMV);
    }

    public int selectApplication(ContactlessData contactlessData, int status, boolean isExtApi) {
        AisinoController.log("v", TAG,"Read application");
        // Starts with shouldSelect false, so the PPSE is selected before the managers check the
        // card.
        return selectApplicationProcess(false, contactlessData, status, isExtApi);
    }

    private int selectApplicationProcess(boolean shouldSelect, ContactlessData contactlessData, int status, boolean isExtApi) {
        int resultCode = checkApplication(shouldSelect, contactlessData, status);
        // The manager is found from the code that checkApplication just stored. If the factory
        // gives none, checkApplication's result is returned without CVM processing and the reader
        // stays open.
        ContactlessManager manager = ContactlessManagerFactory.createContactlessManager(contactlessData.getApplicationCode());

        if (manager == null) {
            AisinoController.log("v", TAG,"Select application error");
            return resultCode;
        }

        // preCvm writes its results into element 0 of the ContactlessData arrays, and the log line
        // reads them from there.
        int cvm = manager.preCvm(contactlessData.getPath(), contactlessData.getCanRemoveCard(),
                contactlessData.getCvm(), contactlessData.getNeedOnline(), new Outcome());
        AisinoController.log("v", TAG,"CVM: "
                .concat(manager.parseCvm(contactlessData.getCvm()).name())
                .concat(" " + contactlessData.getCvm()[0])
        );

        // ERR_SELECTNEXT repeats the whole process with shouldSelect true, so the managers check
        // the same PPSE response again. Any other result, including an error, closes the reader
        // and is returned.
        if (cvm == EmvCodes.ERR_SELECTNEXT.getCode()) {
            return selectApplicationProcess(true, contactlessData, status, isExtApi);
        } else {
            close(isExtApi);
            return cvm;
        }
    }

    /**
     * Завершение обработки транзакции в бесконтактном режиме чтения карты
     * В ответ возвращается код результата
     * */
    public int completeTransaction(ContactlessData contactlessData) {
        // Needs an application code stored by selectApplication for which the factory returns a
        // manager. complete fills the CVM and need-online holders, and the parsed CVM is then
        // saved as the output CVM.
        ContactlessManager manager = ContactlessManagerFactory.createContactlessManager(contactlessData.getApplicationCode());
        int completeResultCode = manager.complete(contactlessData.getPath(), contactlessData.getCanRemoveCard(),
                contactlessData.getCvm(), contactlessData.getNeedOnline(), new Outcome());

        contactlessData.setOutputCvm(manager.parseCvm(contactlessData.getCvm()));
        AisinoController.log("v", TAG,"CVM: "
                .concat(manager.parseCvm(contactlessData.getCvm()).name())
                .concat(" "+ contactlessData.getCvm()[0])
                .concat(" Need online: ").concat(Integer.toString(contactlessData.getNeedOnline()[0]))
        );

        return completeResultCode;
    }

    public int sendIssuerResults(ContactlessData contactlessData, int arpcStatus, int parsedData, int scriptsStatus, int[] scriptsList) {
        ContactlessManager manager = ContactlessManagerFactory.createContactlessManager(contactlessData.getApplicationCode());
        // Passes the issuer results unchanged to the selected application's manager and returns
        // its code.
        return manager.sendIssuerResults(arpcStatus, parsedData, scriptsStatus, scriptsList);
    }

    public int scripts(ContactlessData contactlessData) {
        return ContactlessManagerFactory.createContactlessManager(contactlessData.getApplicationCode()).scripts();
    }

    /**
     * Метод для получения EMV-тегов из ядра
     */
    public TlvTagResults getTag(BaseEmvTag emvTag) {
        // A 256-byte buffer receives the value, and the kernel reports its real length in
        // tagValueLen[0]. A non-zero status gives an empty value, and otherwise the buffer is cut
        // to that length. Only PAN is marked not printable.
        byte[] tagValue = new byte[256];
        int[] tagValueLen = new int[1];
        int returnValue = Common.GetTLV_Api(ByteUtils.hexToInt(emvTag.getTagNumber()), tagValue, tagValueLen);
        boolean isPrintable;

        switch (emvTag) {
            case PAN:
                isPrintable = false;
                break;
            default:
                isPrintable = true;
                break;
        }
        if (returnValue != 0) {
            return new TlvTagResults(returnValue, new byte[]{}, emvTag, isPrintable);
        } else {
            return new TlvTagResults(returnValue, ByteUtils.cutByteArray(tagValue, tagValueLen[0]), emvTag, isPrintable);
        }
    }

    /**
     * Метод для записи EMV-тегов в ядро
     */
    public int setTag(int tagNumber, byte[] tagData, int tagLen) {
        // Writes straight to the kernel with no check on the tag or its length.
        return Common.SetTLV_Api(tagNumber, tagData, tagLen);
    }

    /**
     * Метод для форматирования EMV-тегов из ядра
     */
    public String formatTag(BaseEmvTag emvTag, String value, ContactlessData contactlessData) {
        // The value comes back unchanged when there is no ContactlessData or the factory gives no
        // manager for its code.
        ContactlessManager manager = contactlessData == null
                ? null
                : ContactlessManagerFactory.createContactlessManager(contactlessData.getApplicationCode());
        return manager != null ? manager.formatTag(emvTag.getTagNumber(), value) : value;
    }

    /**
     * Метод для получения объекта Outcome
     *
     * @see Outcome
     */
    public Outcome getOutcome(ContactlessData contactlessData) {
        // Gives null when there is no ContactlessData or the factory gives no manager for its
        // stored code.
        ContactlessManager manager = contactlessData == null
                ? null
                : ContactlessManagerFactory.createContactlessManager(contactlessData.getApplicationCode());
        return manager != null ? manager.getOutcome() : null;
    }

}
