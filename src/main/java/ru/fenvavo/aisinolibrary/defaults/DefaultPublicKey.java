/*
 * Builds one CA public key table per instance, filled once in the constructor, and hands it out
 * through getPublicKey. A caller that adds or removes entries changes only that instance's list.
 */
package ru.fenvavo.aisinolibrary.defaults;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.aisino_common.data.PublicKey;

/**
 * Built-in CA public key table, used as a default configuration.
 */
public class DefaultPublicKey {

    /**
     * The list is not final and is created per instance, so a fresh DefaultPublicKey always starts
     * with exactly the one key the constructor adds.
     */
    private List<PublicKey> publicKeys = new ArrayList<>();

    public DefaultPublicKey() {
        // The one CA key the project carries (LoadPublicKeyCommand.testCapk). Its checksum is kept
        // as carried there, although it is not the SHA-1 of this key: the loader recomputes every
        // checksum before it loads a key.
        publicKeys.add(new PublicKey("A000000003", "51", "DB5FA29D1FDA8C1634B04DCCFF148ABEE63C772035C79851D3512107586E02A917F7C7E885E7C4A7D529710A145334CE67DC412CB1597B77AA2543B98D19CF2CB80C522BDBEA0F1B113FA2C86216C8C610A2D58F29CF3355CEB1BD3EF410D1EDD1F7AE0F16897979DE28C6EF293E0A19282BD1D793F1331523FC71A228800468C01A3653D14C6B4851A5C029478E757F", "03", "969299D792D3CC08AD28F2D544CEE3309DADF1B9"));
    }

    /**
     * Returns the same mutable list on every call rather than a copy.
     */
    public List<PublicKey> getPublicKey() {
        return publicKeys;
    }
}
