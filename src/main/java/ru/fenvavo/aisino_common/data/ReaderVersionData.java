/*
 * Holds a flag string and a version string, both fixed at construction. toString renders them as
 * "Flag: <flag> Version: <version>".
 */
package ru.fenvavo.aisino_common.data;

public class ReaderVersionData {
    private final String flag;
    private final String version;

    public ReaderVersionData(String flag, String version) {
        this.flag = flag;
        this.version = version;
    }

    public String getFlag() {
        return flag;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return String.format("Flag: %s Version: %s", flag, version);
    }
}
