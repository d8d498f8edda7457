/*
 * Assembles the terminal-side parameters for one card transaction from a builder. The constructor
 * first ensures an EMV parameter object exists and fills in default terminal action codes only
 * where the map has none, then copies currency, country, capability and qualifier settings into
 * it, and finally, when parser results are supplied, lets them override action codes, contactless
 * limits, transaction type and the PIN flags. That order means parser values win over defaults,
 * while defaults never replace codes already present in the passed parameters. Once built, the
 * object only exposes getters.
 */
package ru.fenvavo.aisino_common.data;

import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class CommonTransactionData extends TransactionData {
	
	/**
	 * Stays false unless parser results are supplied, since only buildParserData assigns it.
	 */
	protected boolean requiredOnlinePin;
	protected int transactionNumber;
	protected int operationDayNumber;
	protected String encryptedPinKey;
	protected String encryptedMacKey;
	protected String encryptedDataKey;
	protected String currencyCode;
	protected String currencyExponent;
	protected String countryCode;
	protected String capabilities;
	protected String terminalTransactionQualifiers;
	private String readerSerialNumber;
	protected String pan;
	protected TransactionType transactionType;
	protected ParserResultData parserResultData;
	/**
	 * Starts as true in the constructor and is replaced by the parser result's value when one is
	 * present.
	 */
	protected boolean pinByPass;

	private CommonTransactionData(Builder builder) {
		// The passed parameters may be null here; buildDefaultParam creates an object in that
		// case.
		super(builder.emvParams);
		this.transactionNumber = builder.transactionNumber;
		this.operationDayNumber = builder.operationDayNumber;
		this.encryptedPinKey	= builder.encryptedPinKey;
		this.encryptedMacKey	= builder.encryptedMacKey;
		this.encryptedDataKey	= builder.encryptedDataKey;
		this.currencyCode		= builder.currencyCode;
		this.currencyExponent	= builder.currencyExponent;
		this.countryCode		= builder.countryCode;
		this.capabilities		= builder.capabilities;
		this.terminalTransactionQualifiers = builder.terminalTransactionQualifiers;
		this.readerSerialNumber = builder.readerSerialNumber;
		this.pan				= builder.pan;
		this.transactionType	= builder.transactionType;

		this.parserResultData = builder.parserResultData;

		buildDefaultParam();
		// Must follow buildDefaultParam, because this method dereferences emvParams without a null
		// check.
		buildEmvParam();

		// Set after both build steps and before buildParserData so parser results can still
		// override it.
		pinByPass = true;

		if (parserResultData != null) {
			buildParserData();
		}
	}

	/**
	 * Нужно ли производить запрос онлайн-пина.
	 *
	 * @return true, если нужен онлайн-пин.
     */
	public boolean isRequiredOnlinePin() {
		return requiredOnlinePin;
	}

	public ParserResultData getParserResultData() {
		return parserResultData;
	}
	
	public TransactionType getTransactionType()   {
		return transactionType;
	}
	
	public String getPan()   {
		return pan;
	}
	
	public int getTransactionNumber()   {
		return transactionNumber;
	}
	
	public int getOperationDayNumber() {
		return operationDayNumber;
	}
	
	public String getEncryptedPinKey()	{
		return encryptedPinKey;
	}
	
	public String getEncryptedMacKey()	{
		return encryptedMacKey;
	}
	
	public String getEncryptedDataKey()	{
		return encryptedDataKey;
	}

	public String getCurrencyCode()	{
		return currencyCode;
	}
	public String getCurrencyExponent()	{
		return currencyExponent;
	}
	public String getCountryCode()	{
		return countryCode;
	}
	public String getCapabilities()	{
		return capabilities;
	}
	public String getReaderSerialNumber() {
		return readerSerialNumber;
	}

	public boolean isPinByPass() {
		return pinByPass;
	}

	private void buildDefaultParam() {
		if (emvParams == null)   {
			emvParams = new EmvParamDataExternal();
		}

		// Each code is written only when missing, so values already in the map from the passed
		// parameters are kept.
		if (emvParams.getTlvMap().get(BaseEmvTag.TerminalActionCodeDefault) == null)   {
			emvParams.getTlvMap().put(BaseEmvTag.TerminalActionCodeDefault,   "FC50BCA000");
		}

		if (emvParams.getTlvMap().get(BaseEmvTag.TerminalActionCodeDenial) == null)
		{
			emvParams.getTlvMap().put(BaseEmvTag.TerminalActionCodeDenial,   "0000000000");
		}

		if (emvParams.getTlvMap().get(BaseEmvTag.TerminalActionCodeOnline) == null)
		{
			emvParams.getTlvMap().put(BaseEmvTag.TerminalActionCodeOnline,   "FC50BCF800");
		}
	}

	/**
	 * Runs last, so any non-null action code here overwrites both the defaults and codes from the
	 * passed parameters; null fields leave earlier values in place.
	 */
	private void buildParserData() {
		requiredOnlinePin = parserResultData.isRequiredOnlinePin();
		pinByPass = parserResultData.isPinByPass();

		if (emvParams == null)   {
			emvParams = new EmvParamDataExternal();
		}

		if (transactionType != null)   {
			emvParams.setTransType(transactionType);
		}

		if (parserResultData.getTacDefault() != null)   {
			emvParams.getTlvMap().put(BaseEmvTag.TerminalActionCodeDefault,    parserResultData.getTacDefault());
		}

		if (parserResultData.getTacDenial() != null)   {
			emvParams.getTlvMap().put(BaseEmvTag.TerminalActionCodeDenial,    parserResultData.getTacDenial());
		}

		if (parserResultData.getTacOnline() != null)   {
			emvParams.getTlvMap().put(BaseEmvTag.TerminalActionCodeOnline,    parserResultData.getTacOnline());
		}

		// All three limit strings must hold decimal integers: Long.parseLong throws
		// NumberFormatException for null or non-numeric text, and that exception leaves build()
		// without an object.
		if (parserResultData.getContactlessLimit() != null)   {
			emvParams.setcL_FloorLimit(Long.parseLong(parserResultData.getContactlessLimit().getContactlessFloorLimit()));
			emvParams.setcL_TransLimit(Long.parseLong(parserResultData.getContactlessLimit().getContactlessTransactionLimit()));
			emvParams.setcL_CVMLimit(Long.parseLong(parserResultData.getContactlessLimit().getCvmRequiredLimit()));
		}
	}

	private void buildEmvParam() {
		if (countryCode != null)   {
			emvParams.setCountryCode(countryCode);
		}

		if (currencyCode  != null)   {
			emvParams.setTransCurrCode(currencyCode);
		}

		if (capabilities != null)   {
			emvParams.setCapability(capabilities);
		}

		// The exponent text is parsed as a decimal int, e.g. "2" becomes 2; non-numeric text
		// throws NumberFormatException out of build().
		if (currencyExponent != null)   {
			emvParams.setTransCurrExp(Integer.parseInt(currencyExponent));
		}

		// The same qualifier string is written to both setters; when none was given, one fixed
		// default value is used for both.
		if (terminalTransactionQualifiers != null)   {
			emvParams.setPaywave_ttq(terminalTransactionQualifiers);
			emvParams.setTermTransQuali(terminalTransactionQualifiers);
		} else   {
			emvParams.setPaywave_ttq("3620C000");
			emvParams.setTermTransQuali("3620C000");
		}

		emvParams.setSupportPseSel(true);
	}
	
	/**
	 * Four values are fixed by the constructor; the rest are optional and stay null or 0 when
	 * their setters are not called. Each setter returns this builder for chaining.
	 */
	public static class Builder {
		private EmvParamDataExternal	emvParams;
		private TransactionType transactionType;
		private ParserResultData parserResultData;

		private String readerSerialNumber;
		private String pan;
		private String encryptedPinKey;
		private String encryptedMacKey;
		private String encryptedDataKey;
		private String currencyCode;
		private String currencyExponent;
		private String countryCode;
		private String capabilities;
		private String terminalTransactionQualifiers;
		private int transactionNumber;
		private int operationDayNumber;
		
		/**
		 * The transaction type given here reaches the EMV parameters only when parser results are
		 * also supplied.
		 */
		public Builder(EmvParamDataExternal	emvParams, 
					   TransactionType transactionType,
					   String readerSerialNumber,
					   String pan)   {
			this.transactionType	= transactionType;
			this.readerSerialNumber = readerSerialNumber;
			this.emvParams			= emvParams;
			this.pan = pan;
		}

		public Builder terminalTransactionQualifiers(String terminalTransactionQualifiers) {
			this.terminalTransactionQualifiers = terminalTransactionQualifiers;
			return Builder.this;
		}

		public Builder setParserResultData(ParserResultData parserResultData) {
			this.parserResultData = parserResultData;
			return Builder.this;
		}

		public Builder setTransactionNumber(int val) {
			this.transactionNumber = val;
			return Builder.this;
		}

		public Builder setOperationDayNumber(int val) {
			this.operationDayNumber = val;
			return Builder.this;
		}

		public Builder setEncryptedPinKey(String val) {
			this.encryptedPinKey = val;
			return Builder.this;
		}

		public Builder setEncryptedMacKey(String val) {
			this.encryptedMacKey = val;
			return Builder.this;
		}
		public Builder setEncryptedDataKey(String val) { 
			this.encryptedDataKey = val;
			return Builder.this;
		}

		public Builder setCurrencyCode(String val) {
			this.currencyCode = val;
			return Builder.this;
		}

		public Builder setCurrencyExponent(String val) {
			this.currencyExponent = val;
			return Builder.this;
		}

		public Builder setCountryCode(String val) {
			this.countryCode = val;
			return Builder.this;
		}

		public Builder setCapabilities(String val) {
			this.capabilities = val;
			return Builder.this;
		}		
		
		/**
		 * No validation happens before construction; number parsing errors surface from this call.
		 */
		public CommonTransactionData build() {
			return new CommonTransactionData(CommonTransactionData.Builder.this); //Give the Builder to the constructor
		}
	}
}
