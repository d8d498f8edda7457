package ru.fenvavo.aisino_a90lib.transaction;

/**
 * Результат о платеже
 */
public class TransactionProcessResult {

    /**
     * Серийный номер ключа (KSN)
     */
    private String ksn;
    /**
     * PIN блок
     */
    private String pinBlock;
    /**
     * Флаг оффлайн транзакции
     */
    private boolean bOffline;

    /**
     * Конструктор
     * @param builder - строитель класса TransactionProcessResult
     */
    private TransactionProcessResult(Builder builder) {
        // Values are copied once; later changes to the builder do not affect this result.
        bOffline = builder.bOffline;
        pinBlock = builder.pinBlock;
        this.ksn = builder.ksn;
    }

    public boolean getbOffline() {
        return bOffline;
    }

    public String getPinBlock() {
        return pinBlock;
    }

    public String getKsn() {
        return ksn;
    }

    /**
     * Класс строитель для TransactionProcessResult
     */
    public static class Builder {

        /**
         * Defaults to false and ksn and pinBlock to null when no setter is called.
         */
        private boolean bOffline;
        private String pinBlock;
        private String ksn;

        /**
         * Конструктор
         */
        public Builder() {
            // Do nothing
        }

        /**
         * Создать класс TransactionProcessResult
         * @return результат о платеже
         */
        public TransactionProcessResult build() {
            return new TransactionProcessResult(this);
        }
        public Builder setbOffline(boolean bOffline) {
            this.bOffline = bOffline;
            return this;
        }
        public Builder setPinBlock(String pinBlock) {
            this.pinBlock = pinBlock;
            return this;
        }
        public Builder setKsn(String ksn) {
            this.ksn = ksn;
            return this;
        }
    }
}
