/*
 * Contract for turning a data string into a MAC for a given ANSI variant and data format,
 * returning either the MAC string or an error with a code and message.
 */
package ru.fenvavo.aisino_a90lib.helper.encryption.mac;

import ru.fenvavo.aisino_a90lib.enums.AnsiType;
import ru.fenvavo.aisino_a90lib.enums.DataFormat;
import ru.fenvavo.aisino_a90lib.helper.encryption.AbstractResultWithError;
import ru.fenvavo.aisino_a90lib.helper.encryption.ErrorWithCodeAndMessage;

public interface MacCalculator {
    AbstractResultWithError<String, ErrorWithCodeAndMessage> calculateMac(String data, AnsiType ansiType, DataFormat dataFormat);

}
