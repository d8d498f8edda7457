/*
 * Builds a map from EMV tag to hex string for the tags the caller requested, and returns it to a
 * GetTlvCallbackHandler. It relies on the interaction type, contactless data and working key data
 * that earlier commands left in ProcessDataHolder. When any of these, or the tag list, is missing,
 * it returns a result with a null map instead. Otherwise the order is fixed: read and format the
 * tags, add the encrypted track 2 and its clear length, fill the category code and terminal
 * capabilities from the holder when they are absent, then drop the empty values.
 */
package ru.fenvavo.aisino_a90lib.commands;

import com.melmerio.utils.CommonConvert;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import ru.fenvavo.aisino_a90lib.commands.data.GetTlvCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.data.ProcessDataHolder;
import ru.fenvavo.aisino_a90lib.enums.EmvCodes;
import ru.fenvavo.aisino_a90lib.helper.HelperProvider;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_a90lib.helper.encryption.DeviceEncoderFactory;
import ru.fenvavo.aisino_a90lib.helper.encryption.DeviceEncoderInputData;
import ru.fenvavo.aisino_a90lib.helper.encryption.Encoder;
import ru.fenvavo.aisino_a90lib.helper.encryption.EncryptTrackHelper;
import ru.fenvavo.aisino_a90lib.transaction.TlvTagResults;
import ru.fenvavo.aisino_a90lib.utils.ByteUtils;
import ru.fenvavo.aisino_a90lib.utils.MaskUtils;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.GetTlvCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.GetTlvCallbackHandler;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class GetTlvCommand
        extends BaseCommand<GetTlvCallbackHandler, CommandError, GetTlvCommandResultData, GetTlvCommandData> {

    private HelperProvider helperProvider;
    private EncryptTrackHelper encryptTrackHelper;
    /**
     * Shared with GetCardDataCommand, which stores the interaction type and contactless data read
     * here.
     */
    private ProcessDataHolder processDataHolder;

    public GetTlvCommand(GetTlvCallbackHandler callbackHandler,
                         GetTlvCommandData commandData,
                         ProcessDataHolder processDataHolder,
                         ApiProvider apiProvider) {
        super(callbackHandler, commandData, apiProvider);
        helperProvider = new HelperProvider();
        this.processDataHolder = processDataHolder;
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);

        // The same KSN literal that GetKsnCommand returns, converted to BCD bytes.
        byte[] ksn = CommonConvert.ascStringToBCD("00000000000201000004");

        // A new encryptor is built on each execute from fixed key bytes, the KSN and the device
        // proxy, before checkData runs.
        encryptTrackHelper = new EncryptTrackHelper(helperProvider.getTrackHelper(),
                new DeviceEncoderFactory(
                        new DeviceEncoderInputData(ByteUtils.hexStringToBytes("12345678901234567890123456789012"),
                                ksn),
                        apiProvider.getDeviceProxy()));

        if (!checkData()) return;

        HashMap<BaseEmvTag, String> tagsData = new HashMap<>();

        putTagsInMap(tagsData);

        // Must follow putTagsInMap, which supplies track 2. It must also precede clearEmptyTags,
        // so a failed encryption's empty value is removed.
        encryptAndAddTrackData(tagsData);

        addTransactionCategoryCodeIfEmpty(tagsData);
        addAprioryTerminalCapabilitiesIfEmpty(tagsData);

        // Runs last, so that defaults from the holder which are empty strings are also dropped.
        clearEmptyTags(tagsData);

        GetTlvCommandResultData data = new GetTlvCommandResultData(tagsData);
        onResult(new CommandResult<>(data, null));
    }

    private void putTagsInMap(HashMap<BaseEmvTag, String> tagsData) {
        // Each tag is read for the stored interaction type. Its bytes go through formatBytesTag,
        // and then formatTag gets the contactless data as well.
        for (BaseEmvTag tag : data.getEmvTags()) {
            TlvTagResults tlvTagResults = helperProvider.getGetTlvHelper().getTag(tag,
                    processDataHolder.getCardInteractionType());

            tagsData.put(tag, helperProvider.getGetTlvHelper().formatTag(tag,
                    formatBytesTag(tlvTagResults.getData(), tlvTagResults.getData().length, tag),
                    processDataHolder.getContactlessData(),
                    processDataHolder.getCardInteractionType()));
        }
    }

    private void encryptAndAddTrackData(HashMap<BaseEmvTag, String> tagsData) {
        // Runs only when track 2 was requested and formatTag gave a value for it.
        if (tagsData.get(BaseEmvTag.Track2EquivalentData) != null) {
            // The clear length is the byte count, i.e. hex characters divided by two. For example,
            // 38 hex characters give intToTlvHex(19).
            String hexTrack = ByteUtils.intToTlvHex(tagsData.get(BaseEmvTag.Track2EquivalentData).length() / 2);
            tagsData.put(BaseEmvTag.ClearTrack2DataLength, hexTrack);

            // The plaintext is a full TLV record, with the track 2 tag number, the length, then
            // the value.
            hexTrack = BaseEmvTag.Track2EquivalentData.getTagNumber() + hexTrack + tagsData.get(BaseEmvTag.Track2EquivalentData);

            Encoder.EncodeResult encodeResult = encryptTrackHelper.encryptString(hexTrack,
                    processDataHolder.getDataForWorkingKeyEncryption().getTdkEncryptionData());

            hexTrack = ByteUtils.bytesToHexString(encodeResult.getResult());

            // A nonzero encoder code gives an empty string, which clearEmptyTags later removes
            // from the map.
            hexTrack = encodeResult.getCode() != 0 ? "" : hexTrack;

            tagsData.put(BaseEmvTag.EncryptedTrack2Data, hexTrack);
        }
    }

    private void clearEmptyTags(HashMap<BaseEmvTag, String> tagsData) {
        // The keys are copied into a list, so entries can be removed during the loop. With an
        // empty map, toArray leaves one null slot in the given array. Looking up null gives null,
        // so that slot is skipped.
        List<BaseEmvTag> tagsKeys = new ArrayList<>(Arrays.asList(tagsData.keySet().toArray(new BaseEmvTag[]{BaseEmvTag.AmountOtherNumeric})));

        for (int i = 0; i < tagsKeys.size(); i++) {
            BaseEmvTag key = tagsKeys.get(i);
            String value = tagsData.get(key);

            // Only empty strings are removed; keys mapped to null stay in the map.
            if ((value != null) && (value.isEmpty())) {
                tagsData.remove(key);
            }
        }
    }

    /**
     * ApplicationLabel and CardHolderName are decoded as text and re-encoded as ASCII hex. Only
     * CardHolderName is cut to length first. The PAN is turned into hex and masked, and every
     * other tag becomes plain hex of its bytes.
     */
    private String formatBytesTag(byte[] bytes, int length, BaseEmvTag baseEmvTag) {
        String temp;

        switch (baseEmvTag) {
            case ApplicationLabel:
                temp = new String(bytes);
                temp = ByteUtils.stringToHexAscii(temp);
                break;
            case CardHolderName:
                temp = new String(ByteUtils.cutByteArray(bytes, length));
                temp = ByteUtils.stringToHexAscii(temp);
                break;
            case PAN:
                temp = CommonConvert.bytes2HexString(ByteUtils.cutByteArray(bytes, length));
                temp = MaskUtils.maskPan(temp);
                break;
            default:
                temp = CommonConvert.bytes2HexString(ByteUtils.cutByteArray(bytes, length));
                break;
        }

        return temp;
    }

    private void addAprioryTerminalCapabilitiesIfEmpty(HashMap<BaseEmvTag, String> tagsData) {
        // Terminal capabilities fall back to the value in the holder when the card read gave none
        // or an empty one.
        if (tagsData.get(BaseEmvTag.TerminalCapabilities) == null || tagsData.get(BaseEmvTag.TerminalCapabilities).isEmpty()) {
            tagsData.put(BaseEmvTag.TerminalCapabilities, processDataHolder.getTerminalCapabilities());
        }
    }

    private void addTransactionCategoryCodeIfEmpty(HashMap<BaseEmvTag, String> tagsData) {
        if (tagsData.get(BaseEmvTag.TransactionCategoryCode) == null || tagsData.get(BaseEmvTag.TransactionCategoryCode).isEmpty()) {
            tagsData.put(BaseEmvTag.TransactionCategoryCode, processDataHolder.getTransactionCategoryCode());
        }
    }

    private void showError(int code) {
        onResult(new CommandResult<>(null,
                new CommandError(code + "",
                        EmvCodes.getByCode(code).getDescription(),
                        ErrorType.GET_TLV.getCode())));
    }

    @Override
    protected void onSuccess(GetTlvCommandResultData data) {
        super.onSuccess(data);
        callbackReceiver.onGetTlvSuccess(data);
    }

    private boolean checkData() {
        // Missing input ends the command as a success with a null map, not as an error.
        if (data.getEmvTags() == null ||
                processDataHolder.getCardInteractionType() == null ||
                processDataHolder.getDataForWorkingKeyEncryption() == null) {
            onResult(new CommandResult<>(new GetTlvCommandResultData(null), null));
            return false;
        }
        return true;
    }
}
