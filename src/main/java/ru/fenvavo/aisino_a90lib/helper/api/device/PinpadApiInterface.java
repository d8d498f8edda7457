/*
 * Pinpad operations: power on and off, serial number read into a caller buffer, and baud setting.
 */
package ru.fenvavo.aisino_a90lib.helper.api.device;

public interface PinpadApiInterface {

	void PPPowerOn_Api();

	void PPPowerOff_Api();

	int PPReadPinPadSn_Api(byte[] pbySn);

	int PPSetBaude_Api(int byValue);
}
