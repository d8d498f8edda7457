/*
 * Maps named EMV data elements to their tag numbers as hex strings and resolves a tag number back
 * to a constant. TagUtils uses getByTagNumber to turn tags parsed from TLV data into constants,
 * and getTagNumber to write them back out. A lookup never yields null; it falls back to Unknown.
 */
package ru.fenvavo.utils.emv.taglib;

public enum BaseEmvTag implements EmvTag {

    /**
     * Fallback result of getByTagNumber. Its empty tag number also makes an empty-string lookup
     * land here.
     */
    Unknown(""),
    AccountType("5F57"),
    AcquirerExclusionList("FF7F"),
    AcquirerIdentifier("9F01"),
    AdditionalTerminalCapabilities("9F40"),
    AlternateMessageForRemoveCardPrompt("DF73"),
    AmexExpressPayPseudoTrack1Data("DF45"),
    AmexExpressPayPseudoTrack2Data("DF46"),
    AmexExpressPayUnpredictableNumberRange("DF44"),
    AmountAuthorizedBinary("81"),
    AmountAuthorizedNumeric("9F02"),
    AmountOfLastTransactionWithSameCard("DF25"),
    AmountOtherBinary("9F04"),
    AmountOtherNumeric("9F03"),
    AmountReferenceCurrency("9F3A"),
    ApplicationCurrencyCode("9F42"),
    ApplicationCryptogram("9F26"),
    ApplicationDiscretionaryData("9F05"),
    ApplicationEffectiveDate("5F25"),
    ApplicationExpirationDate("5F24"),
    ServiceCode("5F30"),
    ApplicationFileLocator("94"),
    ApplicationIdentifier("4F"),
    ApplicationInterchangeProfile("82"),
    ApplicationLabel("50"),
    ApplicationPreferredName("9F12"),
    ApplicationTemplate("61"),
    ApplicationTransactionCounter("9F36"),
    /**
     * Shares "9F08" with ICCApplicationVersionNumber. Because getByTagNumber scans in declaration
     * order, a lookup of "9F08" always returns this constant.
     */
    ApplicationVersionNumber("9F08"),
    TerminalApplicationVersionNumber("9F09"),
    AuthorizationCode("89"),
    AuthorizationResponseCode("8A"),
    AuthorizationResponseCodeList("DF16"),
    BankIdentifierCode("5F54"),
    CardHolderLanguage("DF12"),
    CardHolderName("5F20"),
    CardholderVerificationMethodList("8E"),
    CardholderVerificationMethodResult("9F34"),
    CardIsInTheHotList("DF26"),
    CardRiskManagementDataObjectList1("8C"),
    CardRiskManagementDataObjectList2("8D"),
    CertificationVerificationValue("DF50"),
    ContactlessInformationOut("DF6F"),
    ContactlessKernelIdentifier("DF6C"),
    ContactlessSignatureCheckResult("DF6E"),
    HandOverCardFlag("DF71"),
    IssuerAuthenticationData("91"),
    IssuerScript1("71"),
    IssuerScript2("72"),
    ListOfTransactionTypesUsedByTheApplication("DF3A"),
    MaximumTargetPercentage("DF09"),
    MerchantCategoryCode("9F15"),
    MerchantIdentifier("9F16"),
    OnlinePINBlock("DF4F"),
    OnlinePINSMID("DF4E"),
    OverallContactlessTransactionLimit("DF65"),
    PayPassTransactionOutcome("DF6D"),
    PINEntryDisplayPromptString("DF69"),
    POSEntryMode("9F39"),
    ReaderRiskParameterRecord("DF6B"),
    ResultOfOnlineProcess("DF39"),
    RetryConfigurationFlag("DF74"),
    TargetPercentage("DF08"),
    TerminalActionCodeDefault("DF03"),
    TerminalActionCodeDenial("DF04"),
    TerminalActionCodeOnline("DF05"),
    TerminalCapabilities("9F33"),
    TerminalConfiguration("DF3D"),
    TerminalCountryCode("9F1A"),
    TerminalDecisionAfterGenerateAC("DF31"),
    TerminalFloorLimit("9F1B"),
    TerminalIdentification("9F1C"),
    TerminalOptions("DF0B"),
    TerminalRiskManagementData("9F1D"),
    TerminalType("9F35"),
    ThresholdValue("DF07"),
    TransactionClass("DF4D"),
    TransactionCurrencyCode("5F2A"),
    TransactionCurrencyExponent("5F36"),
    TransactionDate("9A"),
    TransactionForcedOnline("DF1C"),
    TransactionPersonalIdentificationNumberData("99"),
    TransactionReferenceCurrency("9F3C"),
    TransactionReferenceCurrencyExponent("9F3D"),
    TransactionSequenceCounter("9F41"),
    TransactionTime("9F21"),
    TransactionType("9C"),
    TransactionTypeDescription("DF70"),
    VerificationOnlyTransactionFlag("DF75"),
    VisaTerminalEntryCapability("DF6A"),
    WrapperForIssuerScriptTagWithIncorrectLength("DF0C"),
    ICCDynamicNumber("9F4C"),
    LanguagePreference("5F2D"),
    /**
     * Never returned by getByTagNumber, since ApplicationVersionNumber above carries the same
     * "9F08". It can still be used directly to build TLV.
     */
    ICCApplicationVersionNumber("9F08"),
    TerminalApplicationIdentifier("9F06"),
    DefaultValueForDDOL("DF15"),
    CVMOUTResult("DF38"),
    DefaultValueForTDOL("DF18"),
    DedicatedFileName("84"),
    CryptogramInformationData("9F27"),
    IssuerApplicationData("9F10"),
    IssuerScriptResults("DF11"),
    PAN("5A"),
    PANSequenceNumber("5F34"),
    Track1Data("56"),
    /**
     * Shares "9F6B" with Track2DataContactless, which is declared later, so lookups of "9F6B"
     * resolve here.
     */
    Track2DataMasterCard("9F6B"),
    Track2EquivalentData("57"),
    TransactionStatusInformation("9B"),
    TerminalVerificationResults("95"),
    UnpredictableNumber("9F37"),
    VisaContactlessOfflineAvailableSpendingAmount("9F5D"),
    NATCTrack2("9F67"),
    TransactionCategoryCode("9F53"),
    InterfaceDeviceSerialNumber("9F1E"),
    ApplicationCurrencyExponent("9F44"),
    ExtraProgressMessageFlag("DF68"),
    GenerateACControl("DF72"),
    ApplicationUsageControl("9F07"),
    ApplicationReferenceCurrency("9F3B"),
    ApplicationReferenceCurrencyExponent("9F43"),
    CardholderNameExtended("9F0B"),
    DataAuthenticationCode("9F45"),
    FileControlInformationTemplate("6F"),
    IssuerActionCodeDefault("9F0D"),
    IssuerActionCodeDenial("9F0E"),
    IssuerActionCodeOnline("9F0F"),
    IssuerCodeTableIndex("9F11"),
    IssuerPublicKeyCertificate("90"),
    NATCTrack1("9F64"),
    PCVC3Track2("9F65"),
    /**
     * Has the same number as Track2DataMasterCard, so it is reached only by direct use, not by
     * lookup.
     */
    Track2DataContactless("9F6B"),
    CertificationAuthorityPKI("9F22"),
    IssuerScriptIdentifier("9F18"),
    MerchantNameLocation("9F4E"),
    VLPTerminalSupportIndicator("9F7A"),
    CVC3Track1("9F60"),
    LowerConsecutiveOfflineLimit("9F14"),
    PersonalIdentificationNumberTryCounter("9F17"),
    ShortFileIndicator("88"),
    Track1DiscretionaryData("9F1F"),
    Track2DiscretionaryData("9F20"),
    UpperConsecutiveOfflineLimit("9F23"),
    CVC3("9F61"),
    PCVC3("9F62"),
    LogEntry("9F4D"),
    IssuerURL("5F50"),
    VLPAvailableFunds("9F79"),
    VLPFundsLimit("9F77"),
    VLPIssuerAuthorisationCode("9F74"),
    VLPSingleTransactionLimit("9F78"),
    TerminalCompatibilityIndicator("9F52"),
    VLPTerminalTransactionLimit("9F7B"),
    TransactionCertificateHashValue("98"),
    LastOnlineApplicationTransactionCounterRegister("9F13"),
    PUNATCTrack1("9F63"),
    IssuerCountryCode("5F28"),
    IssuerID("42"),
    IssuerScriptResultsForProcessor("9F5B"),
    ApplicationPriorityIndicator("87"),
    CardTransactionQualifiers("9F6C"),
    VLPResetThreshold("9F6D"),
    CardAdditionalProcesses("9F68"),
    CustomerExclusiveData("9F7C"),
    FormFactorIndicator("9F6E"),
    /**
     * This and the next two tag numbers are not hex, so tags parsed from TLV hex never resolve to
     * them. They are reachable only through the constant itself or a lookup of the exact word,
     * ignoring case.
     */
    EncryptedTrack2Data("encryptedTrack"),
    DukptKeySerialNumber("ksn"),
    ClearTrack2DataLength("clearTrack2DataLength"),
    SignedDynamicApplicationData("9F4B"),
    TerminalTpmCapabilities("DF55"),
    CDAResult("9F70"),
    FormFactor("9F66");

    /**
     * Each constant stores its tag exactly as written here, in uppercase hex for the EMV tags.
     */
    BaseEmvTag(String tagNumber) {
        this.tagNumber = tagNumber;
    }

    /**
     * Tag number as hex characters, two per byte: one-byte tags such as "5A" have two, and
     * two-byte tags such as "9F02" have four.
     */
    private final String tagNumber;

    @Override
    public String getTagNumber() {
        return tagNumber;
    }

    /**
     * A linear scan over all constants, comparing case-insensitively, so "9f02" and "9F02" both
     * give AmountAuthorizedNumeric. Null, or an unmatched string such as "DF99", returns Unknown.
     * When two constants share a number, the first in declaration order wins.
     */
    public static BaseEmvTag getByTagNumber(String tagNumber) {
        for (BaseEmvTag tag : values()) {
            if (tag.getTagNumber().equalsIgnoreCase(tagNumber)) {
                return tag;
            }
        }
        // Callers that need to tell unrecognized tags apart must compare against Unknown, since
        // null is never returned.
        return Unknown;
    }
}
