/*
 * Holds a card UID string. It does not extend the result base and is carried inside
 * ReadCardResultData.
 */
package ru.fenvavo.aisino_common.command.results;

public class MifareData {

    private String cardUid;

    public MifareData(String cardUid) {
        this.cardUid = cardUid;
    }

    public String getCardUid() {
        return cardUid;
    }
}
