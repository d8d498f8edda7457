/*
 * Holds one application entry as a fixed-layout binary record and converts it to and from a byte
 * array. toBytes writes the fields in declaration order into a buffer whose length comes from
 * size(), and toBean reads them back in that same order, so the three methods must list the fields
 * identically: adding, removing or resizing a field means changing all three. Array fields keep
 * their declared lengths, because array setters copy into the existing arrays and toBean swaps in
 * new arrays of equal length. Each long takes four bytes in the record, and the 647 data bytes are
 * rounded up to 648 with trailing padding.
 */
package ru.fenvavo.aisino_a90lib.transform;

import com.melmerio.base.interfaces.StructInterface;
import com.melmerio.utils.ByteUtils;
import com.melmerio.utils.CommonConvert;

public class EmvCLAppList implements StructInterface {
    /**
     * A 33-byte buffer at record offset 0 (bytes 0..32). Its length is fixed here and read by
     * size(), toBytes and toBean, so changing it shifts every later offset.
     */
    private byte[] AppName = new byte[0x21]; /* Display Name */
    /**
     * A 17-byte buffer at offsets 33..49. The buffer is always written in full, whatever the real
     * identifier length is.
     */
    private byte[] AID = new byte[0x11];
    /**
     * A single byte at offset 50, kept apart from AID; nothing in this class derives it from the
     * AID contents.
     */
    private byte AidLen;

    /**
     * SelFlag through VelocityCheck are eight single bytes laid out back to back at offsets
     * 51..57, in declaration order.
     */
    private byte SelFlag;
    private byte Priority; /* for sort of final selection */
    private byte TargetPer; /* for random transactionselection */
    private byte MaxTargetPer; /* for random transactionselection */
    private byte FloorLimitCheck;
    private byte RandTransSel;
    private byte VelocityCheck;
    /**
     * Held as a long but given a four-byte slot in the record (offsets 58..61). The record is
     * packed, so this slot is not aligned to four; only the record's total length is rounded.
     */
    private long FloorLimit;
    /**
     * Four-byte slot at offsets 62..65, converted the same way as FloorLimit.
     */
    private long Threshold;
    /**
     * The three six-byte arrays sit back to back at offsets 66..71, 72..77 and 78..83.
     */
    private byte[] TACDenial = new byte[0x06];
    private byte[] TACOnline = new byte[0x06];
    private byte[] TACDefault = new byte[0x06];
    /**
     * Seven bytes at offsets 84..90.
     */
    private byte[] AcquierId = new byte[7];
    /**
     * At 256 bytes, the largest field; it spans offsets 91..346.
     */
    private byte[] dDOL = new byte[256];
    /**
     * 82 bytes at offsets 347..428.
     */
    private byte[] tDOL = new byte[0x52];

    /**
     * CL_bZeroAmtNoCheck through CL_bAppNotAllowed are seven single bytes at offsets 429..435.
     */
    private byte CL_bZeroAmtNoCheck;
    private byte CL_zeroAmtCheckOpt;
    private byte CL_bTransLimitCheck;
    private byte CL_bCVMLimitCheck;
    private byte CL_bFloorLimitCheck;
    private byte CL_bCLFloorLimit;
    private byte CL_bAppNotAllowed;
    /**
     * 17 bytes at offsets 436..452. They are still copied by toBytes and toBean, so the fields
     * after them keep their offsets and the bytes survive a read-then-write round trip.
     */
    private byte[] reserved_for_paywave = new byte[0x11];
    /**
     * Two bytes at offsets 453..454.
     */
    private byte[] MagStripeAVN= new byte[2];
    /**
     * KernelID through MagCVMCapabilityNoCVM are six single bytes at offsets 455..460.
     */
    private byte KernelID;
    private byte KernelConfig;
    private byte CVMCapabilityCVM;
    private byte CVMCapabilityNoCVM;
    private byte MagCVMCapabilityCVM;
    private byte MagCVMCapabilityNoCVM;
    /**
     * A raw four-byte array at offsets 461..464. Unlike the long-typed limits, it is copied byte
     * for byte with no numeric conversion.
     */
    private byte[] TransLimitODCVM = new byte[4];
    /**
     * A raw four-byte array at offsets 465..468.
     */
    private byte[] TransLimitNoODCVM = new byte[4];
    /**
     * 81 bytes at offsets 469..549.
     */
    private byte[] uDOL = new byte[0x51];
    private byte[] reserved_for_paypass = new byte[0x7];
    /**
     * 46 bytes at offsets 557..602, after the 7-byte array at 550..556.
     */
    private byte[] reserved_2 = new byte[0x2e];
    /**
     * Three bytes at 603..605. RiskManData then follows at 606..615.
     */
    private byte[] Version = new byte[3];
    private byte[] RiskManData = new byte[10];


    /**
     * A single byte at offset 616, directly followed by the four-byte EC_TermLimit slot at
     * 617..620.
     */
    private byte EC_bTermLimitCheck;
    private long EC_TermLimit;

    /**
     * A single byte at offset 621.
     */
    private byte CL_bStatusCheck;

    /**
     * Four-byte slot at 622..625. CL_TransLimit then takes 626..629 and CL_CVMLimit 630..633.
     */
    private long CL_FloorLimit;

    private long CL_TransLimit;

    private long CL_CVMLimit;

    /**
     * TermQuali_byte2, bOnlinePin and CL_TermQuali_byte1 are single bytes at offsets 634, 635 and
     * 636.
     */
    private byte TermQuali_byte2;

    private byte bOnlinePin;

    private byte CL_TermQuali_byte1;

    /**
     * Two bytes at 637..638, then CL_TransCurrCode at 639..640. Both are stored raw.
     */
    private byte[] CL_CountryCode = new byte[0x02];

    private byte[] CL_TransCurrCode = new byte[0x02];

    /**
     * Six bytes at 641..646, the last data in the record. The single padding byte at 647 follows
     * it.
     */
    private byte[] CL_LimitForNoTicket = new byte[6];

    /**
     * Serialises into a zero-filled buffer of size() bytes, with pos as the running write offset.
     * Every field advances pos by its slot width: an array's length, 1 for a byte, or 4 for a
     * long. The final pos must therefore equal size() for the returned array to contain no
     * unwritten gap.
     */
    @Override
    public byte[] toBytes() {
        // Taking the length from size() makes the buffer include the alignment padding from the
        // start. Java zero-fills new arrays, so any byte not written stays zero.
        byte[] bs = new byte[size()];
        int pos = 0;
        byte[] _AppName = new byte[AppName.length];
        // Array fields are copied whole at their fixed lengths, so a short value set through a
        // setter still takes the full slot; for example, AppName always moves pos from 0 to 33.
        System.arraycopy(AppName, 0, bs, pos, AppName.length);
        pos += AppName.length;

        byte[] _AID = new byte[AID.length];
        System.arraycopy(AID, 0, bs, pos, AID.length);
        pos += AID.length;

        // Single-byte fields are wrapped in one-element arrays so every field uses the same
        // copy-and-advance pattern; each one moves pos by exactly 1.
        byte[] bAidLen = new byte[]{AidLen};
        System.arraycopy(bAidLen, 0, bs, pos, bAidLen.length);
        pos += bAidLen.length;

        byte[] bSelFlag = new byte[]{SelFlag};
        System.arraycopy(bSelFlag, 0, bs, pos, bSelFlag.length);
        pos += bSelFlag.length;

        byte[] bPriority = new byte[]{Priority};
        System.arraycopy(bPriority, 0, bs, pos, bPriority.length);
        pos += bPriority.length;

        byte[] bTargetPer = new byte[]{TargetPer};
        System.arraycopy(bTargetPer, 0, bs, pos, bTargetPer.length);
        pos += bTargetPer.length;

        byte[] bMaxTargetPer = new byte[]{MaxTargetPer};
        System.arraycopy(bMaxTargetPer, 0, bs, pos, bMaxTargetPer.length);
        pos += bMaxTargetPer.length;

        byte[] bFloorLimitCheck = new byte[]{FloorLimitCheck};
        System.arraycopy(bFloorLimitCheck, 0, bs, pos, bFloorLimitCheck.length);
        pos += bFloorLimitCheck.length;

        byte[] bRandTransSel = new byte[]{RandTransSel};
        System.arraycopy(bRandTransSel, 0, bs, pos, bRandTransSel.length);
        pos += bRandTransSel.length;

        byte[] bVelocityCheck = new byte[]{VelocityCheck};
        System.arraycopy(bVelocityCheck, 0, bs, pos, bVelocityCheck.length);
        pos += bVelocityCheck.length;

        // The bytes from CommonConvert.longToBytes are copied in, and then pos advances by a fixed
        // 4 rather than by the returned length. The four-byte slot is what size() counts and what
        // toBean reads back with bytesToLong.
        byte[] bFloorLimit = CommonConvert.longToBytes(FloorLimit);
        System.arraycopy(bFloorLimit, 0, bs, pos, bFloorLimit.length);
        pos += 4;

        // The same four-byte slot rule as FloorLimit, here at offsets 62..65.
        byte[] bThreshold = CommonConvert.longToBytes(Threshold);
        System.arraycopy(bThreshold, 0, bs, pos, bThreshold.length);
        pos += 4;

        byte[] _TACDenial = new byte[TACDenial.length];
        System.arraycopy(TACDenial, 0, bs, pos, TACDenial.length);
        pos += TACDenial.length;

        byte[] _TACOnline = new byte[TACOnline.length];
        System.arraycopy(TACOnline, 0, bs, pos, TACOnline.length);
        pos += TACOnline.length;

        byte[] _TACDefault = new byte[TACDefault.length];
        System.arraycopy(TACDefault, 0, bs, pos, TACDefault.length);
        pos += TACDefault.length;

        byte[] _AcquierId = new byte[AcquierId.length];
        System.arraycopy(AcquierId, 0, bs, pos, AcquierId.length);
        pos += AcquierId.length;

        byte[] _dDOL = new byte[dDOL.length];
        System.arraycopy(dDOL, 0, bs, pos, dDOL.length);
        pos += dDOL.length;

        byte[] _tDOL = new byte[tDOL.length];
        System.arraycopy(tDOL, 0, bs, pos, tDOL.length);
        pos += tDOL.length;

        // The seven CL_ flag bytes that follow go out in declaration order, taking pos from 429 to
        // 436.
        byte[] bCL_bZeroAmtNoCheck = new byte[]{CL_bZeroAmtNoCheck};
        System.arraycopy(bCL_bZeroAmtNoCheck, 0, bs, pos, bCL_bZeroAmtNoCheck.length);
        pos += bCL_bZeroAmtNoCheck.length;

        byte[] bCL_zeroAmtCheckOpt = new byte[]{CL_zeroAmtCheckOpt};
        System.arraycopy(bCL_zeroAmtCheckOpt, 0, bs, pos, bCL_zeroAmtCheckOpt.length);
        pos += bCL_zeroAmtCheckOpt.length;

        byte[] bCL_bTransLimitCheck = new byte[]{CL_bTransLimitCheck};
        System.arraycopy(bCL_bTransLimitCheck, 0, bs, pos, bCL_bTransLimitCheck.length);
        pos += bCL_bTransLimitCheck.length;

        byte[] bCL_bCVMLimitCheck = new byte[]{CL_bCVMLimitCheck};
        System.arraycopy(bCL_bCVMLimitCheck, 0, bs, pos, bCL_bCVMLimitCheck.length);
        pos += bCL_bCVMLimitCheck.length;

        byte[] bCL_bFloorLimitCheck = new byte[]{CL_bFloorLimitCheck};
        System.arraycopy(bCL_bFloorLimitCheck, 0, bs, pos, bCL_bFloorLimitCheck.length);
        pos += bCL_bFloorLimitCheck.length;

        byte[] bCL_bCLFloorLimit = new byte[]{CL_bCLFloorLimit};
        System.arraycopy(bCL_bCLFloorLimit, 0, bs, pos, bCL_bCLFloorLimit.length);
        pos += bCL_bCLFloorLimit.length;


        byte[] bCL_bAppNotAllowed = new byte[]{CL_bAppNotAllowed};
        System.arraycopy(bCL_bAppNotAllowed, 0, bs, pos, bCL_bAppNotAllowed.length);
        pos += bCL_bAppNotAllowed.length;

        // Reserved bytes are written exactly as held, so a record loaded by toBean and written
        // again keeps them unchanged.
        byte[] _reserved_for_paywave = new byte[reserved_for_paywave.length];
        System.arraycopy(reserved_for_paywave, 0, bs, pos, reserved_for_paywave.length);
        pos += reserved_for_paywave.length;

        byte[] _MagStripeAVN = new byte[MagStripeAVN.length];
        System.arraycopy(MagStripeAVN, 0, bs, pos, MagStripeAVN.length);
        pos += MagStripeAVN.length;

        byte[] bKernelID = new byte[]{KernelID};
        System.arraycopy(bKernelID, 0, bs, pos, bKernelID.length);
        pos += bKernelID.length;

        byte[] bKernelConfig= new byte[]{KernelConfig};
        System.arraycopy(bKernelConfig, 0, bs, pos, bKernelConfig.length);
        pos += bKernelConfig.length;

        byte[] bCVMCapabilityCVM = new byte[]{CVMCapabilityCVM};
        System.arraycopy(bCVMCapabilityCVM, 0, bs, pos, bCVMCapabilityCVM.length);
        pos += bCVMCapabilityCVM.length;

        byte[] bCVMCapabilityNoCVM = new byte[]{CVMCapabilityNoCVM};
        System.arraycopy(bCVMCapabilityNoCVM, 0, bs, pos, bCVMCapabilityNoCVM.length);
        pos += bCVMCapabilityNoCVM.length;

        byte[] bMagCVMCapabilityCVM = new byte[]{MagCVMCapabilityCVM};
        System.arraycopy(bMagCVMCapabilityCVM, 0, bs, pos, bMagCVMCapabilityCVM.length);
        pos += bMagCVMCapabilityCVM.length;

        byte[] bMagCVMCapabilityNoCVM = new byte[]{MagCVMCapabilityNoCVM};
        System.arraycopy(bMagCVMCapabilityNoCVM, 0, bs, pos, bMagCVMCapabilityNoCVM.length);
        pos += bMagCVMCapabilityNoCVM.length;

        // These limits are already byte arrays, so they are copied as is; pos moves 461 to 465,
        // then 465 to 469.
        byte[] _TransLimitODCVM = new byte[TransLimitODCVM.length];
        System.arraycopy(TransLimitODCVM, 0, bs, pos, TransLimitODCVM.length);
        pos += TransLimitODCVM.length;

        byte[] _TransLimitNoODCVM = new byte[TransLimitNoODCVM.length];
        System.arraycopy(TransLimitNoODCVM, 0, bs, pos, TransLimitNoODCVM.length);
        pos += TransLimitNoODCVM.length;

        byte[] _uDOL = new byte[uDOL.length];
        System.arraycopy(uDOL, 0, bs, pos, uDOL.length);
        pos += uDOL.length;

        byte[] _reserved_for_paypass = new byte[reserved_for_paypass.length];
        System.arraycopy(reserved_for_paypass, 0, bs, pos, reserved_for_paypass.length);
        pos += reserved_for_paypass.length;

        byte[] _reserved_2 = new byte[reserved_2.length];
        System.arraycopy(reserved_2, 0, bs, pos, reserved_2.length);
        pos += reserved_2.length;

        byte[] _Version = new byte[Version.length];
        System.arraycopy(Version, 0, bs, pos, Version.length);
        pos += Version.length;

        byte[] _RiskManData = new byte[RiskManData.length];
        System.arraycopy(RiskManData, 0, bs, pos, RiskManData.length);
        pos += RiskManData.length;

        // From here the layout continues past RiskManData at offset 616. This flag byte is
        // followed by the four-byte EC_TermLimit slot.
        byte[] bEC_bTermLimitCheck = new byte[]{EC_bTermLimitCheck};
        System.arraycopy(bEC_bTermLimitCheck, 0, bs, pos, bEC_bTermLimitCheck.length);
        pos += bEC_bTermLimitCheck.length;

        // The long is narrowed to the four-byte slot at 617..620, as with FloorLimit.
        byte[] bEC_TermLimit = CommonConvert.longToBytes(EC_TermLimit);
        System.arraycopy(bEC_TermLimit, 0, bs, pos, bEC_TermLimit.length);
        pos += 4;

        byte[] bCL_bStatusCheck= new byte[]{CL_bStatusCheck};
        System.arraycopy(bCL_bStatusCheck, 0, bs, pos, bCL_bStatusCheck.length);
        pos += bCL_bStatusCheck.length;

        // The three CL_ limits each take four bytes at 622, 626 and 630, so pos ends at 634.
        byte[] bCL_FloorLimit = CommonConvert.longToBytes(CL_FloorLimit);
        System.arraycopy(bCL_FloorLimit, 0, bs, pos, bCL_FloorLimit.length);
        pos += 4;

        byte[] bCL_TransLimit = CommonConvert.longToBytes(CL_TransLimit);
        System.arraycopy(bCL_TransLimit, 0, bs, pos, bCL_TransLimit.length);
        pos += 4;

        byte[] bCL_CVMLimit = CommonConvert.longToBytes(CL_CVMLimit);
        System.arraycopy(bCL_CVMLimit, 0, bs, pos, bCL_CVMLimit.length);
        pos += 4;

        byte[] bTermQuali_byte2 = new byte[]{TermQuali_byte2};
        System.arraycopy(bTermQuali_byte2, 0, bs, pos, bTermQuali_byte2.length);
        pos += bTermQuali_byte2.length;


        // The local array has the same name as the field, which is why the field is read through
        // this.
        byte[] bOnlinePin = new byte[]{this.bOnlinePin};
        System.arraycopy(bOnlinePin, 0, bs, pos, bOnlinePin.length);
        pos += bOnlinePin.length;

        byte[] bCL_TermQuali_byte1 = new byte[]{this.CL_TermQuali_byte1};
        System.arraycopy(bCL_TermQuali_byte1, 0, bs, pos, bCL_TermQuali_byte1.length);
        pos += bCL_TermQuali_byte1.length;

        // The country and currency codes are copied as raw two-byte arrays, with no numeric
        // conversion.
        byte[] bCL_CountryCode = new byte[CL_CountryCode.length];
        System.arraycopy(CL_CountryCode, 0, bs, pos, CL_CountryCode.length);
        pos += CL_CountryCode.length;

        byte[] bCL_TransCurrCode = new byte[CL_TransCurrCode.length];
        System.arraycopy(CL_TransCurrCode, 0, bs, pos, CL_TransCurrCode.length);
        pos += CL_TransCurrCode.length;

        // After this last field pos is 647 with the current field sizes.
        byte[] bCL_LimitForNoTicket = new byte[CL_LimitForNoTicket.length];
        System.arraycopy(CL_LimitForNoTicket, 0, bs, pos, CL_LimitForNoTicket.length);
        pos += CL_LimitForNoTicket.length;


        // This pads the record up to a multiple of four, matching the rounding in size(). Worked
        // example: pos is 647, 647 % 4 is 3, so one byte is added and pos becomes 648, equal to
        // bs.length.
        if ((pos % 4) != 0) {
            byte[] b = new byte[4 - pos % 4];
            // This copies zeros over bytes that are already zero in the fresh buffer. Its visible
            // effect is the pos advance, which ends exactly at the buffer's end.
            System.arraycopy(b, 0, bs, pos, b.length);
            pos += b.length;
        }
        return bs;
    }

    /**
     * Returns the record length by summing each slot width in the same order toBytes writes them,
     * using 1 per byte field and 4 per long. With the current arrays the sum is 647, which is then
     * rounded up to 648.
     */
    @Override
    public int size() {
        // Every term here must stay in step with toBytes and toBean. A term missing or added in
        // just one place shifts all later offsets, and writes past the allocated buffer make
        // System.arraycopy throw.
        int i = AppName.length  +
                AID.length  +
                1  +
                1  +
                1  +
                1  +
                1  +
                1  +
                1  +
                1  +
                4  +
                4  +
                TACDenial.length  +
                TACOnline.length  +
                TACDefault.length  +
                AcquierId.length  +
                dDOL.length  +
                tDOL.length  +
                1   +
                1  +
                1  +
                1  +
                1   +
                1   +
                1   +
                reserved_for_paywave.length  +
                MagStripeAVN.length  +
                1  +
                1  +
                1  +
                1  +
                1  +
                1  +
                TransLimitODCVM.length  +
                TransLimitNoODCVM.length  +
                uDOL.length  +
                reserved_for_paypass.length  +
                reserved_2.length  +
                Version.length  +
                RiskManData.length   +
                1  +
                4   +
                1  +
                4  +
                4   +
                4  +
                1   +
                1  +
                1         +
                CL_CountryCode.length  +
                CL_TransCurrCode.length  +
                CL_LimitForNoTicket.length;
        // Rounds the total up to the next multiple of four; a total already divisible by four is
        // returned unchanged. Example: 647 leaves remainder 3, so 1 is added, giving 648.
        if ((i % 4) != 0) {
            // Only the array's length is used, giving the padding count 4 - i % 4, which is 1, 2
            // or 3.
            byte[] b = new byte[4 - i % 4];
            return i + b.length;
        }
        return i;
    }

    /**
     * Fills every field from bs, reading the same layout toBytes writes. bs needs at least 647
     * bytes, because the trailing padding byte is never read; a shorter array makes
     * System.arraycopy throw IndexOutOfBoundsException partway through, leaving the fields before
     * that point already overwritten. A null bs throws NullPointerException at the first copy.
     */
    @Override
    public void toBean(byte[] bs) {
        int pos = 0;
        // Each array field gets a fresh array of its current length rather than being filled in
        // place. The layout stays fixed, but any array obtained earlier from a getter is no longer
        // the one the object holds.
        byte[] _AppName = new byte[AppName.length];
        System.arraycopy(bs, pos, _AppName, 0, _AppName.length);
        pos += _AppName.length;
        AppName = _AppName;

        byte[] _AID = new byte[AID.length];
        System.arraycopy(bs, pos, _AID, 0, _AID.length);
        pos += _AID.length;
        AID = _AID;

        // Single-byte fields are read through one-element arrays, so each advances pos by exactly
        // 1, mirroring toBytes.
        byte[] bAidLen = new byte[1];
        System.arraycopy(bs, pos, bAidLen, 0, bAidLen.length);
        pos += bAidLen.length;
        AidLen = bAidLen[0];

        byte[] bSelFlag = new byte[1];
        System.arraycopy(bs, pos, bSelFlag, 0, bSelFlag.length);
        pos += bSelFlag.length;
        SelFlag = bSelFlag[0];

        byte[] bPriority = new byte[1];
        System.arraycopy(bs, pos, bPriority, 0, bPriority.length);
        pos += bPriority.length;
        Priority = bPriority[0];

        byte[] bTargetPer = new byte[1];
        System.arraycopy(bs, pos, bTargetPer, 0, bTargetPer.length);
        pos += bTargetPer.length;
        TargetPer = bTargetPer[0];

        byte[] bMaxTargetPer = new byte[1];
        System.arraycopy(bs, pos, bMaxTargetPer, 0, bMaxTargetPer.length);
        pos += bMaxTargetPer.length;
        MaxTargetPer = bMaxTargetPer[0];

        byte[] bFloorLimitCheck = new byte[1];
        System.arraycopy(bs, pos, bFloorLimitCheck, 0, bFloorLimitCheck.length);
        pos += bFloorLimitCheck.length;
        FloorLimitCheck = bFloorLimitCheck[0];

        byte[] bRandTransSel = new byte[1];
        System.arraycopy(bs, pos, bRandTransSel, 0, bRandTransSel.length);
        pos += bRandTransSel.length;
        RandTransSel = bRandTransSel[0];

        byte[] bVelocityCheck = new byte[1];
        System.arraycopy(bs, pos, bVelocityCheck, 0, bVelocityCheck.length);
        pos += bVelocityCheck.length;
        VelocityCheck = bVelocityCheck[0];

        // Each long is rebuilt from exactly four bytes with CommonConvert.bytesToLong. FloorLimit
        // comes from offsets 58..61.
        byte[] bFloorLimit = new byte[4];
        System.arraycopy(bs, pos, bFloorLimit, 0, bFloorLimit.length);
        pos += bFloorLimit.length;
        FloorLimit = CommonConvert.bytesToLong(bFloorLimit);

        // Threshold is rebuilt from the four bytes at offsets 62..65, like FloorLimit.
        byte[] bThreshold= new byte[4];
        System.arraycopy(bs, pos, bThreshold, 0, bThreshold.length);
        pos += bThreshold.length;
        Threshold = CommonConvert.bytesToLong(bThreshold);

        // The three six-byte arrays are read from offsets 66, 72 and 78.
        byte[] _TACDenial  = new byte[TACDenial.length];
        System.arraycopy(bs, pos, _TACDenial , 0, _TACDenial.length);
        pos += _TACDenial.length;
        TACDenial = _TACDenial;

        byte[] _TACOnline  = new byte[TACOnline.length];
        System.arraycopy(bs, pos, _TACOnline , 0, _TACOnline.length);
        pos += _TACOnline.length;
        TACOnline = _TACOnline;

        byte[] _TACDefault  = new byte[TACDefault.length];
        System.arraycopy(bs, pos, _TACDefault , 0, _TACDefault.length);
        pos += _TACDefault.length;
        TACDefault = _TACDefault;

        byte[] _AcquierId  = new byte[AcquierId.length];
        System.arraycopy(bs, pos, _AcquierId , 0, _AcquierId.length);
        pos += _AcquierId.length;
        AcquierId = _AcquierId;

        // dDOL is read in full (256 bytes) whatever its content, so pos moves from 91 to 347.
        byte[] _dDOL  = new byte[dDOL.length];
        System.arraycopy(bs, pos, _dDOL , 0, _dDOL.length);
        pos += _dDOL.length;
        dDOL = _dDOL;

        byte[] _tDOL  = new byte[tDOL.length];
        System.arraycopy(bs, pos, _tDOL , 0, _tDOL.length);
        pos += _tDOL.length;
        tDOL = _tDOL;

        // The seven CL_ flag bytes are read from offsets 429..435, in the order toBytes writes
        // them.
        byte[] bCL_bZeroAmtNoCheck = new byte[1];
        System.arraycopy(bs, pos, bCL_bZeroAmtNoCheck, 0, bCL_bZeroAmtNoCheck.length);
        pos += bCL_bZeroAmtNoCheck.length;
        CL_bZeroAmtNoCheck = bCL_bZeroAmtNoCheck[0];

        byte[] bCL_zeroAmtCheckOpt = new byte[1];
        System.arraycopy(bs, pos, bCL_zeroAmtCheckOpt, 0, bCL_zeroAmtCheckOpt.length);
        pos += bCL_zeroAmtCheckOpt.length;
        CL_zeroAmtCheckOpt = bCL_zeroAmtCheckOpt[0];

        byte[] bCL_bTransLimitCheck = new byte[1];
        System.arraycopy(bs, pos, bCL_bTransLimitCheck, 0, bCL_bTransLimitCheck.length);
        pos += bCL_bTransLimitCheck.length;
        CL_bTransLimitCheck = bCL_bTransLimitCheck[0];

        byte[] bCL_bCVMLimitCheck = new byte[1];
        System.arraycopy(bs, pos, bCL_bCVMLimitCheck, 0, bCL_bCVMLimitCheck.length);
        pos += bCL_bCVMLimitCheck.length;
        CL_bCVMLimitCheck = bCL_bCVMLimitCheck[0];

        byte[] bCL_bFloorLimitCheck = new byte[1];
        System.arraycopy(bs, pos, bCL_bFloorLimitCheck, 0, bCL_bFloorLimitCheck.length);
        pos += bCL_bFloorLimitCheck.length;
        CL_bFloorLimitCheck = bCL_bFloorLimitCheck[0];

        byte[] bCL_bCLFloorLimit = new byte[1];
        System.arraycopy(bs, pos, bCL_bCLFloorLimit, 0, bCL_bCLFloorLimit.length);
        pos += bCL_bCLFloorLimit.length;
        CL_bCLFloorLimit = bCL_bCLFloorLimit[0];

        byte[] bCL_bAppNotAllowed = new byte[1];
        System.arraycopy(bs, pos, bCL_bAppNotAllowed, 0, bCL_bAppNotAllowed.length);
        pos += bCL_bAppNotAllowed.length;
        CL_bAppNotAllowed = bCL_bAppNotAllowed[0];

        // Reserved bytes are kept as read, so a later toBytes writes them back unchanged.
        byte[] _reserved_for_paywave  = new byte[reserved_for_paywave.length];
        System.arraycopy(bs, pos, _reserved_for_paywave , 0, _reserved_for_paywave.length);
        pos += _reserved_for_paywave.length;
        reserved_for_paywave = _reserved_for_paywave;

        byte[] _MagStripeAVN = new byte[MagStripeAVN.length];
        System.arraycopy(bs, pos, _MagStripeAVN, 0, _MagStripeAVN.length);
        pos += _MagStripeAVN.length;
        MagStripeAVN = _MagStripeAVN;

        byte[] bKernelID = new byte[1];
        System.arraycopy(bs, pos, bKernelID, 0, bKernelID.length);
        pos += bKernelID.length;
        KernelID = bKernelID[0];

        byte[] bKernelConfig= new byte[1];
        System.arraycopy(bs, pos, bKernelConfig, 0, bKernelConfig.length);
        pos += bKernelConfig.length;
        KernelConfig = bKernelConfig[0];

        byte[] bCVMCapabilityCVM = new byte[1];
        System.arraycopy(bs, pos, bCVMCapabilityCVM, 0, bCVMCapabilityCVM.length);
        pos += bCVMCapabilityCVM.length;
        CVMCapabilityCVM = bCVMCapabilityCVM[0];

        byte[] bCVMCapabilityNoCVM = new byte[1];
        System.arraycopy(bs, pos, bCVMCapabilityNoCVM, 0, bCVMCapabilityNoCVM.length);
        pos += bCVMCapabilityNoCVM.length;
        CVMCapabilityNoCVM = bCVMCapabilityNoCVM[0];

        byte[] bMagCVMCapabilityCVM = new byte[1];
        System.arraycopy(bs, pos, bMagCVMCapabilityCVM, 0, bMagCVMCapabilityCVM.length);
        pos += bMagCVMCapabilityCVM.length;
        MagCVMCapabilityCVM = bMagCVMCapabilityCVM[0];

        byte[] bMagCVMCapabilityNoCVM = new byte[1];
        System.arraycopy(bs, pos, bMagCVMCapabilityNoCVM, 0, bMagCVMCapabilityNoCVM.length);
        pos += bMagCVMCapabilityNoCVM.length;
        MagCVMCapabilityNoCVM = bMagCVMCapabilityNoCVM[0];

        // Read as raw four-byte arrays, with no conversion to a number.
        byte[] _TransLimitODCVM = new byte[TransLimitODCVM.length];
        System.arraycopy(bs, pos, _TransLimitODCVM , 0, _TransLimitODCVM.length);
        pos += _TransLimitODCVM.length;
        TransLimitODCVM = _TransLimitODCVM;

        byte[] _TransLimitNoODCVM = new byte[TransLimitNoODCVM.length];
        System.arraycopy(bs, pos, _TransLimitNoODCVM , 0, _TransLimitNoODCVM.length);
        pos += _TransLimitNoODCVM.length;
        TransLimitNoODCVM = _TransLimitNoODCVM;

        byte[] _uDOL  = new byte[uDOL.length];
        System.arraycopy(bs, pos, _uDOL , 0, _uDOL.length);
        pos += _uDOL.length;
        uDOL = _uDOL;

        byte[] _reserved_for_paypass  = new byte[reserved_for_paypass.length];
        System.arraycopy(bs, pos, _reserved_for_paypass , 0, _reserved_for_paypass.length);
        pos += _reserved_for_paypass.length;
        reserved_for_paypass = _reserved_for_paypass;

        byte[] _reserved_2  = new byte[reserved_2.length];
        System.arraycopy(bs, pos, _reserved_2 , 0, _reserved_2.length);
        pos += _reserved_2.length;
        reserved_2 = _reserved_2;

        byte[] _Version  = new byte[Version.length];
        System.arraycopy(bs, pos, _Version , 0, _Version.length);
        pos += _Version.length;
        Version = _Version;

        byte[] _RiskManData  = new byte[RiskManData.length];
        System.arraycopy(bs, pos, _RiskManData , 0, _RiskManData.length);
        pos += _RiskManData.length;
        RiskManData = _RiskManData;


        // Reading resumes at offset 616, right after RiskManData.
        byte[] bEC_bTermLimitCheck = new byte[1];
        System.arraycopy(bs, pos, bEC_bTermLimitCheck, 0, bEC_bTermLimitCheck.length);
        pos += bEC_bTermLimitCheck.length;
        EC_bTermLimitCheck = bEC_bTermLimitCheck[0];

        // Four bytes from 617..620 are turned back into a long, as with the other limits.
        byte[] bEC_TermLimit = new byte[4];
        System.arraycopy(bs, pos, bEC_TermLimit, 0, bEC_TermLimit.length);
        pos += bEC_TermLimit.length;
        EC_TermLimit = CommonConvert.bytesToLong(bEC_TermLimit);

        byte[] bCL_bStatusCheck= new byte[1];
        System.arraycopy(bs, pos, bCL_bStatusCheck, 0, bCL_bStatusCheck.length);
        pos += bCL_bStatusCheck.length;
        CL_bStatusCheck = bCL_bStatusCheck[0];

        // CL_FloorLimit, CL_TransLimit and CL_CVMLimit come from 622, 626 and 630, four bytes
        // each.
        byte[] bCL_FloorLimit = new byte[4];
        System.arraycopy(bs, pos, bCL_FloorLimit, 0, bCL_FloorLimit.length);
        pos += bCL_FloorLimit.length;
        CL_FloorLimit = CommonConvert.bytesToLong(bCL_FloorLimit);

        byte[] bCL_TransLimit = new byte[4];
        System.arraycopy(bs, pos, bCL_TransLimit, 0, bCL_TransLimit.length);
        pos += bCL_TransLimit.length;
        CL_TransLimit = CommonConvert.bytesToLong(bCL_TransLimit);

        byte[] bCL_CVMLimit = new byte[4];
        System.arraycopy(bs, pos, bCL_CVMLimit, 0, bCL_CVMLimit.length);
        pos += bCL_CVMLimit.length;
        CL_CVMLimit = CommonConvert.bytesToLong(bCL_CVMLimit);

        byte[] bTermQuali_byte2 = new byte[1];
        System.arraycopy(bs, pos, bTermQuali_byte2, 0, bTermQuali_byte2.length);
        pos += bTermQuali_byte2.length;
        TermQuali_byte2 = bTermQuali_byte2[0];

        // The local array has the field's name, so the field is assigned through this.
        byte[] bOnlinePin= new byte[1];
        System.arraycopy(bs, pos, bOnlinePin, 0, bOnlinePin.length);
        pos += bOnlinePin.length;
        this.bOnlinePin = bOnlinePin[0];

        byte[] bCL_TermQuali_byte1 = new byte[1];
        System.arraycopy(bs, pos, bCL_TermQuali_byte1, 0, bCL_TermQuali_byte1.length);
        pos += bCL_TermQuali_byte1.length;
        CL_TermQuali_byte1 = bCL_TermQuali_byte1[0];

        // The country code is read from offsets 637..638, and the currency code follows at
        // 639..640.
        byte[] _CL_CountryCode = new byte[CL_CountryCode.length];
        System.arraycopy(bs, pos, _CL_CountryCode , 0, _CL_CountryCode.length);
        pos += _CL_CountryCode.length;
        CL_CountryCode = _CL_CountryCode;

        byte[] _CL_TransCurrCode = new byte[CL_TransCurrCode.length];
        System.arraycopy(bs, pos, _CL_TransCurrCode , 0, _CL_TransCurrCode.length);
        pos += _CL_TransCurrCode.length;
        CL_TransCurrCode = _CL_TransCurrCode;

        // This is the last read; pos ends at 647, and the padding byte at 647, if present, is
        // ignored.
        byte[] _CL_LimitForNoTicket = new byte[CL_LimitForNoTicket.length];
        System.arraycopy(bs, pos, _CL_LimitForNoTicket , 0, _CL_LimitForNoTicket.length);
        pos += _CL_LimitForNoTicket.length;
        CL_LimitForNoTicket = _CL_LimitForNoTicket;

    }

    /**
     * Returns the internal array, not a copy, so writing into the result changes what toBytes
     * emits. After a later toBean, the returned array is no longer the one the object holds.
     */
    public byte[] getAppName() {
        return AppName;
    }

    /**
     * Fills the whole 33-byte field via ByteUtils.memset with 0, then copies min(input length, 33)
     * bytes from the start of the input. A 40-byte input is cut to its first 33 bytes; a 5-byte
     * input fills bytes 0..4 and leaves 5..32 as memset left them. A null input throws at its
     * .length.
     */
    public void setAppName(byte[] AppName) {
        int len = AppName.length > this.AppName.length ? this.AppName.length: AppName.length;
        ByteUtils.memset(this.AppName,0, this.AppName.length);
        System.arraycopy(AppName,0,this.AppName, 0, len);
    }

    public byte[] getAID() {
        return AID;
    }

    /**
     * Copies at most 17 bytes into the fixed AID buffer, after the memset pass over the whole
     * field. AidLen is not changed here, so it has to be set separately.
     */
    public void setAID(byte[] AID) {
        int len = AID.length > this.AID.length ? this.AID.length: AID.length;
        ByteUtils.memset(this.AID,0, this.AID.length);
        System.arraycopy(AID,0,this.AID, 0, len);
    }

    public byte getAidLen() {
        return AidLen;
    }

    /**
     * Stored as given; nothing checks it against the bytes held in AID.
     */
    public void setAidLen(byte AidLen) {
        this.AidLen = AidLen;
    }

    public byte getSelFlag() {
        return SelFlag;
    }

    public void setSelFlag(byte selFlag) {
        SelFlag = selFlag;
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

    /**
     * Returns the full long as set or as rebuilt from four bytes by toBean.
     */
    public long getFloorLimit() {
        return FloorLimit;
    }

    /**
     * Stored unchanged as a long. Only toBytes narrows it, into the four-byte slot at offsets
     * 58..61.
     */
    public void setFloorLimit(long floorLimit) {
        FloorLimit = floorLimit;
    }

    public long getThreshold() {
        return Threshold;
    }

    /**
     * Like FloorLimit, stored unchanged here and narrowed only by toBytes, into offsets 62..65.
     */
    public void setThreshold(long threshold) {
        Threshold = threshold;
    }

    public byte[] getTACDenial() {
        return TACDenial;
    }

    /**
     * Same memset-then-copy pattern as setAppName, capped at the six-byte field; a longer input
     * keeps its first six bytes.
     */
    public void setTACDenial(byte[] TACDenial) {
        int len = TACDenial.length > this.TACDenial.length ? this.TACDenial.length: TACDenial.length;
        ByteUtils.memset(this.TACDenial,0, this.TACDenial.length);
        System.arraycopy(TACDenial,0,this.TACDenial, 0, len);
    }

    public byte[] getTACOnline() {
        return TACOnline;
    }

    /**
     * Capped at six bytes like the other TAC setters; the field stays six bytes long, so size()
     * does not change.
     */
    public void setTACOnline(byte[] TACOnline) {
        int len = TACOnline.length > this.TACOnline.length ? this.TACOnline.length: TACOnline.length;
        ByteUtils.memset(this.TACOnline,0, this.TACOnline.length);
        System.arraycopy(TACOnline,0,this.TACOnline, 0, len);
    }

    public byte[] getTACDefault() {
        return TACDefault;
    }

    public void setTACDefault(byte[] TACDefault) {
        int len = TACDefault.length > this.TACDefault.length ? this.TACDefault.length: TACDefault.length;
        ByteUtils.memset(this.TACDefault,0, this.TACDefault.length);
        System.arraycopy(TACDefault,0,this.TACDefault, 0, len);
    }

    public byte[] getAcquierId() {
        return AcquierId;
    }

    /**
     * The limit comes from the field's seven-byte length; the input array is only read.
     */
    public void setAcquierId(byte[] acquierId) {
        int len = acquierId.length > this.AcquierId.length ? this.AcquierId.length: acquierId.length;
        ByteUtils.memset(this.AcquierId,0, this.AcquierId.length);
        System.arraycopy(acquierId,0,this.AcquierId, 0, len);
    }

    public byte[] getdDOL() {
        return dDOL;
    }

    /**
     * Capped at the 256-byte field. A shorter DOL fills the front, and the rest keeps what the
     * memset pass left.
     */
    public void setdDOL(byte[] dDOL) {
        int len = dDOL.length > this.dDOL.length ? this.dDOL.length: dDOL.length;
        ByteUtils.memset(this.dDOL,0, this.dDOL.length);
        System.arraycopy(dDOL,0,this.dDOL, 0, len);
    }

    public byte getCL_bZeroAmtNoCheck() {
        return CL_bZeroAmtNoCheck;
    }

    /**
     * The CL_ flag setters from here store one byte each, without checking its value.
     */
    public void setCL_bZeroAmtNoCheck(byte CL_bZeroAmtNoCheck) {
        this.CL_bZeroAmtNoCheck = CL_bZeroAmtNoCheck;
    }

    public byte getCL_zeroAmtCheckOpt() {
        return CL_zeroAmtCheckOpt;
    }

    public void setCL_zeroAmtCheckOpt(byte CL_zeroAmtCheckOpt) {
        this.CL_zeroAmtCheckOpt = CL_zeroAmtCheckOpt;
    }

    public byte getCL_bTransLimitCheck() {
        return CL_bTransLimitCheck;
    }

    public void setCL_bTransLimitCheck(byte CL_bTransLimitCheck) {
        this.CL_bTransLimitCheck = CL_bTransLimitCheck;
    }

    public byte getCL_bCVMLimitCheck() {
        return CL_bCVMLimitCheck;
    }

    public void setCL_bCVMLimitCheck(byte CL_bCVMLimitCheck) {
        this.CL_bCVMLimitCheck = CL_bCVMLimitCheck;
    }

    public byte getCL_bFloorLimitCheck() {
        return CL_bFloorLimitCheck;
    }

    public void setCL_bFloorLimitCheck(byte CL_bFloorLimitCheck) {
        this.CL_bFloorLimitCheck = CL_bFloorLimitCheck;
    }

    public byte getCL_bCLFloorLimit() {
        return CL_bCLFloorLimit;
    }

    public void setCL_bCLFloorLimit(byte CL_bCLFloorLimit) {
        this.CL_bCLFloorLimit = CL_bCLFloorLimit;
    }

    public byte getCL_bAppNotAllowed() {
        return CL_bAppNotAllowed;
    }

    public void setCL_bAppNotAllowed(byte CL_bAppNotAllowed) {
        this.CL_bAppNotAllowed = CL_bAppNotAllowed;
    }

    public byte[] getReserved_for_paywave() {
        return reserved_for_paywave;
    }

    /**
     * Keeps the 17-byte length fixed, so writing reserved bytes never moves later offsets.
     */
    public void setReserved_for_paywave(byte[] reserved_for_paywave) {
        int len = reserved_for_paywave.length > this.reserved_for_paywave.length ? this.reserved_for_paywave.length: reserved_for_paywave.length;
        ByteUtils.memset(this.reserved_for_paywave,0, this.reserved_for_paywave.length);
        System.arraycopy(reserved_for_paywave,0,this.reserved_for_paywave, 0, len);
    }

    public byte[] getMagStripeAVN() {
        return MagStripeAVN;
    }

    /**
     * Capped at two bytes; a one-byte input fills only byte 0.
     */
    public void setMagStripeAVN(byte[] magStripeAVN) {
        int len = magStripeAVN.length > this.MagStripeAVN.length ? this.MagStripeAVN.length: magStripeAVN.length;
        ByteUtils.memset(this.MagStripeAVN,0, this.MagStripeAVN.length);
        System.arraycopy(magStripeAVN,0,this.MagStripeAVN, 0, len);
    }

    public byte getKernelID() {
        return KernelID;
    }

    /**
     * Stored as given, without validation; it is written to offset 455.
     */
    public void setKernelID(byte kernelID) {
        KernelID = kernelID;
    }

    public byte getKernelConfig() {
        return KernelConfig;
    }

    public void setKernelConfig(byte kernelConfig) {
        KernelConfig = kernelConfig;
    }

    public byte getCVMCapabilityCVM() {
        return CVMCapabilityCVM;
    }

    public void setCVMCapabilityCVM(byte CVMCapabilityCVM) {
        this.CVMCapabilityCVM = CVMCapabilityCVM;
    }

    public byte getCVMCapabilityNoCVM() {
        return CVMCapabilityNoCVM;
    }

    public void setCVMCapabilityNoCVM(byte CVMCapabilityNoCVM) {
        this.CVMCapabilityNoCVM = CVMCapabilityNoCVM;
    }

    public byte getMagCVMCapabilityCVM() {
        return MagCVMCapabilityCVM;
    }

    public void setMagCVMCapabilityCVM(byte magCVMCapabilityCVM) {
        MagCVMCapabilityCVM = magCVMCapabilityCVM;
    }

    public byte getMagCVMCapabilityNoCVM() {
        return MagCVMCapabilityNoCVM;
    }

    public void setMagCVMCapabilityNoCVM(byte magCVMCapabilityNoCVM) {
        MagCVMCapabilityNoCVM = magCVMCapabilityNoCVM;
    }

    public byte[] getTransLimitODCVM() {
        return TransLimitODCVM;
    }

    /**
     * Copies up to four raw bytes. This limit is kept as bytes, unlike the long-typed
     * CL_TransLimit.
     */
    public void setTransLimitODCVM(byte[] transLimitODCVM) {
        int len = transLimitODCVM.length > this.TransLimitODCVM.length ? this.TransLimitODCVM.length: transLimitODCVM.length;
        ByteUtils.memset(this.TransLimitODCVM,0, this.TransLimitODCVM.length);
        System.arraycopy(transLimitODCVM,0,this.TransLimitODCVM, 0, len);
    }

    public byte[] getTransLimitNoODCVM() {
        return TransLimitNoODCVM;
    }

    /**
     * Same four-byte cap as setTransLimitODCVM; it lands at record offsets 465..468.
     */
    public void setTransLimitNoODCVM(byte[] transLimitNoODCVM) {
        int len = transLimitNoODCVM.length > this.TransLimitNoODCVM.length ? this.TransLimitNoODCVM.length: transLimitNoODCVM.length;
        ByteUtils.memset(this.TransLimitNoODCVM,0, this.TransLimitNoODCVM.length);
        System.arraycopy(transLimitNoODCVM,0,this.TransLimitNoODCVM, 0, len);
    }

    public byte[] getuDOL() {
        return uDOL;
    }

    /**
     * Capped at the 81-byte field at offsets 469..549.
     */
    public void setuDOL(byte[] uDOL) {
        int len = uDOL.length > this.uDOL.length ? this.uDOL.length: uDOL.length;
        ByteUtils.memset(this.uDOL,0, this.uDOL.length);
        System.arraycopy(uDOL,0,this.uDOL, 0, len);
    }

    public byte[] getReserved_for_paypass() {
        return reserved_for_paypass;
    }

    /**
     * A seven-byte cap; the bytes are kept and written out like any other field.
     */
    public void setReserved_for_paypass(byte[] reserved_for_paypass) {
        int len = reserved_for_paypass.length > this.reserved_for_paypass.length ? this.reserved_for_paypass.length: reserved_for_paypass.length;
        ByteUtils.memset(this.reserved_for_paypass,0, this.reserved_for_paypass.length);
        System.arraycopy(reserved_for_paypass,0,this.reserved_for_paypass, 0, len);
    }

    public byte[] getReserved_2() {
        return reserved_2;
    }

    /**
     * Capped at 46 bytes, the width of the slot at 557..602.
     */
    public void setReserved_2(byte[] reserved_2) {
        int len = reserved_2.length > this.reserved_2.length ? this.reserved_2.length: reserved_2.length;
        ByteUtils.memset(this.reserved_2,0, this.reserved_2.length);
        System.arraycopy(reserved_2,0,this.reserved_2, 0, len);
    }

    public byte[] gettDOL() {
        return tDOL;
    }

    /**
     * Capped at 82 bytes, the width of the slot at 347..428.
     */
    public void settDOL(byte[] tDOL) {
        int len = tDOL.length > this.tDOL.length ? this.tDOL.length: tDOL.length;
        ByteUtils.memset(this.tDOL,0, this.tDOL.length);
        System.arraycopy(tDOL,0,this.tDOL, 0, len);
    }

    public byte[] getVersion() {
        return Version;
    }

    /**
     * Only the first three bytes of the input are kept.
     */
    public void setVersion(byte[] version) {
        int len = version.length > this.Version.length ? this.Version.length: version.length;
        ByteUtils.memset(this.Version,0, this.Version.length);
        System.arraycopy(version,0,this.Version, 0, len);
    }

    public byte[] getRiskManData() {
        return RiskManData;
    }

    /**
     * Capped at ten bytes; the field is always written in full at offsets 606..615.
     */
    public void setRiskManData(byte[] riskManData) {
        int len = riskManData.length > this.RiskManData.length ? this.RiskManData.length: riskManData.length;

        ByteUtils.memset(this.RiskManData,0, this.RiskManData.length);
        System.arraycopy(riskManData,0,this.RiskManData, 0, len);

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

    /**
     * Stored unchanged as a long; toBytes later narrows it into four bytes at 617..620.
     */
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

    /**
     * Kept as a full long here. Only the four-byte form reaches the record, as with the other CL_
     * limits.
     */
    public void setCL_FloorLimit(long CL_FloorLimit) {
        this.CL_FloorLimit = CL_FloorLimit;
    }

    public long getCL_TransLimit() {
        return CL_TransLimit;
    }

    /**
     * Stored unchanged; toBytes narrows it into offsets 626..629.
     */
    public void setCL_TransLimit(long CL_TransLimit) {
        this.CL_TransLimit = CL_TransLimit;
    }

    public long getCL_CVMLimit() {
        return CL_CVMLimit;
    }

    /**
     * Stored unchanged; toBytes narrows it into offsets 630..633.
     */
    public void setCL_CVMLimit(long CL_CVMLimit) {
        this.CL_CVMLimit = CL_CVMLimit;
    }

    public byte getTermQuali_byte2() {
        return TermQuali_byte2;
    }

    /**
     * One byte, written at offset 634.
     */
    public void setTermQuali_byte2(byte termQuali_byte2) {
        TermQuali_byte2 = termQuali_byte2;
    }


    public byte getbOnlinePin() {
        return bOnlinePin;
    }

    /**
     * One byte, written at offset 635, just before CL_TermQuali_byte1.
     */
    public void setbOnlinePin(byte bOnlinePin) {
        this.bOnlinePin = bOnlinePin;
    }
}
