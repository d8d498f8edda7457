package ru.fenvavo.aisino_a90lib.enums;

/**
 * Each constant is keyed by a pair: the position of the service-code digit (1 to 3) and that
 * digit's value. For example, service code "201" gives (1,2) InternationalUseChipIfFeasible, (2,0)
 * Normal and (3,1) NoRestrictions.
 */
public enum ServiceCodeResult {

Unknown(0, 0),
/** (1) International interchange OK. */
    InternationalOk(1, 1),
/** (2) International interchange, integrated circuit preferred. */
    InternationalUseChipIfFeasible(1, 2),
/** (5) National interchange only, except under bilateral agreement. */
    NationalOnlyExceptUnderBilateralAgreement(1, 5),
/** (6) National interchange only, integrated circuit(s) preferred. Except under bilateral agreement. */
    NationalOnlyExceptUnderBilateralAgreementUseChipIfFeasible(1, 6),
/** (7) No interchange except under bilateral agreement (transaction can only be completed within the country). */
    NoInterchangeExceptUnderBilateralAgreement(1, 7),
/** (9) Test. */
    Test(1, 9),

/** (0) Normal */
    Normal(2, 0),
/** (2) Contact issuer via online means */
    ContactIssuerViaOnlineMeans(2, 2),
/** (4) Contact issuer via online means, except under bilateral agreement */
    ContactIssuerViaOnlineMeansExceptUnderBilateralAgreement(2, 4),

/** (0) No restrictions, PIN required */
    NoRestrictionsPinRequired(3, 0),
/** (1) No restrictions */
    NoRestrictions(3, 1),
/** (2) Goods and services only (no cash) */
    GoodsAndServicesOnly(3, 2),
/** (3) ATM only, PIN required */
    AtmOnlyPinRequired(3, 3),
/** (4) Cash only */
    CashOnly(3, 4),
/** (5) Goods and services only (no cash), PIN required */
    GoodsAndServicesOnlyPinRequired(3, 5),
/** (6) No restrictions, PIN required where feasible */
    NoRestrictionsUsePinWhereFeasible(3, 6),
/** (7) Goods and services only (no cash), PIN required where feasible */
    GoodsAndServicesOnlyUsePinWhereFeasible(3, 7)
    ;

    private int code;
    private int digit;

    /**
     * The parameters are (digit, code), the reverse of the field order, so the constant lists read
     * as position first.
     */
    ServiceCodeResult(int digit, int code) {
        this.code = code;
        this.digit = digit;
    }

    public int getCode() {
        return code;
    }

    public int getDigit() {
        return digit;
    }

    /**
     * Both the position and the value must match. Any other pair returns Unknown, and so does the
     * explicit (0,0) pair.
     */
    public static ServiceCodeResult getByCode(int visaPositionDigit, int code) {
        for (ServiceCodeResult type : ServiceCodeResult.values()) {

            if (visaPositionDigit == type.getDigit() && code == type.getCode()) {
                return type;
            }
        }

        return Unknown;
    }

}
