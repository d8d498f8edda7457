/*
 * Builds a fixed default table of ApplicationId entries when constructed and hands it out through
 * getAids. The constructor appends 29 entries of type CONTACT, then 24 of type CONTACTLESS, in a
 * set order. Every entry gets its own fresh limits list from getLimits. Nothing else in the class
 * changes the list, so an instance holds the same 53 entries unless a caller alters the list it
 * receives.
 */
package ru.fenvavo.aisinolibrary.defaults;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.aisino_common.data.AppIdType;
import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.data.ContactlessLimit;

public class AidDefault {

    /**
     * Kept in insertion order, which is the order callers see. As a plain ArrayList it accepts any
     * string the constructor passes, with no checks.
     */
    private List<ApplicationId> aids = new ArrayList<>();

    /**
     * All entries share the fourth argument "00", the three strings after the limits and a null
     * last argument. They differ in the first three arguments, the fifth and sixth, and the type.
     */
    public AidDefault(){

        // Contact group: each entry uses "01" as the fifth argument and null as the sixth. Entries
        // are grouped by their first string, with several second strings under the same first one.
        aids.add(new ApplicationId("A000000004","1010","0002","00","01",null, getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACT,null));
        aids.add(new ApplicationId("A000000042","1010","3033","00","01",null, getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACT,null));
        aids.add(new ApplicationId("A000000004","9999","3033","00","01",null, getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACT,null));
        aids.add(new ApplicationId("A000000004","3060","0002","00","01",null, getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACT,null));
        aids.add(new ApplicationId("A000000004","6000","3033","00","01",null, getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACT,null));
        // Second strings in this group range from two characters up to twelve, and each is stored
        // at whatever length is passed.
        aids.add(new ApplicationId("A000000004","101001","0002","00","01",null, getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACT,null));
        aids.add(new ApplicationId("A000000004","101002","0002","00","01",null, getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACT,null));
        aids.add(new ApplicationId("A000000004","1010D0561111","0002","00","01",null, getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACT,null));
        aids.add(new ApplicationId("A000000004","1010D0562222","0002","00","01",null, getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACT,null));
        aids.add(new ApplicationId("A000000003","1010","008C","00","01",null, getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACT,null));
        aids.add(new ApplicationId("A000000003","2010","008C","00","01",null, getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACT,null));
        aids.add(new ApplicationId("A000000003","3010","008C","00","01",null, getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACT,null));
        aids.add(new ApplicationId("A000000003","2020","3033","00","01",null, getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACT,null));
        aids.add(new ApplicationId("A000000003","8010","3033","00","01",null, getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACT,null));
        // Repeats the first two strings of an earlier contact entry, with third string "0096" in
        // place of "008C". Both pairings stay in the list as separate elements.
        aids.add(new ApplicationId("A000000003","1010","0096","00","01",null, getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACT,null));
        aids.add(new ApplicationId("A000000003","101001","3033","00","01",null, getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACT,null));
        aids.add(new ApplicationId("A000000003","101009","3033","00","01",null, getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACT,null));
        aids.add(new ApplicationId("A000000003","101003","3033","00","01",null, getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACT,null));
        aids.add(new ApplicationId("A000000225","2306","3033","00","01",null, getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACT,null));
        aids.add(new ApplicationId("A000000025","01","3033","00","01",null, getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACT,null));
        aids.add(new ApplicationId("A000000658","1010","3033","00","01",null, getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACT,null));
        aids.add(new ApplicationId("A000000658","2099","3033","00","01",null, getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACT,null));
        aids.add(new ApplicationId("A000000658","2010","3033","00","01",null, getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACT,null));
        aids.add(new ApplicationId("A000000658","1099","3033","00","01",null, getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACT,null));
        aids.add(new ApplicationId("A000000333","010101","3033","00","01",null, getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACT,null));
        aids.add(new ApplicationId("A000000333","010102","3033","00","01",null, getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACT,null));
        aids.add(new ApplicationId("A000000333","010103","3033","00","01",null, getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACT,null));
        aids.add(new ApplicationId("A000000333","010106","3033","00","01",null, getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACT,null));
        aids.add(new ApplicationId("A000000333","010108","3033","00","01",null, getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACT,null));
        // Contactless group: each entry uses "00" as the fifth argument and "44F0800000000000" as
        // the sixth. Most take "0001" as the third string; the A000000658 entries take "0101" and
        // the A000000004/3060 entry takes "0002". Several first and second string pairs from the
        // contact group recur here with type CONTACTLESS, so a pair alone does not identify one
        // entry.
        aids.add(new ApplicationId("A000000658","1010","0101","00","00","44F0800000000000",getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACTLESS,null));

        // With the entry above, these repeat the four A000000658 second strings of the contact
        // group in the same order: 1010, 2099, 2010, 1099.
        aids.add(new ApplicationId("A000000658","2099","0101","00","00","44F0800000000000",getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACTLESS,null));
        aids.add(new ApplicationId("A000000658","2010","0101","00","00","44F0800000000000",getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACTLESS,null));
        aids.add(new ApplicationId("A000000658","1099","0101","00","00","44F0800000000000",getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACTLESS,null));
        aids.add(new ApplicationId("A000000004","1010","0001","00","00","44F0800000000000",getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACTLESS,null));
        aids.add(new ApplicationId("A000000004","3060","0002","00","00","44F0800000000000",getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACTLESS,null));
        aids.add(new ApplicationId("A000000042","1010","0001","00","00","44F0800000000000",getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACTLESS,null));
        aids.add(new ApplicationId("A000000004","9999","0001","00","00","44F0800000000000",getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACTLESS,null));
        aids.add(new ApplicationId("A000000004","6000","0001","00","00","44F0800000000000",getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACTLESS,null));
        aids.add(new ApplicationId("A000000003","1010","0001","00","00","44F0800000000000",getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACTLESS,null));
        aids.add(new ApplicationId("A000000003","2010","0001","00","00","44F0800000000000",getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACTLESS,null));
        aids.add(new ApplicationId("A000000025","010701","0001","00","00","44F0800000000000",getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACTLESS,null));
        aids.add(new ApplicationId("A000000025","010403","0001","00","00","44F0800000000000",getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACTLESS,null));
        aids.add(new ApplicationId("A000000025","010104","0001","00","00","44F0800000000000",getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACTLESS,null));
        aids.add(new ApplicationId("A000000025","010402","0001","00","00","44F0800000000000",getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACTLESS,null));
        aids.add(new ApplicationId("A000000025","010701","0001","00","00","44F0800000000000",getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACTLESS,null));
        aids.add(new ApplicationId("A000000025","010801","0001","00","00","44F0800000000000",getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACTLESS,null));
        aids.add(new ApplicationId("A000000025","0000","0001","00","00","44F0800000000000",getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACTLESS,null));
        // The empty second string is passed on unchanged, like every other argument; this class
        // validates none of them.
        aids.add(new ApplicationId("A000000025","","0001","00","00","44F0800000000000",getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACTLESS,null));
        // These mirror the five A000000333 contact entries with the same second strings. Only the
        // third, fifth and sixth arguments and the type change.
        aids.add(new ApplicationId("A000000333","010101","0001","00","00","44F0800000000000",getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACTLESS,null));
        aids.add(new ApplicationId("A000000333","010102","0001","00","00","44F0800000000000",getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACTLESS,null));
        aids.add(new ApplicationId("A000000333","010103","0001","00","00","44F0800000000000",getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACTLESS,null));
        aids.add(new ApplicationId("A000000333","010106","0001","00","00","44F0800000000000",getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACTLESS,null));
        aids.add(new ApplicationId("A000000333","010108","0001","00","00","44F0800000000000",getLimits(), "DC4004F800", "0010000000", "DC4000A800", AppIdType.CONTACTLESS,null));

    }

    /**
     * Called once per entry, so each ApplicationId gets a separate one-element list rather than
     * one shared instance. Changing one entry's limits through that list leaves the other 52
     * entries as they were.
     */
    private ArrayList<ContactlessLimit> getLimits() {
        ArrayList<ContactlessLimit> contactlessLimits = new ArrayList<ContactlessLimit>();
        // Every entry receives these same three values, since getLimits takes no parameters.
        contactlessLimits.add(new ContactlessLimit("00020000", "00010000", "00000100"));
        return contactlessLimits;
    }

    /**
     * Returns the internal list itself, not a copy. Adding, removing or editing through it changes
     * what later calls on this instance return.
     */
    public List<ApplicationId> getAids() {
        return aids;
    }
}
