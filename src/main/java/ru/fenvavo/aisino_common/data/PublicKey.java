/*
 * Serializable public-key record made of an application ID, an index, a key, an exponent and an
 * optional checksum, all held as strings. Its chained mutators change this object in place and
 * return it. The checksum is SHA-1 over the concatenation applicationId + index + key + exponent,
 * computed through HashUtils. checkDataConsistency checks that the fields are present and within
 * length limits, then recomputes that checksum and compares it with the stored one. equals and
 * hashCode use all five fields.
 */
package ru.fenvavo.aisino_common.data;

import java.io.Serializable;

import ru.fenvavo.aisino_common.utils.hash.HashUtils;

public class PublicKey implements Serializable {
    /**
     * Fixed, so stored instances still deserialize after class changes that Java serialization
     * treats as compatible.
     */
    private static final long serialVersionUID = 9014727989033375223L;

    private String applicationId;
    private String index;
    private String key;
    private String exponent;
    private String checkSum;

    public PublicKey(String applicationId, String keyIndex, String key, String keyExponent, String checkSum) {
        this.applicationId = applicationId;
        this.index = keyIndex;
        this.key = key;
        this.exponent = keyExponent;
        this.checkSum = checkSum;
    }

    public PublicKey(String applicationId, String keyIndex, String key, String keyExponent) {
        // Leaves checkSum null, so verifyCheckSum and checkDataConsistency return false until
        // checkSum(...) supplies a value.
        this(applicationId, keyIndex, key, keyExponent, null);
    }


    /**
     * Mutates and returns this. The mutated fields feed equals and hashCode, so changing an object
     * already used as a HashMap key or HashSet entry makes it unfindable there.
     */
    public PublicKey applicationId(String applicationId) {
        this.applicationId = applicationId;
        return this;
    }

    public PublicKey keyIndex(String keyIndex) {
        this.index = keyIndex;
        return this;
    }

    public PublicKey key(String key) {
        this.key = key;
        return this;
    }

    public PublicKey keyExponent(String keyExponent) {
        this.exponent = keyExponent;
        return this;
    }

    public PublicKey checkSum(String checkSum) {
        this.checkSum = checkSum;
        return this;
    }


    public String getApplicationId() {
        return applicationId;
    }

    public String getIndex() {
        return index;
    }

    public String getKey() {
        return key;
    }

    public String getExponent() {
        return exponent;
    }

    public String getCheckSum() {
        return checkSum;
    }

    /**
     * Генерация контрольной суммы с учетом значений всех параметров ключа
     *
     * @return Контрольная сумма
     */
    public String generateCheckSum() {
        // Hashes the string from generatePublicKeyHashData. String concatenation turns any null
        // field into the text "null" rather than failing.
        return HashUtils.generateSha1CheckSumFromHexString(generatePublicKeyHashData());
    }

    /**
     * Проверка контрольной суммы
     *
     * @return Признак валидности контрольной суммы
     */
    public boolean verifyCheckSum() {
        // A null checkSum returns false without hashing. The comparison ignores case, so "ab12…"
        // and "AB12…" both match the same computed value.
        return checkSum != null && checkSum.equalsIgnoreCase(generateCheckSum());
    }

    /**
     * Конкатенация параметров ключа
     *
     * @return Строка, включающая в себя данные ключа
     */
    public String generatePublicKeyHashData() {
        // Joins the fields with no separators. For example, applicationId "A0", index "01", key
        // "BC" and exponent "03" give "A001BC03".
        return this.applicationId + this.index + this.key + this.exponent;
    }

    /**
     * Проверка данных ключа
     *
     * @return <code>true</code> если данные ключа корректны, иначе <code>false</code>
     */
    public boolean checkDataConsistency() {
        // Index only has to be non-null; no length limit is applied to it.
        if (this.index == null) {
            return false;
        }
        if (this.key == null || this.key.length() > 496) {
            return false;
        }
        if (this.applicationId == null || this.applicationId.length() > 10) {
            return false;
        }
        if (this.exponent == null || this.exponent.length() > 6) {
            return false;
        }
        // A null checkSum passes this length check but then fails in verifyCheckSum, so the method
        // still returns false for it. 40 characters is the length of a SHA-1 digest in hex.
        if (this.checkSum != null && this.checkSum.length() > 40) {
            return false;
        }
        // Runs last, so the hash is computed only for data that passed every presence and length
        // check above.
        return verifyCheckSum();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PublicKey publicKey = (PublicKey) o;

        // Each field comparison is null-safe: two nulls count as equal, while a null and a
        // non-null value do not.
        if (applicationId != null ? !applicationId.equals(publicKey.applicationId) : publicKey.applicationId != null) {
            return false;
        }
        if (index != null ? !index.equals(publicKey.index) : publicKey.index != null) {
            return false;
        }
        if (key != null ? !key.equals(publicKey.key) : publicKey.key != null) {
            return false;
        }
        if (exponent != null ? !exponent.equals(publicKey.exponent) : publicKey.exponent != null) {
            return false;
        }
        // checkSum is compared too, so two keys with the same data, where only one carries a
        // checksum, are not equal.
        return !(checkSum != null ? !checkSum.equals(publicKey.checkSum) : publicKey.checkSum != null);

    }

    @Override
    public int hashCode() {
        // Combines the same five fields as equals with the usual multiplier of 31, treating null
        // as 0, so equal objects give equal hashes.
        int result = applicationId != null ? applicationId.hashCode() : 0;
        result = 31 * result + (index != null ? index.hashCode() : 0);
        result = 31 * result + (key != null ? key.hashCode() : 0);
        result = 31 * result + (exponent != null ? exponent.hashCode() : 0);
        result = 31 * result + (checkSum != null ? checkSum.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return String.format("ApplicationId: %s Index: %s Key: %s Exponent: %s CheckSum: %s", this.applicationId, this.index, this.key, this.exponent, this.checkSum);
    }
}
