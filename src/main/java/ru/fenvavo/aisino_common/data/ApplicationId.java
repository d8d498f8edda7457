/*
 * Holds one application identifier entry: the identifier split into a provider part and an
 * extension, its type, priority and selection values, terminal risk data, terminal action codes, a
 * label and contactless limits. All values are set once in the constructor and only read through
 * getters afterwards. The constructor replaces a null extension with an empty string and derives
 * the identifier length in bytes, treating every two characters as one byte. The class is
 * Serializable and gives a readable summary through toString.
 */
package ru.fenvavo.aisino_common.data;

import java.io.Serializable;
import java.util.List;

/**
 * Класс, представляющий сущность AID'а.
 */
public class ApplicationId implements Serializable {

    /**
     * Fixed serialization version; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 9094722989633375463L;

    private AppIdType appIdType;
    private String registeredAppProviderId;
    private String proprietaryAppIdExtension;
    private String terminalAppVersion;
    private String priorityIndex;
    private String appSelectionFlag;
    private String terminalRiskManagementData;
    /**
     * Stored as passed without copying, so later changes the caller makes to the list show up here
     * and in toString.
     */
    private List<ContactlessLimit> contactlessLimits;
    /**
     * Derived once in the constructor and never recomputed; neither identifier part has a setter,
     * so it stays consistent with them.
     */
    private int aidLength;
    private String tacDefault;
    private String tacDenial;
    private String tacOnline;
    private String label;

    /**
     * @param registeredAppProviderId      Fixed part of the AID for the payment system.
     * @param proprietaryAppIdExtension    Remaining part of the AID.
     * @param terminalAppVersion           Application version number.
     * @param priorityIndex                Application priority index.
     * @param appSelectionFlag             Application selection attribute.
     * @param terminalRiskManagementData   Terminal risk management data.
     * @param contactlessLimits            List of contactless limits in application AID category.
     * @param tacOnline                    Terminal action codes.
     * @param tacDenial                    Terminal action codes.
     * @param tacDefault                   Terminal action codes.
     * @param appIdType                    Тип АИД.
     */
    public ApplicationId(String registeredAppProviderId,
                         String proprietaryAppIdExtension,
                         String terminalAppVersion,
                         String priorityIndex,
                         String appSelectionFlag,
                         String terminalRiskManagementData,
                         List<ContactlessLimit> contactlessLimits,
                         String tacOnline,
                         String tacDenial,
                         String tacDefault,
                         AppIdType appIdType,
                         String label) {
        this.appIdType = appIdType;
        this.registeredAppProviderId = registeredAppProviderId;
        // A null extension becomes an empty string so its getter never returns null and the length
        // below does not count the four characters of the word null.
        this.proprietaryAppIdExtension = null == proprietaryAppIdExtension ? "" : proprietaryAppIdExtension;
        this.terminalAppVersion = terminalAppVersion;
        this.priorityIndex = priorityIndex;
        this.appSelectionFlag = appSelectionFlag;
        this.terminalRiskManagementData = terminalRiskManagementData;
        this.contactlessLimits = contactlessLimits;
        // Two characters count as one byte and the result is rounded up, so an odd count still
        // gets a whole byte: a 10-character provider part plus a 5-character extension gives 15 /
        // 2.0 = 7.5, rounded up to 8.
        this.aidLength = (int) Math.ceil((registeredAppProviderId + this.proprietaryAppIdExtension).length() / 2.0);
        this.tacDefault = tacDefault;
        this.tacDenial = tacDenial;
        this.tacOnline = tacOnline;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public AppIdType getAppIdType() {
        return appIdType;
    }

    public String getPriorityIndex() {
        return this.priorityIndex;
    }

    public String getAppSelectionFlag() {
        return this.appSelectionFlag;
    }

    public String getTerminalRiskManagementData() {
        return this.terminalRiskManagementData;
    }

    public List<ContactlessLimit> getContactlessLimits() {
        return this.contactlessLimits;
    }


    public String getRegisteredAppProviderId() {
        return this.registeredAppProviderId;
    }

    public String getProprietaryAppIdExtension() {
        return this.proprietaryAppIdExtension;
    }

    public String getTerminalAppVersion() {
        return terminalAppVersion;
    }

    public int getAidLength() {
        return aidLength;
    }

    public String getTacDefault() {
        return tacDefault;
    }

    public String getTacDenial() {
        return tacDenial;
    }

    public String getTacOnline() {
        return tacOnline;
    }

    @Override
    public String toString() {
        return String.format("Type: %s : Priority index: %s SelectionFlag: %s " +
                "TerminalRiskManagementData: %s Contactless limit: %s " +
                "RegisteredAppProviderId: %s ProprietaryAppIdExtension: %s " +
                "TerminalAppVersion: %s" +
                "TacDefault: %s " +
                "TacDenial: %s " +
                "TacOnline: %s",
                appIdType == null? "null" : appIdType.name(),
                priorityIndex,
                appSelectionFlag,
                terminalRiskManagementData,
                limitsListToString(),
                registeredAppProviderId,
                proprietaryAppIdExtension,
                terminalAppVersion,
                tacDefault,
                tacDenial,
                tacOnline);
    }

    private String limitsListToString() {
        StringBuilder builder = new StringBuilder();
        if (contactlessLimits != null) {
            for (ContactlessLimit limit : contactlessLimits) {
                // Null entries are skipped entirely; every other limit is followed by "; ", so the
                // result ends with a separator whenever at least one limit is present.
                builder.append(limit == null ? "" : limit.toString() + "; ");
            }
        }

        // A null or empty list yields an empty string.
        return builder.toString();
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
