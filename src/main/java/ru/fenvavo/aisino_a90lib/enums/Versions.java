/*
 * Each constant carries a fixed string key, stored once by the constructor and read back through
 * getCode.
 */
package ru.fenvavo.aisino_a90lib.enums;

public enum Versions {
    SdkServerPackage("SDKSER_PKG"),
    SdkServerApiCore("SDKSER_APICORE"),
    SdkServerVersionCode("SDKSER_VERCODE"),
    SdkServerVersionName("SDKSER_VERNAME"),
    ApiCoreVersion("APICORE_VER");


    private String code;

    Versions(String code){
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
