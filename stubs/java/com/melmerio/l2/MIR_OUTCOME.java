package com.melmerio.l2;

/**
 * Stand-in for the terminal SDK's MIR_OUTCOME: the MIR kernel's outcome, filled by
 * Mir_GetOutcome_Api. Sizes as in the project's OutcomeMir.
 */
public class MIR_OUTCOME
{
    public byte     EI;
    public byte[]   OPS = new byte[2];
    public byte[]   UI = new byte[2];
    public byte[]   UIRS = new byte[6];
}
