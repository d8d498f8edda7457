/*
 * Holds one fixed-layout binary record of application settings and converts it to and from a flat
 * byte array through the StructInterface methods toBytes, size and toBean. Byte fields take one
 * byte each, array fields take their full allocated length, and each long is written and read
 * through CommonConvert into a 4-byte slot. size() sums those widths in the same order that
 * toBytes writes them and toBean reads them. With the array lengths declared here the record is
 * 636 bytes, already a multiple of 4, so no padding is added. Array setters copy into the existing
 * fixed-size arrays, while toBean replaces the arrays with fresh ones of the same length.
 */
package ru.fenvavo.aisino_a90lib.transform;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.CommonConvert;

/**
 * The declaration order of the fields below is also the serialized order, and each array's initial
 * length fixes its slot width. Changing either moves every later offset in toBytes, size and
 * toBean at once.
 */
public class EmvAppListVm implements StructInterface {

  /**
   * The 33-byte slot always goes out at full width. setAppName zero-fills whatever part the
   * caller's array does not cover.
   */
  public byte[] AppName = new byte[33];
  public byte[] AID = new byte[17];
  /**
   * AidLen is stored apart from the AID array and is not touched by setAID. A caller who shortens
   * the AID must also set this value.
   */
  public byte AidLen;
  public byte SelFlag;
  public byte Priority;
  public byte TargetPer;
  public byte MaxTargetPer;
  public byte FloorLimitCheck;
  public byte RandTransSel;
  public byte VelocityCheck;
  /**
   * The value is a Java long but takes only a 4-byte slot in the record, the same as Threshold,
   * EC_TermLimit and the three CL_ limits.
   */
  public long FloorLimit;
  public long Threshold;
  public byte[] TACDenial = new byte[6];
  public byte[] TACOnline = new byte[6];
  public byte[] TACDefault = new byte[6];
  public byte[] AcquierId = new byte[7];
  /**
   * dDOL and tDOL are 256 bytes each, so together they fill 512 of the record's 636 bytes whatever
   * their content.
   */
  public byte[] dDOL = new byte[256];
  public byte[] tDOL = new byte[256];
  public byte[] Version = new byte[3];
  public byte[] RiskManData = new byte[10];
  public byte EC_bTermLimitCheck;
  public long EC_TermLimit;
  public byte CL_bStatusCheck;
  public long CL_FloorLimit;
  public long CL_TransLimit;
  public long CL_CVMLimit;
  public byte TermQuali_byte2;
  public byte bOnlinePin;

  /**
   * The getters for array fields return the live field array, not a copy, so writes through the
   * returned reference change this record directly.
   */
  public byte[] getAppName() {
    return AppName;
  }

  /**
   * The setter copies min(destination length, source length) bytes after zeroing the whole
   * destination, so a short source leaves zero bytes at the tail and a long source is cut off. A
   * null argument throws NullPointerException when .length is read.
   */
  public void setAppName(byte[] appName) {
    int size = this.AppName.length > appName.length ? appName.length : this.AppName.length;
    ByteUtils.memset(this.AppName, (byte) 0, this.AppName.length);
    System.arraycopy(appName, 0, this.AppName, 0, size);
  }

  public byte[] getAID() {
    return AID;
  }

  /**
   * For example, a 7-byte AID gives size = 7. All 17 slot bytes are zeroed, bytes 0–6 are copied
   * in, and bytes 7–16 stay zero.
   */
  public void setAID(byte[] AID) {
    int size = this.AID.length > AID.length ? AID.length : this.AID.length;
    ByteUtils.memset(this.AID, (byte) 0, this.AID.length);
    System.arraycopy(AID, 0, this.AID, 0, size);
  }

  public byte getAidLen() {
    return AidLen;
  }

  public void setAidLen(byte aidLen) {
    AidLen = aidLen;
  }

  public byte getSelFlag() {
    return SelFlag;
  }

  public void setSelFlag(byte selFlag) {
    this.SelFlag = selFlag;
  }

  public byte getPriority() {
    return Priority;
  }

  public void setPriority(byte priority) {
    Priority = priority;
  }

  public byte getTargetPer() {
    return TargetPer;
  }

  public void setTargetPer(byte targetPer) {
    TargetPer = targetPer;
  }

  public byte getMaxTargetPer() {
    return MaxTargetPer;
  }

  public void setMaxTargetPer(byte maxTargetPer) {
    MaxTargetPer = maxTargetPer;
  }

  public byte getFloorLimitCheck() {
    return FloorLimitCheck;
  }

  public void setFloorLimitCheck(byte floorLimitCheck) {
    FloorLimitCheck = floorLimitCheck;
  }

  public byte getRandTransSel() {
    return RandTransSel;
  }

  public void setRandTransSel(byte randTransSel) {
    RandTransSel = randTransSel;
  }

  public byte getVelocityCheck() {
    return VelocityCheck;
  }

  public void setVelocityCheck(byte velocityCheck) {
    VelocityCheck = velocityCheck;
  }

  public long getFloorLimit() {
    return FloorLimit;
  }

  public void setFloorLimit(long floorLimit) {
    FloorLimit = floorLimit;
  }

  public long getThreshold() {
    return Threshold;
  }

  public void setThreshold(long threshold) {
    Threshold = threshold;
  }

  public byte[] getTACDenial() {
    return TACDenial;
  }

  /**
   * The three TAC setters share this pattern over their 6-byte slots. Passing 8 bytes keeps only
   * the first 6.
   */
  public void setTACDenial(byte[] TACDenial) {
    int size = this.TACDenial.length > TACDenial.length ? TACDenial.length : this.TACDenial.length;
    ByteUtils.memset(this.TACDenial, (byte) 0, this.TACDenial.length);
    System.arraycopy(TACDenial, 0, this.TACDenial, 0, size);
  }

  public byte[] getTACOnline() {
    return TACOnline;
  }

  public void setTACOnline(byte[] TACOnline) {
    int size = this.TACOnline.length > TACOnline.length ? TACOnline.length : this.TACOnline.length;
    ByteUtils.memset(this.TACOnline, (byte) 0, this.TACOnline.length);
    System.arraycopy(TACOnline, 0, this.TACOnline, 0, size);
  }

  public byte[] getTACDefault() {
    return TACDefault;
  }

  public void setTACDefault(byte[] TACDefault) {
    int size = this.TACDefault.length > TACDefault.length ? TACDefault.length : this.TACDefault.length;
    ByteUtils.memset(this.TACDefault, (byte) 0, this.TACDefault.length);
    System.arraycopy(TACDefault, 0, this.TACDefault, 0, size);
  }

  public byte[] getAcquierId() {
    return AcquierId;
  }

  public void setAcquierId(byte[] acquierId) {
    int size = this.AcquierId.length > acquierId.length ? acquierId.length : this.AcquierId.length;
    ByteUtils.memset(this.AcquierId, (byte) 0, this.AcquierId.length);
    System.arraycopy(acquierId, 0, this.AcquierId, 0, size);
  }

  public byte[] getdDOL() {
    return dDOL;
  }

  /**
   * The full 256-byte slot is cleared first, so a shorter list never leaves bytes from an earlier
   * longer one behind.
   */
  public void setdDOL(byte[] dDOL) {
    int size = this.dDOL.length > dDOL.length ? dDOL.length : this.dDOL.length;
    ByteUtils.memset(this.dDOL, (byte) 0, this.dDOL.length);
    System.arraycopy(dDOL, 0, this.dDOL, 0, size);
  }

  public byte[] gettDOL() {
    return tDOL;
  }

  public void settDOL(byte[] tDOL) {
    int size = this.tDOL.length > tDOL.length ? tDOL.length : this.tDOL.length;
    ByteUtils.memset(this.tDOL, (byte) 0, this.tDOL.length);
    System.arraycopy(tDOL, 0, this.tDOL, 0, size);
  }

  public byte[] getVersion() {
    return Version;
  }

  public void setVersion(byte[] version) {
    int size = this.Version.length > version.length ? version.length : this.Version.length;
    ByteUtils.memset(this.Version, (byte) 0, this.Version.length);
    System.arraycopy(version, 0, this.Version, 0, size);
  }

  public byte[] getRiskManData() {
    return RiskManData;
  }

  public void setRiskManData(byte[] riskManData) {
    int size = this.RiskManData.length > riskManData.length ? riskManData.length : this.RiskManData.length;
    ByteUtils.memset(this.RiskManData, (byte) 0, this.RiskManData.length);
    System.arraycopy(riskManData, 0, this.RiskManData, 0, size);
  }

  public byte getEC_bTermLimitCheck() {
    return EC_bTermLimitCheck;
  }

  public void setEC_bTermLimitCheck(byte EC_bTermLimitCheck) {
    this.EC_bTermLimitCheck = EC_bTermLimitCheck;
  }

  public long getEC_TermLimit() {
    return EC_TermLimit;
  }

  public void setEC_TermLimit(long EC_TermLimit) {
    this.EC_TermLimit = EC_TermLimit;
  }

  public byte getCL_bStatusCheck() {
    return CL_bStatusCheck;
  }

  public void setCL_bStatusCheck(byte CL_bStatusCheck) {
    this.CL_bStatusCheck = CL_bStatusCheck;
  }

  public long getCL_FloorLimit() {
    return CL_FloorLimit;
  }

  public void setCL_FloorLimit(long CL_FloorLimit) {
    this.CL_FloorLimit = CL_FloorLimit;
  }

  public long getCL_TransLimit() {
    return CL_TransLimit;
  }

  public void setCL_TransLimit(long CL_TransLimit) {
    this.CL_TransLimit = CL_TransLimit;
  }

  public long getCL_CVMLimit() {
    return CL_CVMLimit;
  }

  public void setCL_CVMLimit(long CL_CVMLimit) {
    this.CL_CVMLimit = CL_CVMLimit;
  }

  public byte getTermQuali_byte2() {
    return TermQuali_byte2;
  }

  public void setTermQuali_byte2(byte termQuali_byte2) {
    TermQuali_byte2 = termQuali_byte2;
  }

  public byte getbOnlinePin() {
    return bOnlinePin;
  }

  public void setbOnlinePin(byte bOnlinePin) {
    this.bOnlinePin = bOnlinePin;
  }

  /**
   * Writes each field into buf at a running offset in declaration order. The layout must match
   * size() and toBean exactly, or a round trip misplaces every field after the first mismatch.
   */
  @Override
  public byte[] toBytes() {

    // The buffer comes from size(), which already includes any alignment padding, and a new Java
    // array starts zero-filled.
    byte[] buf = new byte[size()];
    int offset = 0;

    // Array fields are copied straight from the field into buf. The tmp array made here is
    // replaced before it is used.
    byte[] tmp = new byte[AppName.length];
    System.arraycopy(AppName, 0, buf, offset, AppName.length);
    offset += AppName.length;

    tmp = new byte[AID.length];
    System.arraycopy(AID, 0, buf, offset, AID.length);
    offset += AID.length;

    // Each single-byte field is boxed into a 1-element array so it can go through the same
    // arraycopy-and-advance step as the wider fields.
    tmp = new byte[1];
    tmp[0] = AidLen;
    System.arraycopy(tmp, 0, buf, offset, tmp.length);
    offset += tmp.length;

    tmp = new byte[1];
    tmp[0] = SelFlag;
    System.arraycopy(tmp, 0, buf, offset, tmp.length);
    offset += tmp.length;

    tmp = new byte[1];
    tmp[0] = Priority;
    System.arraycopy(tmp, 0, buf, offset, tmp.length);
    offset += tmp.length;

    tmp = new byte[1];
    tmp[0] = TargetPer;
    System.arraycopy(tmp, 0, buf, offset, tmp.length);
    offset += tmp.length;

    tmp = new byte[1];
    tmp[0] = MaxTargetPer;
    System.arraycopy(tmp, 0, buf, offset, tmp.length);
    offset += tmp.length;

    tmp = new byte[1];
    tmp[0] = FloorLimitCheck;
    System.arraycopy(tmp, 0, buf, offset, tmp.length);
    offset += tmp.length;

    tmp = new byte[1];
    tmp[0] = RandTransSel;
    System.arraycopy(tmp, 0, buf, offset, tmp.length);
    offset += tmp.length;

    tmp = new byte[1];
    tmp[0] = VelocityCheck;
    System.arraycopy(tmp, 0, buf, offset, tmp.length);
    offset += tmp.length;

    // The offset moves by a fixed 4 here, not by tmp.length, so the next field starts where size()
    // and toBean expect it.
    tmp = CommonConvert.longToBytes(FloorLimit);
    System.arraycopy(tmp, 0, buf, offset, tmp.length);
    offset += 4;

    tmp = CommonConvert.longToBytes(Threshold);
    System.arraycopy(tmp, 0, buf, offset, tmp.length);
    offset += 4;

    tmp = new byte[TACDenial.length];
    System.arraycopy(TACDenial, 0, buf, offset, TACDenial.length);
    offset += TACDenial.length;

    tmp = new byte[TACOnline.length];
    System.arraycopy(TACOnline, 0, buf, offset, TACOnline.length);
    offset += TACOnline.length;

    tmp = new byte[TACDefault.length];
    System.arraycopy(TACDefault, 0, buf, offset, TACDefault.length);
    offset += TACDefault.length;

    tmp = new byte[AcquierId.length];
    System.arraycopy(AcquierId, 0, buf, offset, AcquierId.length);
    offset += AcquierId.length;

    tmp = new byte[dDOL.length];
    System.arraycopy(dDOL, 0, buf, offset, dDOL.length);
    offset += dDOL.length;

    tmp = new byte[tDOL.length];
    System.arraycopy(tDOL, 0, buf, offset, tDOL.length);
    offset += tDOL.length;

    tmp = new byte[Version.length];
    System.arraycopy(Version, 0, buf, offset, Version.length);
    offset += Version.length;

    tmp = new byte[RiskManData.length];
    System.arraycopy(RiskManData, 0, buf, offset, RiskManData.length);
    offset += RiskManData.length;

    tmp = new byte[1];
    tmp[0] = EC_bTermLimitCheck;
    System.arraycopy(tmp, 0, buf, offset, tmp.length);
    offset += tmp.length;

    // EC_TermLimit sits between two single-byte flags. At the default lengths it starts at offset
    // 617, after 616 bytes of earlier fields and the EC_bTermLimitCheck byte.
    tmp = CommonConvert.longToBytes(EC_TermLimit);
    System.arraycopy(tmp, 0, buf, offset, tmp.length);
    offset += 4;

    tmp = new byte[1];
    tmp[0] = CL_bStatusCheck;
    System.arraycopy(tmp, 0, buf, offset, tmp.length);
    offset += tmp.length;

    tmp = CommonConvert.longToBytes(CL_FloorLimit);
    System.arraycopy(tmp, 0, buf, offset, tmp.length);
    offset += 4;

    tmp = CommonConvert.longToBytes(CL_TransLimit);
    System.arraycopy(tmp, 0, buf, offset, tmp.length);
    offset += 4;

    tmp = CommonConvert.longToBytes(CL_CVMLimit);
    System.arraycopy(tmp, 0, buf, offset, tmp.length);
    offset += 4;

    tmp = new byte[1];
    tmp[0] = TermQuali_byte2;
    System.arraycopy(tmp, 0, buf, offset, tmp.length);
    offset += tmp.length;

    tmp = new byte[1];
    tmp[0] = bOnlinePin;
    System.arraycopy(tmp, 0, buf, offset, tmp.length);
    offset += tmp.length;

    // Rounds the offset up to the next multiple of 4 with zero bytes, the same rule size() uses.
    // At the default lengths offset is already 636, so this branch is skipped.
    if (offset % 4 != 0) {
      tmp = new byte[4 - offset % 4];
      System.arraycopy(tmp, 0, buf, offset, tmp.length);
      offset += tmp.length;
    }

    return buf;
  }

  /**
   * Computes the record length from the current array lengths plus fixed widths, then rounds up to
   * a multiple of 4. toBytes uses it to allocate the output buffer.
   */
  @Override
  public int size() {
    int offset = 0;

    // With the declared lengths the sum is 33 + 17 + 8 one-byte fields + 4 + 4 + 6 + 6 + 6 + 7 +
    // 256 + 256 + 3 + 10 + 1 + 4 + 1 + 4 + 4 + 4 + 1 + 1 = 636.
    offset = offset + AppName.length
        + AID.length
        + 1
        + 1
        + 1
        + 1
        + 1
        + 1
        + 1
        + 1
        + 4
        + 4
        + TACDenial.length
        + TACOnline.length
        + TACDefault.length
        + AcquierId.length
        + dDOL.length
        + tDOL.length
        + Version.length
        + RiskManData.length
        + 1
        + 4
        + 1
        + 4
        + 4
        + 4
        + 1
        + 1;

    // Example of the rounding: a total of 638 gives 638 % 4 = 2, so 2 is added for 640. For 636
    // nothing is added.
    if (offset % 4 != 0) {
      offset = offset + (4 - offset % 4);
    }

    return offset;
  }

  /**
   * Reads fields from data in the same order and widths that toBytes writes them. data must hold
   * at least the unpadded field bytes, 636 at the default lengths, or System.arraycopy throws
   * IndexOutOfBoundsException. Bytes past the last field are ignored.
   */
  @Override
  public void toBean(byte[] data) {
    int offset = 0;
    // Each array field gets a new array sized from its current length rather than being filled in
    // place. References obtained earlier from a getter no longer see the record after this call.
    byte[] tmp = new byte[AppName.length];
    System.arraycopy(data, offset, tmp, 0, tmp.length);
    AppName = tmp;
    offset += tmp.length;

    tmp = new byte[AID.length];
    System.arraycopy(data, offset, tmp, 0, tmp.length);
    AID = tmp;
    offset += tmp.length;

    tmp = new byte[1];
    System.arraycopy(data, offset, tmp, 0, tmp.length);
    // Single bytes are read through a 1-element temporary, mirroring the write side in toBytes.
    AidLen = tmp[0];
    offset += tmp.length;

    tmp = new byte[1];
    System.arraycopy(data, offset, tmp, 0, tmp.length);
    SelFlag = tmp[0];
    offset += tmp.length;

    tmp = new byte[1];
    System.arraycopy(data, offset, tmp, 0, tmp.length);
    Priority = tmp[0];
    offset += tmp.length;

    tmp = new byte[1];
    System.arraycopy(data, offset, tmp, 0, tmp.length);
    TargetPer = tmp[0];
    offset += tmp.length;

    tmp = new byte[1];
    System.arraycopy(data, offset, tmp, 0, tmp.length);
    MaxTargetPer = tmp[0];
    offset += tmp.length;

    tmp = new byte[1];
    System.arraycopy(data, offset, tmp, 0, tmp.length);
    FloorLimitCheck = tmp[0];
    offset += tmp.length;

    tmp = new byte[1];
    System.arraycopy(data, offset, tmp, 0, tmp.length);
    RandTransSel = tmp[0];
    offset += tmp.length;

    tmp = new byte[1];
    System.arraycopy(data, offset, tmp, 0, tmp.length);
    VelocityCheck = tmp[0];
    offset += tmp.length;

    // Longs are read from exactly 4 bytes, the slot width that toBytes and size() reserve, and
    // decoded with CommonConvert.bytesToLong.
    tmp = new byte[4];
    System.arraycopy(data, offset, tmp, 0, tmp.length);
    FloorLimit = CommonConvert.bytesToLong(tmp);
    offset += 4;

    tmp = new byte[4];
    System.arraycopy(data, offset, tmp, 0, tmp.length);
    Threshold = CommonConvert.bytesToLong(tmp);
    offset += 4;

    tmp = new byte[TACDenial.length];
    System.arraycopy(data, offset, tmp, 0, tmp.length);
    TACDenial = tmp;
    offset += tmp.length;

    tmp = new byte[TACOnline.length];
    System.arraycopy(data, offset, tmp, 0, tmp.length);
    TACOnline = tmp;
    offset += tmp.length;

    tmp = new byte[TACDefault.length];
    System.arraycopy(data, offset, tmp, 0, tmp.length);
    TACDefault = tmp;
    offset += tmp.length;

    tmp = new byte[AcquierId.length];
    System.arraycopy(data, offset, tmp, 0, tmp.length);
    AcquierId = tmp;
    offset += tmp.length;

    tmp = new byte[dDOL.length];
    System.arraycopy(data, offset, tmp, 0, tmp.length);
    dDOL = tmp;
    offset += tmp.length;

    tmp = new byte[tDOL.length];
    System.arraycopy(data, offset, tmp, 0, tmp.length);
    tDOL = tmp;
    offset += tmp.length;

    tmp = new byte[Version.length];
    System.arraycopy(data, offset, tmp, 0, tmp.length);
    Version = tmp;
    offset += tmp.length;

    // RiskManData is the last array field read. Its 10-byte slot ends at offset 616, after which
    // only single bytes and 4-byte longs remain.
    tmp = new byte[RiskManData.length];
    System.arraycopy(data, offset, tmp, 0, tmp.length);
    RiskManData = tmp;
    offset += tmp.length;

    tmp = new byte[1];
    System.arraycopy(data, offset, tmp, 0, tmp.length);
    EC_bTermLimitCheck = tmp[0];
    offset += tmp.length;

    tmp = new byte[4];
    System.arraycopy(data, offset, tmp, 0, tmp.length);
    EC_TermLimit = CommonConvert.bytesToLong(tmp);
    offset += 4;

    tmp = new byte[1];
    System.arraycopy(data, offset, tmp, 0, tmp.length);
    CL_bStatusCheck = tmp[0];
    offset += tmp.length;

    tmp = new byte[4];
    System.arraycopy(data, offset, tmp, 0, tmp.length);
    CL_FloorLimit = CommonConvert.bytesToLong(tmp);
    offset += 4;

    tmp = new byte[4];
    System.arraycopy(data, offset, tmp, 0, tmp.length);
    CL_TransLimit = CommonConvert.bytesToLong(tmp);
    offset += 4;

    tmp = new byte[4];
    System.arraycopy(data, offset, tmp, 0, tmp.length);
    CL_CVMLimit = CommonConvert.bytesToLong(tmp);
    offset += 4;

    tmp = new byte[1];
    System.arraycopy(data, offset, tmp, 0, tmp.length);
    TermQuali_byte2 = tmp[0];
    offset += tmp.length;

    // bOnlinePin is the final field at offset 635, so offset ends at 636. Any alignment padding
    // that toBytes added after it is not read.
    tmp = new byte[1];
    System.arraycopy(data, offset, tmp, 0, tmp.length);
    bOnlinePin = tmp[0];
    offset += tmp.length;
  }
}
