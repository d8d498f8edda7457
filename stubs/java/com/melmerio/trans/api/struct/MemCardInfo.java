package com.melmerio.trans.api.struct;

/** Stand-in for the terminal SDK's MemCardInfo: which memory card IcApi talks to. */
public class MemCardInfo {
	private byte CardNo; // card slot
	private byte CardType; // memory-card type

	public byte getCardNo() {
		return CardNo;
	}

	public byte getCardType() {
		return CardType;
	}
}
