/*
 * Holds a version number and a map from reader version key to its data. toString walks the map to
 * build a single log line, and returns just "null" when the map is absent.
 */
package ru.fenvavo.aisino_common.command.results;

import java.util.Map;

import ru.fenvavo.aisino_common.data.ReaderVersion;
import ru.fenvavo.aisino_common.data.ReaderVersionData;

public class GetVersionCommandResultData extends CommandResultData {

    private final Map<ReaderVersion, ReaderVersionData> versionMap;
    private final int versionNumber;

    public GetVersionCommandResultData(int versionNumber, Map<ReaderVersion, ReaderVersionData> versionMap) {
        this.versionMap = versionMap;
        this.versionNumber = versionNumber;
    }

    public Map<ReaderVersion, ReaderVersionData> getVersionMap() {
        return versionMap;
    }

    public int getVersionNumber() {
        return versionNumber;
    }

    @Override
    public String toString() {
        if (versionMap == null) {
            return "null";
        }
        // The number is appended right after the label, and the first key right after the number.
        // For example, number 3 with one entry A gives " VersionNumber3A: <data> |  Info: ...".
        StringBuilder stringBuilder = new StringBuilder(" VersionNumber");
        stringBuilder.append(versionNumber);
        // Entries appear in the map's own iteration order.
        for (Map.Entry<ReaderVersion, ReaderVersionData> entry : versionMap.entrySet()) {
            stringBuilder.append(entry.getKey().name());
            stringBuilder.append(": ");
            // A null value in the map throws NullPointerException here, as does a null key one
            // line earlier.
            stringBuilder.append(entry.getValue().toString());
            stringBuilder.append(" | ");
        }
        return stringBuilder.append(" Info: ").append(infoLogString).toString();
    }
}
