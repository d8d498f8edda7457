/*
 * Mutable outcome record whose byte arrays start preallocated at fixed sizes: 8 for OPS, 22 for
 * UIRD, 6 for EI and each balance, 56 for track 1, and 16 for track 2 and DSSummary3. Getters
 * return the live arrays, so a caller can fill them in place. Setters replace an array without a
 * length check, so after a set call an array may differ from its initial size or be null. Separate
 * int fields carry lengths for track 1, track 2 and DSSummary3, alongside status bytes and a
 * TornRecord.
 */
package ru.fenvavo.aisino_common.data;

public class OutcomePayPass extends Outcome {
    /**
     * OPS - Output parameter set
     */
    private byte[] OPS = new byte[8];
    /**
     * UI RD - User Interface Request Data
     */
    private byte[] UIRD = new byte[22];
    /**
     * EI - Error Indication
     */
    private byte[] EI = new byte[6];
    private byte DDType;
    private byte[] balance_pg = new byte[6];
    private byte[] balance_ag = new byte[6];


    /**
     * Set separately from DDCard_Track1; nothing in this class checks it against that array's 56
     * bytes, and the same holds for the other two length fields.
     */
    private int DDCardLen_Track1;
    private byte[] DDCard_Track1 = new byte[56];
    private int DDCardLen_Track2;
    private byte[] DDCard_Track2 = new byte[16];
    private int DSSummary3Len;
    private byte[] DSSummary3 = new byte[16];
    private byte DS_Summary_Status;
    private byte PostGenACPutDataStatus;
    private byte PreGenACPutDataStatus;
    /**
     * Starts null. Because Outcome makes this class Serializable, a non-null value must itself be
     * Serializable when this object is serialized.
     */
    private TornRecord tornRecord;

    /**
     * Does nothing beyond the field initializers, so a new object holds zero-filled arrays, zero
     * lengths and a null tornRecord.
     */
    public OutcomePayPass() {
    }

    public byte[] getOPS() {
        return OPS;
    }

    /**
     * Replaces the array reference rather than copying, so the caller and this object then share
     * one array.
     */
    public void setOPS(byte[] OPS) {
        this.OPS = OPS;
    }

    public byte[] getUIRD() {
        return UIRD;
    }

    public void setUIRD(byte[] UIRD) {
        this.UIRD = UIRD;
    }

    public byte[] getEI() {
        return EI;
    }

    public void setEI(byte[] EI) {
        this.EI = EI;
    }

    public byte getDDType() {
        return DDType;
    }

    public void setDDType(byte DDType) {
        this.DDType = DDType;
    }

    public byte[] getBalance_pg() {
        return this.balance_pg;
    }

    public void setBalance_pg(byte[] balance_pg) {
        this.balance_pg = balance_pg;
    }

    public byte[] getBalance_ag() {
        return this.balance_ag;
    }

    public void setBalance_ag(byte[] balance_ag) {
        this.balance_ag = balance_ag;
    }

    public int getDDCardLen_Track1() {
        return DDCardLen_Track1;
    }

    public void setDDCardLen_Track1(int DDCardLen_Track1) {
        this.DDCardLen_Track1 = DDCardLen_Track1;
    }

    public byte[] getDDCard_Track1() {
        return DDCard_Track1;
    }

    public void setDDCard_Track1(byte[] DDCard_Track1) {
        this.DDCard_Track1 = DDCard_Track1;
    }

    public int getDDCardLen_Track2() {
        return DDCardLen_Track2;
    }

    public void setDDCardLen_Track2(int DDCardLen_Track2) {
        this.DDCardLen_Track2 = DDCardLen_Track2;
    }

    public byte[] getDDCard_Track2() {
        return DDCard_Track2;
    }

    public void setDDCard_Track2(byte[] DDCard_Track2) {
        this.DDCard_Track2 = DDCard_Track2;
    }

    public int getDSSummary3Len() {
        return DSSummary3Len;
    }

    public void setDSSummary3Len(int DSSummary3Len) {
        this.DSSummary3Len = DSSummary3Len;
    }

    public byte[] getDSSummary3() {
        return DSSummary3;
    }

    public void setDSSummary3(byte[] DSSummary3) {
        this.DSSummary3 = DSSummary3;
    }

    public byte getDS_Summary_Status() {
        return DS_Summary_Status;
    }

    public void setDS_Summary_Status(byte DS_Summary_Status) {
        this.DS_Summary_Status = DS_Summary_Status;
    }

    public byte getPostGenACPutDataStatus() {
        return PostGenACPutDataStatus;
    }

    public void setPostGenACPutDataStatus(byte postGenACPutDataStatus) {
        PostGenACPutDataStatus = postGenACPutDataStatus;
    }

    public byte getPreGenACPutDataStatus() {
        return PreGenACPutDataStatus;
    }

    public void setPreGenACPutDataStatus(byte preGenACPutDataStatus) {
        PreGenACPutDataStatus = preGenACPutDataStatus;
    }

    public TornRecord getTornRecord() {
        return tornRecord;
    }

    public void setTornRecord(TornRecord tornRecord) {
        this.tornRecord = tornRecord;
    }
}
