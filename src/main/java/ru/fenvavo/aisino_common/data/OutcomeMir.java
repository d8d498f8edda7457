package ru.fenvavo.aisino_common.data;

/**
 * Field arrays start zero-filled at fixed sizes; the setters accept arrays of any length,
 * including null.
 */
public class OutcomeMir extends Outcome {
    /**
     * OPS - Output parameter set
     */
    public byte[] OPS = new byte[2];

    /**
     * UI - User Interface data
     */
    public byte[] UI = new byte[2];
    /**
     * UI RS - User Interface Request Send data
     */
    public byte[] UIRS = new byte[6];
    /**
     * EI - Error Indication
     */
    public byte EI;

    public byte[] getOPS() {
        return OPS;
    }

    public void setOPS(byte[] OPS) {
        this.OPS = OPS;
    }

    public byte[] getUI() {
        return UI;
    }

    public void setUI(byte[] UI) {
        this.UI = UI;
    }

    public byte[] getUIRS() {
        return UIRS;
    }

    public void setUIRS(byte[] UIRS) {
        this.UIRS = UIRS;
    }

    public byte getEI() {
        return EI;
    }

    public void setEI(byte EI) {
        this.EI = EI;
    }
}
