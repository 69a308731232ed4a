package com.mrayush.calculator;

/**
 * The names of the operation codes that MainActivity.operation holds.
 */
public final class OperationName {
    private OperationName() {}

    /** The name of an operation code; 11 (and any unknown code) is NONE. */
    public static String of(int operation) {
        switch (operation) {
            case 1: return "DIVIDE";
            case 2: return "MULTIPLY";
            case 3: return "ADD";
            case 4: return "SUBTRACT";
            case 5: return "POWER";
            case 6: return "SQUARE_ROOT";
            case 7: return "CUBE_ROOT";
            case 8: return "SIN";
            case 9: return "MODULO";
            case 10: return "PERCENT";
            case 12: return "COS";
            case 13: return "TAN";
            case 14: return "LOG";
            case 15: return "LN";
            case 16: return "EXP";
            default: return "NONE";
        }
    }
}
