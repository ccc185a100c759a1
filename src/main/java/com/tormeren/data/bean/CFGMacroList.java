package com.tormeren.data.bean;

import java.util.ArrayList;

/**
 * A macro file: the macros for the whole gamepad, keyboard/mouse and half gamepad.
 */
public class CFGMacroList {
    public ArrayList<CFGPropertyMacro> gpWholeList = new ArrayList<>();
    public ArrayList<CFGPropertyMacro> kbMosList = new ArrayList<>();
    public ArrayList<CFGPropertyMacro> gpHalfList = new ArrayList<>();
}
