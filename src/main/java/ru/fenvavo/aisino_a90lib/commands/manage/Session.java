/*
 * Marks one generation of the scheduler queue with a random id and an expired flag. Nothing here
 * clears the flag once it is set. The id is ten letters from a to f, a hyphen, then ten decimal
 * digits, for example abcfeadbcf-0384729165. Ids are not checked for uniqueness.
 */
package ru.fenvavo.aisino_a90lib.commands.manage;

import java.util.concurrent.atomic.AtomicBoolean;

public class Session {

    private char[] validIdChars = {'a','b', 'c', 'd', 'e', 'f'};
    private final int numberLength = 10;
    private final String delimeter = "-";
    private final String prefix = "Session: ";
    private final int symbolPartLength = 10;
    private final int numberPartLength = 10;

    private String id;
    private AtomicBoolean expired;

    public Session(){
        id = generateId();
        expired = new AtomicBoolean(false);
    }

    public boolean isExpired() {
        return expired.get();
    }

    public void expire(){
        expired.set(true);
    }

    /**
     * Returns the flag object itself, so a holder sees the change as soon as expire is called.
     */
    public AtomicBoolean getInterruptAction(){
        return expired;
    }

    public String getId() {
        return id;
    }

    private String generateId(){
        return String.format("%s%s%s", getSimbolPart(symbolPartLength), delimeter, getNumberPart(numberPartLength));
    }

    private String getSimbolPart(int len){
        StringBuilder idBuilder = new StringBuilder();
        for(int i=0; i<len; i++){
            // Math.random is below 1, so the index always falls in 0 to 5.
            idBuilder.append(validIdChars[(int) (Math.random()*validIdChars.length)]);
        }
        return idBuilder.toString();
    }

    private String getNumberPart(int len){
        StringBuilder idBuilder = new StringBuilder();
        for(int i=0; i<len; i++){
            idBuilder.append((int)(Math.random()*10));
        }
        return idBuilder.toString();
    }

    @Override
    public boolean equals(Object obj) {
        // Equality depends on the id alone; the expired flag is not compared.
        return ((Session)obj).getId().equals(id);
    }
}
