/*
 * Carries what a payment command reports: interaction type, PIN block, KSN, online flag,
 * contactless CVM and a container of encrypted hashes. Every field is final and is set in the
 * six-argument constructor. The five-argument constructor delegates to it with no CVM. toString
 * lists each field by hand and does not include the inherited infoLogString.
 */
package ru.fenvavo.aisino_common.command.results;

import ru.fenvavo.aisino_common.data.EncryptedHashesContainer;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.enums.ContactlessCvm;

/**
 * Содержит информацию о транзакции
 */
@SuppressWarnings("unused")
public class PaymentCommandResultData extends CommandResultData {
    /** Тип взаимодействия с картой */
    private final CardInteractionType cardInteractionType;
    /** PIN-блок */
    private final String pinBlock;
    /** Key Serial Number устройства */
    private final String ksn;
    /** Необходимость онлайн-обработки; true - Online */
    private final boolean needOnline;
    /** CVM, с которым пройдена бесконтактная транзакция */
    private final ContactlessCvm contactlessCvm;
    /** Контейнер с зашифрованными данными транзакции */
    private final EncryptedHashesContainer encryptedHashesContainer;

    /**
     * Passes null for the CVM, so getContactlessCvm returns null for results built through this
     * constructor.
     */
    public PaymentCommandResultData(CardInteractionType cardInteractionType, String pinBlock,
                                    String ksn, boolean needOnline, EncryptedHashesContainer encryptedHashesContainer) {

        this(cardInteractionType, pinBlock, ksn, needOnline, encryptedHashesContainer, null);
    }

    /**
     * The argument order differs from the field order. The CVM comes last so that the shorter
     * constructor can forward its five arguments unchanged and append null.
     */
    public PaymentCommandResultData(CardInteractionType cardInteractionType, String pinBlock, String ksn,
            boolean needOnline, EncryptedHashesContainer encryptedHashesContainer, ContactlessCvm contactlessCvm) {
        this.pinBlock = pinBlock;
        this.cardInteractionType = cardInteractionType;
        this.ksn = ksn;
        this.needOnline = needOnline;
        this.contactlessCvm = contactlessCvm;
        this.encryptedHashesContainer = encryptedHashesContainer;
    }

    public ContactlessCvm getContactlessCvm() {
        return contactlessCvm;
    }

    public CardInteractionType getCardInteractionType() {
        return cardInteractionType;
    }

    public String getPinBlock() {
        return pinBlock;
    }

    public String getKsn() {
        return ksn;
    }

    public boolean isNeedOnline() {
        return needOnline;
    }

    public EncryptedHashesContainer getEncryptedHashesContainer() {
        return encryptedHashesContainer;
    }

    @Override
    public String toString() {
        // Nested objects print through their own toString, and a null field prints as "null"
        // because of string concatenation.
        return "PaymentCommandResultData{" +
                "cardInteractionType=" + cardInteractionType +
                ", pinBlock='" + pinBlock + '\'' +
                ", ksn='" + ksn + '\'' +
                ", needOnline=" + needOnline +
                ", contactlessCvm=" + contactlessCvm +
                ", encryptedHashesContainer=" + encryptedHashesContainer +
                '}';
    }
}
