package ru.fenvavo.aisino_common.data;

import java.io.Serializable;

/**
 * Бесконтактные лимиты для брендов платежных систем.
 */
public class ContactlessLimit implements Serializable {

	/**
	 * All three limits are kept as strings and parsed only where they are used.
	 * CommonTransactionData expects each to be parseable as a long.
	 */
	private static final long serialVersionUID = 9094222689133373463L;

	/**
	 * -contactlessTransactionLimit Contactless transaction Limit (amount authorized in online mode).
	 * -cvmRequiredLimit CVM (if Field Off) required limit (Payment System CVM limitation).
	 * -contactlessFloorLimit Contactless Floor Limit (maximum amount authorized in offline mode).
	 */
	private String contactlessTransactionLimit;
	private String cvmRequiredLimit;
	private String contactlessFloorLimit;

	/**
	 * @param contactlessTransactionLimit Contactless transaction Limit (amount authorized in online mode).
	 * @param cvmRequiredLimit            CVM (if Field Off) required limit (Payment System CVM limitation).
	 * @param contactlessFloorLimit       Contactless Floor Limit (maximum amount authorized in offline mode).
	 */
	public ContactlessLimit(String contactlessTransactionLimit, String cvmRequiredLimit, String contactlessFloorLimit) {
		this.contactlessTransactionLimit = contactlessTransactionLimit;
		this.cvmRequiredLimit = cvmRequiredLimit;
		this.contactlessFloorLimit = contactlessFloorLimit;
	}

	/**
	 * Get Contactless transaction Limit.
	 *
	 * @return transaction limit.
	 */
	public String getContactlessTransactionLimit() {
		return contactlessTransactionLimit;
	}

	/**
	 * Set Contactless transaction Limit.
	 *
	 * @param contactlessTransactionLimit transaction limit.
	 */
	public void setContactlessTransactionLimit(String contactlessTransactionLimit) {
		this.contactlessTransactionLimit = contactlessTransactionLimit;
	}

	/**
	 * Get CVM required Limit.
	 *
	 * @return CVM required limit.
	 */
	public String getCvmRequiredLimit() {
		return cvmRequiredLimit;
	}

	/**
	 * Set CVM required Limit.
	 *
	 * @param cvmRequiredLimit CVM required limit.
	 */
	public void setCvmRequiredLimit(String cvmRequiredLimit) {
		this.cvmRequiredLimit = cvmRequiredLimit;
	}

	/**
	 * Get Contactless Floor Limit.
	 *
	 * @return Contactless Floor Limit.
	 */
	public String getContactlessFloorLimit() {
		return contactlessFloorLimit;
	}

	/**
	 * Set Contactless Floor Limit.
	 *
	 * @param contactlessFloorLimit Contactless Floor Limit.
	 */
	public void setContactlessFloorLimit(String contactlessFloorLimit) {
		this.contactlessFloorLimit = contactlessFloorLimit;
	}

	/**
	 * To String.
	 *
	 * @return String.
	 */
	@Override
	public String toString() {
		// Null limits are printed as the text "null".
		return String.format("Contactless Transaction Limit: %s, CVM Limit: %s, Contactless Floor Limit: %s",
				contactlessTransactionLimit,
				cvmRequiredLimit,
				contactlessFloorLimit);
	}

	/**
	 * This only exposes the serialization constant. It does not affect serialization.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
}
