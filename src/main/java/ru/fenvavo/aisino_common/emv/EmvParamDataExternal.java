/*
 * Holds EMV terminal and transaction parameters as nullable boxed fields, plus a tag-keyed map of
 * extra TLV values and a raw TLV string. A caller creates it empty, fills it through setters and
 * reads it back through getters. No method validates, converts or cross-checks the values. The
 * setters for TPMCap, GetDataPIN, tlvMap, supportPseSel and tlv return nothing, while every setter
 * from setMerchName onward returns this, so those can be chained.
 */
package ru.fenvavo.aisino_common.emv;

import java.util.HashMap;
import java.util.Map;

import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class EmvParamDataExternal {

    private String TPMCap;
    private Boolean GetDataPIN;
    /**
     * Starts as an empty map, so getTlvMap returns a usable map on a fresh instance; only
     * setTlvMap can put null or another caller's map here.
     */
    private HashMap<BaseEmvTag, String> tlvMap = new HashMap<>();
    private Boolean supportPseSel;
    /**
     * Kept apart from tlvMap: no method here builds one from the other, so setting one leaves the
     * other unchanged.
     */
    private String tlv;
    private String merchName;
    /**
     * Like every other field except tlvMap, this stays null until its setter runs, so a caller
     * that unboxes it to long before setting it gets a NullPointerException.
     */
    private Long floorLimit;
    private Boolean bCheckFloorLimit;
    private Boolean ifSupportOnline;
    private Boolean ifSupportContactMode;
    private Boolean ifRequireCVM;
    private Boolean ifSupportOnlinePIN;
    private Boolean ifSupportSign;
    private Boolean ifSkipCardHolderVerify;
    private Boolean bSupCDCVM;
    private Long limitForNoSign;
    private Boolean bCheckCapkExp;
    private String paywave_ttq;
    private Boolean paywave_bCheckBlacklist;
    private String merchId;
    private String merchantCategoryCode;
    private String termId;
    private Integer TerminalType;
    private String capability;
    private String exCapability;
    private Integer transCurrExp;
    private Integer referCurrExp;
    private String referCurrCode;
    private String countryCode;
    private String transCurrCode;
    /**
     * Uses the TransactionType type from the data package rather than a code string, so only its
     * constants or null can be stored.
     */
    private TransactionType transType;
    private Boolean forceOnline;
    private String termTransQuali;
    private Boolean cL_bStatusCheck;
    /**
     * The cL_ fields are a separate set of limits from floorLimit and limitForNoSign; no code here
     * compares or derives one from another, so cL_FloorLimit stays null even after
     * setFloorLimit(5000L).
     */
    private Long cL_FloorLimit;
    private Long cL_TransLimit;
    private Long cL_CVMLimit;
    private String termVersion;
    private String acquierId;
    private Boolean bSupportAccTypeSel;

    /**
     * Leaves every field null except tlvMap, which its initializer sets to an empty HashMap.
     */
    public EmvParamDataExternal() {
    }

    public String getTPMCap() {
        return this.TPMCap;
    }

    /**
     * Returns void, unlike the setters from setMerchName onward, so it cannot sit inside a setter
     * chain.
     */
    public void setTPMCap(String tpmCap) {
        this.TPMCap = tpmCap;
    }

    public Boolean getGetDataPIN() {
        return this.GetDataPIN;
    }

    /**
     * Accepts null, which puts the flag back in its unset state rather than setting it to false.
     */
    public void setGetDataPIN(Boolean dataPin) {
        this.GetDataPIN = dataPin;
    }

    /**
     * Returns the stored map itself, typed as Map, so puts by the caller change this object's map
     * and show up in later calls.
     */
    public Map<BaseEmvTag, String> getTlvMap() {
        return this.tlvMap;
    }

    /**
     * Stores the given reference as is; later changes the caller makes to that HashMap are seen
     * through getTlvMap, and passing null makes getTlvMap return null.
     */
    public void setTlvMap(HashMap<BaseEmvTag, String> tlvMap) {
        this.tlvMap = tlvMap;
    }

    public Boolean getSupportPseSel() {
        return this.supportPseSel;
    }

    public void setSupportPseSel(Boolean supportPseSel) {
        this.supportPseSel = supportPseSel;
    }

    public String getTlv() {
        return this.tlv;
    }

    public void setTlv(String tlv) {
        this.tlv = tlv;
    }

    public String getMerchName() {
        return this.merchName;
    }

    /**
     * Getters return the boxed value as stored, so a null result means the setter was never called
     * or was given null.
     */
    public Long getFloorLimit() {
        return this.floorLimit;
    }

    public Boolean getbCheckFloorLimit() {
        return this.bCheckFloorLimit;
    }

    public Boolean getIfSupportOnline() {
        return this.ifSupportOnline;
    }

    public Boolean getIfSupportContactMode() {
        return this.ifSupportContactMode;
    }

    public Boolean getIfRequireCVM() {
        return this.ifRequireCVM;
    }

    public Boolean getIfSupportOnlinePIN() {
        return this.ifSupportOnlinePIN;
    }

    public Boolean getIfSupportSign() {
        return this.ifSupportSign;
    }

    public Boolean getIfSkipCardHolderVerify() {
        return this.ifSkipCardHolderVerify;
    }

    public Boolean getbSupCDCVM() {
        return this.bSupCDCVM;
    }

    public Long getLimitForNoSign() {
        return this.limitForNoSign;
    }

    public Boolean getbCheckCapkExp() {
        return this.bCheckCapkExp;
    }

    public String getPaywave_ttq() {
        return this.paywave_ttq;
    }

    public Boolean getPaywave_bCheckBlacklist() {
        return this.paywave_bCheckBlacklist;
    }

    public String getMerchId() {
        return this.merchId;
    }

    public String getMerchantCategoryCode() {
        return this.merchantCategoryCode;
    }

    public String getTermId() {
        return this.termId;
    }

    public Integer getTerminalType() {
        return this.TerminalType;
    }

    public String getCapability() {
        return this.capability;
    }

    public String getExCapability() {
        return this.exCapability;
    }

    public Integer getTransCurrExp() {
        return this.transCurrExp;
    }

    public Integer getReferCurrExp() {
        return this.referCurrExp;
    }

    public String getReferCurrCode() {
        return this.referCurrCode;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public String getTransCurrCode() {
        return this.transCurrCode;
    }

    public TransactionType getTransType() {
        return this.transType;
    }

    public Boolean getForceOnline() {
        return this.forceOnline;
    }

    public String getTermTransQuali() {
        return this.termTransQuali;
    }

    public Boolean getcL_bStatusCheck() {
        return this.cL_bStatusCheck;
    }

    public Long getcL_FloorLimit() {
        return this.cL_FloorLimit;
    }

    public Long getcL_TransLimit() {
        return this.cL_TransLimit;
    }

    public Long getcL_CVMLimit() {
        return this.cL_CVMLimit;
    }

    public String getTermVersion() {
        return this.termVersion;
    }

    public String getAcquierId() {
        return this.acquierId;
    }

    public Boolean getbSupportAccTypeSel() {
        return this.bSupportAccTypeSel;
    }

    /**
     * First of the chaining setters: each returns this, so calls like new
     * EmvParamDataExternal().setMerchId(id).setTermId(tid).setFloorLimit(0L) fill one instance
     * step by step.
     */
    public EmvParamDataExternal setMerchName(String merchName) {
        this.merchName = merchName;
        return this;
    }

    /**
     * Stores the value unchecked; a negative or null limit is kept as given.
     */
    public EmvParamDataExternal setFloorLimit(Long floorLimit) {
        this.floorLimit = floorLimit;
        return this;
    }

    public EmvParamDataExternal setbCheckFloorLimit(Boolean bCheckFloorLimit) {
        this.bCheckFloorLimit = bCheckFloorLimit;
        return this;
    }

    public EmvParamDataExternal setIfSupportOnline(Boolean ifSupportOnline) {
        this.ifSupportOnline = ifSupportOnline;
        return this;
    }

    public EmvParamDataExternal setIfSupportContactMode(Boolean ifSupportContactMode) {
        this.ifSupportContactMode = ifSupportContactMode;
        return this;
    }

    public EmvParamDataExternal setIfRequireCVM(Boolean ifRequireCVM) {
        this.ifRequireCVM = ifRequireCVM;
        return this;
    }

    public EmvParamDataExternal setIfSupportOnlinePIN(Boolean ifSupportOnlinePIN) {
        this.ifSupportOnlinePIN = ifSupportOnlinePIN;
        return this;
    }

    public EmvParamDataExternal setIfSupportSign(Boolean ifSupportSign) {
        this.ifSupportSign = ifSupportSign;
        return this;
    }

    public EmvParamDataExternal setIfSkipCardHolderVerify(Boolean ifSkipCardHolderVerify) {
        this.ifSkipCardHolderVerify = ifSkipCardHolderVerify;
        return this;
    }

    public EmvParamDataExternal setbSupCDCVM(Boolean bSupCDCVM) {
        this.bSupCDCVM = bSupCDCVM;
        return this;
    }

    /**
     * No relation to the floor limits is enforced; a limit below floorLimit is stored unchanged.
     */
    public EmvParamDataExternal setLimitForNoSign(Long limitForNoSign) {
        this.limitForNoSign = limitForNoSign;
        return this;
    }

    public EmvParamDataExternal setbCheckCapkExp(Boolean bCheckCapkExp) {
        this.bCheckCapkExp = bCheckCapkExp;
        return this;
    }

    public EmvParamDataExternal setPaywave_ttq(String paywave_ttq) {
        this.paywave_ttq = paywave_ttq;
        return this;
    }

    public EmvParamDataExternal setPaywave_bCheckBlacklist(Boolean paywave_bCheckBlacklist) {
        this.paywave_bCheckBlacklist = paywave_bCheckBlacklist;
        return this;
    }

    public EmvParamDataExternal setMerchId(String merchId) {
        this.merchId = merchId;
        return this;
    }

    public EmvParamDataExternal setMerchantCategoryCode(String merchantCategoryCode) {
        this.merchantCategoryCode = merchantCategoryCode;
        return this;
    }

    public EmvParamDataExternal setTermId(String termId) {
        this.termId = termId;
        return this;
    }

    /**
     * Writes the capitalized TerminalType field; the parameter name differs from it only in its
     * first letter.
     */
    public EmvParamDataExternal setTerminalType(Integer terminalType) {
        this.TerminalType = terminalType;
        return this;
    }

    public EmvParamDataExternal setCapability(String capability) {
        this.capability = capability;
        return this;
    }

    public EmvParamDataExternal setExCapability(String exCapability) {
        this.exCapability = exCapability;
        return this;
    }

    /**
     * Exponent values are stored as given with no range check; for example, 2 and -1 are both
     * kept.
     */
    public EmvParamDataExternal setTransCurrExp(Integer transCurrExp) {
        this.transCurrExp = transCurrExp;
        return this;
    }

    public EmvParamDataExternal setReferCurrExp(Integer referCurrExp) {
        this.referCurrExp = referCurrExp;
        return this;
    }

    public EmvParamDataExternal setReferCurrCode(String referCurrCode) {
        this.referCurrCode = referCurrCode;
        return this;
    }

    public EmvParamDataExternal setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public EmvParamDataExternal setTransCurrCode(String transCurrCode) {
        this.transCurrCode = transCurrCode;
        return this;
    }

    /**
     * Passing null resets transType to its unset state, the same as on a fresh instance.
     */
    public EmvParamDataExternal setTransType(TransactionType transType) {
        this.transType = transType;
        return this;
    }

    /**
     * Stored on its own; no check here relates it to ifSupportOnline or ifSupportOnlinePIN.
     */
    public EmvParamDataExternal setForceOnline(Boolean forceOnline) {
        this.forceOnline = forceOnline;
        return this;
    }

    public EmvParamDataExternal setTermTransQuali(String termTransQuali) {
        this.termTransQuali = termTransQuali;
        return this;
    }

    public EmvParamDataExternal setcL_bStatusCheck(Boolean cL_bStatusCheck) {
        this.cL_bStatusCheck = cL_bStatusCheck;
        return this;
    }

    public EmvParamDataExternal setcL_FloorLimit(Long cL_FloorLimit) {
        this.cL_FloorLimit = cL_FloorLimit;
        return this;
    }

    public EmvParamDataExternal setcL_TransLimit(Long cL_TransLimit) {
        this.cL_TransLimit = cL_TransLimit;
        return this;
    }

    /**
     * Like the other cL_ setters, this stores the Long reference as given, so a value of 0L
     * differs from null, which means unset.
     */
    public EmvParamDataExternal setcL_CVMLimit(Long cL_CVMLimit) {
        this.cL_CVMLimit = cL_CVMLimit;
        return this;
    }

    public EmvParamDataExternal setTermVersion(String termVersion) {
        this.termVersion = termVersion;
        return this;
    }

    public EmvParamDataExternal setAcquierId(String acquierId) {
        this.acquierId = acquierId;
        return this;
    }

    /**
     * Last chaining setter; returning this lets it close a chain started at any setter from
     * setMerchName onward.
     */
    public EmvParamDataExternal setbSupportAccTypeSel(Boolean bSupportAccTypeSel) {
        this.bSupportAccTypeSel = bSupportAccTypeSel;
        return this;
    }
}
