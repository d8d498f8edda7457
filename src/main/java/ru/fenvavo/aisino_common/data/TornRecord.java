/*
 * Mutable holder for a fixed set of byte fields, most stored as a length byte paired with a
 * preallocated fixed-size buffer. Getters return the internal arrays themselves and setters store
 * the caller's array reference as is, so any write through either reference is seen by every
 * holder of that array. Length bytes are kept separately from the arrays and nothing ties one to
 * the other, so callers must set both consistently.
 */
package ru.fenvavo.aisino_common.data;

public class TornRecord {

    /**
     * Each ...Len byte is independent of its buffer. No code checks it against the array length,
     * and setting one never resizes or clears the other.
     */
    private byte amount1Len;
    /**
     * Buffers are allocated up front, so getters return a zero-filled array rather than null until
     * a setter replaces it.
     */
    private byte[] amount1 = new byte[6];
    private byte amount2Len;
    private byte[] amount2 = new byte[6];
    private byte panLen;
    private byte[] pan = new byte[10];
    private byte panSequenceLen;
    /**
     * A single byte with its own length byte, unlike the array fields.
     */
    private byte panSequence;
    /**
     * A single byte with no length byte of its own, stored beside the six-byte balanceBeforeGAC
     * buffer.
     */
    private byte readBalanceBeforeGAC;
    private byte[] balanceBeforeGAC = new byte[6];
    private byte CVMResultLen;
    private byte[] CVMResult = new byte[3];
    private byte DSSummary1Len;
    private byte[] DSSummary1 = new byte[16];
    /**
     * IDSStatus and RCP below are lone bytes with no length companion.
     */
    private byte IDSStatus;
    private byte IDSNLen;
    private byte[] IDSN = new byte[8];
    private byte RCP;
    private byte capabilitiesLen;
    private byte[] capabilities = new byte[3];
    private byte countryCodeLen;
    private byte[] countryCode = new byte[2];
    private byte termTypeLen;
    private byte termType;
    private byte TVResultLen;
    private byte[] TVResult = new byte[5];
    private byte transCategoryLen;
    private byte transCategory;
    private byte transCurrencyLen;
    private byte[] transCurrency = new byte[2];
    private byte transDateLen;
    private byte[] transDate = new byte[3];
    private byte transTimeLen;
    private byte[] transTime = new byte[3];
    private byte transTypeLen;
    private byte transType;
    private byte unpreNumberLen;
    private byte[] unpreNumber = new byte[4];

    /**
     * These six arrays (4, 4, 2, 2, 2, 2 bytes) and RRPCounter have no length bytes. Their sizes
     * come only from the arrays themselves.
     */
    private byte[] termRREntropy = new byte[4];
    private byte[] devRREntropy = new byte[4];
    private byte[] minRRTime = new byte[2];
    private byte[] maxRRTime = new byte[2];
    private byte[] devRRTime = new byte[2];
    private byte[] termRRTime = new byte[2];
    private byte RRPCounter;

    /**
     * The three 256-byte buffers each have a signed byte length. Java bytes run from -128 to 127,
     * so a length above 127 reads back negative: (byte) 200 is -56, and -56 & 0xFF restores 200.
     */
    private byte PDOLDataLen;
    private byte[] PDOLData = new byte[256];
    private byte CDOL1DataLen;
    private byte[] CDOL1Data = new byte[256];
    private byte DRDOLDataLen;
    private byte[] DRDOLData = new byte[256];


    public byte getAmount1Len() {
        return amount1Len;
    }

    public void setAmount1Len(byte amount1Len) {
        this.amount1Len = amount1Len;
    }

    /**
     * Returns the live array. Writing into it changes this record directly.
     */
    public byte[] getAmount1() {
        return amount1;
    }

    /**
     * Replaces the reference without copying or checking size. A shorter or longer array changes
     * the buffer size later readers see, and amount1Len is left unchanged.
     */
    public void setAmount1(byte[] amount1) {
        this.amount1 = amount1;
    }

    public byte getAmount2Len() {
        return amount2Len;
    }

    public void setAmount2Len(byte amount2Len) {
        this.amount2Len = amount2Len;
    }

    public byte[] getAmount2() {
        return amount2;
    }

    public void setAmount2(byte[] amount2) {
        this.amount2 = amount2;
    }

    public byte getPanLen() {
        return panLen;
    }

    public void setPanLen(byte panLen) {
        this.panLen = panLen;
    }

    /**
     * Returns the internal ten-byte buffer, or whatever array was last passed to setPan.
     */
    public byte[] getPan() {
        return pan;
    }

    /**
     * The caller keeps a reference to the array passed in, so later edits by the caller show up
     * here.
     */
    public void setPan(byte[] pan) {
        this.pan = pan;
    }

    public byte getPanSequenceLen() {
        return panSequenceLen;
    }

    public void setPanSequenceLen(byte panSequenceLen) {
        this.panSequenceLen = panSequenceLen;
    }

    public byte getPanSequence() {
        return panSequence;
    }

    public void setPanSequence(byte panSequence) {
        this.panSequence = panSequence;
    }

    public byte getReadBalanceBeforeGAC() {
        return readBalanceBeforeGAC;
    }

    public void setReadBalanceBeforeGAC(byte readBalanceBeforeGAC) {
        this.readBalanceBeforeGAC = readBalanceBeforeGAC;
    }

    public byte[] getBalanceBeforeGAC() {
        return balanceBeforeGAC;
    }

    public void setBalanceBeforeGAC(byte[] balanceBeforeGAC) {
        this.balanceBeforeGAC = balanceBeforeGAC;
    }

    public byte getCVMResultLen() {
        return CVMResultLen;
    }

    public void setCVMResultLen(byte CVMResultLen) {
        this.CVMResultLen = CVMResultLen;
    }

    /**
     * Returns the live three-byte buffer unless it has been replaced.
     */
    public byte[] getCVMResult() {
        return CVMResult;
    }

    public void setCVMResult(byte[] CVMResult) {
        this.CVMResult = CVMResult;
    }

    public byte getDSSummary1Len() {
        return DSSummary1Len;
    }

    public void setDSSummary1Len(byte DSSummary1Len) {
        this.DSSummary1Len = DSSummary1Len;
    }

    public byte[] getDSSummary1() {
        return DSSummary1;
    }

    public void setDSSummary1(byte[] DSSummary1) {
        this.DSSummary1 = DSSummary1;
    }

    public byte getIDSStatus() {
        return IDSStatus;
    }

    public void setIDSStatus(byte IDSStatus) {
        this.IDSStatus = IDSStatus;
    }

    public byte getIDSNLen() {
        return IDSNLen;
    }

    public void setIDSNLen(byte IDSNLen) {
        this.IDSNLen = IDSNLen;
    }

    /**
     * Returns the live eight-byte buffer unless setIDSN has replaced it.
     */
    public byte[] getIDSN() {
        return IDSN;
    }

    public void setIDSN(byte[] IDSN) {
        this.IDSN = IDSN;
    }

    public byte getRCP() {
        return RCP;
    }

    public void setRCP(byte RCP) {
        this.RCP = RCP;
    }

    public byte getCapabilitiesLen() {
        return capabilitiesLen;
    }

    public void setCapabilitiesLen(byte capabilitiesLen) {
        this.capabilitiesLen = capabilitiesLen;
    }

    public byte[] getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(byte[] capabilities) {
        this.capabilities = capabilities;
    }

    public byte getCountryCodeLen() {
        return countryCodeLen;
    }

    public void setCountryCodeLen(byte countryCodeLen) {
        this.countryCodeLen = countryCodeLen;
    }

    public byte[] getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(byte[] countryCode) {
        this.countryCode = countryCode;
    }

    public byte getTermTypeLen() {
        return termTypeLen;
    }

    public void setTermTypeLen(byte termTypeLen) {
        this.termTypeLen = termTypeLen;
    }

    public byte getTermType() {
        return termType;
    }

    public void setTermType(byte termType) {
        this.termType = termType;
    }

    public byte getTVResultLen() {
        return TVResultLen;
    }

    public void setTVResultLen(byte TVResultLen) {
        this.TVResultLen = TVResultLen;
    }

    public byte[] getTVResult() {
        return TVResult;
    }

    public void setTVResult(byte[] TVResult) {
        this.TVResult = TVResult;
    }

    public byte getTransCategoryLen() {
        return transCategoryLen;
    }

    public void setTransCategoryLen(byte transCategoryLen) {
        this.transCategoryLen = transCategoryLen;
    }

    public byte getTransCategory() {
        return transCategory;
    }

    public void setTransCategory(byte transCategory) {
        this.transCategory = transCategory;
    }

    public byte getTransCurrencyLen() {
        return transCurrencyLen;
    }

    public void setTransCurrencyLen(byte transCurrencyLen) {
        this.transCurrencyLen = transCurrencyLen;
    }

    public byte[] getTransCurrency() {
        return transCurrency;
    }

    public void setTransCurrency(byte[] transCurrency) {
        this.transCurrency = transCurrency;
    }

    public byte getTransDateLen() {
        return transDateLen;
    }

    public void setTransDateLen(byte transDateLen) {
        this.transDateLen = transDateLen;
    }

    public byte[] getTransDate() {
        return transDate;
    }

    public void setTransDate(byte[] transDate) {
        this.transDate = transDate;
    }

    public byte getTransTimeLen() {
        return transTimeLen;
    }

    public void setTransTimeLen(byte transTimeLen) {
        this.transTimeLen = transTimeLen;
    }

    public byte[] getTransTime() {
        return transTime;
    }

    public void setTransTime(byte[] transTime) {
        this.transTime = transTime;
    }

    public byte getTransTypeLen() {
        return transTypeLen;
    }

    public void setTransTypeLen(byte transTypeLen) {
        this.transTypeLen = transTypeLen;
    }

    public byte getTransType() {
        return transType;
    }

    public void setTransType(byte transType) {
        this.transType = transType;
    }

    public byte getUnpreNumberLen() {
        return unpreNumberLen;
    }

    public void setUnpreNumberLen(byte unpreNumberLen) {
        this.unpreNumberLen = unpreNumberLen;
    }

    public byte[] getUnpreNumber() {
        return unpreNumber;
    }

    public void setUnpreNumber(byte[] unpreNumber) {
        this.unpreNumber = unpreNumber;
    }

    /**
     * Like every array getter here, this returns the stored array itself, not a copy.
     */
    public byte[] getTermRREntropy() {
        return termRREntropy;
    }

    public void setTermRREntropy(byte[] termRREntropy) {
        this.termRREntropy = termRREntropy;
    }

    public byte[] getDevRREntropy() {
        return devRREntropy;
    }

    public void setDevRREntropy(byte[] devRREntropy) {
        this.devRREntropy = devRREntropy;
    }

    public byte[] getMinRRTime() {
        return minRRTime;
    }

    public void setMinRRTime(byte[] minRRTime) {
        this.minRRTime = minRRTime;
    }

    public byte[] getMaxRRTime() {
        return maxRRTime;
    }

    public void setMaxRRTime(byte[] maxRRTime) {
        this.maxRRTime = maxRRTime;
    }

    public byte[] getDevRRTime() {
        return devRRTime;
    }

    public void setDevRRTime(byte[] devRRTime) {
        this.devRRTime = devRRTime;
    }

    public byte[] getTermRRTime() {
        return termRRTime;
    }

    public void setTermRRTime(byte[] termRRTime) {
        this.termRRTime = termRRTime;
    }

    public byte getRRPCounter() {
        return RRPCounter;
    }

    public void setRRPCounter(byte RRPCounter) {
        this.RRPCounter = RRPCounter;
    }

    /**
     * Read with & 0xFF when the length may exceed 127.
     */
    public byte getPDOLDataLen() {
        return PDOLDataLen;
    }

    public void setPDOLDataLen(byte PDOLDataLen) {
        this.PDOLDataLen = PDOLDataLen;
    }

    public byte[] getPDOLData() {
        return PDOLData;
    }

    /**
     * No check ties the new array's size to PDOLDataLen. Both must be updated together.
     */
    public void setPDOLData(byte[] PDOLData) {
        this.PDOLData = PDOLData;
    }

    public byte getCDOL1DataLen() {
        return CDOL1DataLen;
    }

    public void setCDOL1DataLen(byte CDOL1DataLen) {
        this.CDOL1DataLen = CDOL1DataLen;
    }

    public byte[] getCDOL1Data() {
        return CDOL1Data;
    }

    /**
     * Same sharing rule as setPDOLData: the array is stored by reference with no size check.
     */
    public void setCDOL1Data(byte[] CDOL1Data) {
        this.CDOL1Data = CDOL1Data;
    }

    public byte getDRDOLDataLen() {
        return DRDOLDataLen;
    }

    public void setDRDOLDataLen(byte DRDOLDataLen) {
        this.DRDOLDataLen = DRDOLDataLen;
    }

    public byte[] getDRDOLData() {
        return DRDOLData;
    }

    /**
     * Replaces the last buffer reference. DRDOLDataLen must be kept in step separately.
     */
    public void setDRDOLData(byte[] DRDOLData) {
        this.DRDOLData = DRDOLData;
    }


}
