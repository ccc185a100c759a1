/*
 * Reads a JSON macro file with okio, parses it with Gson into a macro-list container, and returns
 * one of its three lists chosen by the type code.
 */
package app.cfg;

import app.log.AppLog;

import com.tormeren.data.bean.CFGMacroList;
import com.tormeren.data.bean.CFGPropertyMacro;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;

public class MacroFileReader {
    public static ArrayList<CFGPropertyMacro> readMacroList(File file, int type) {

        ArrayList<CFGPropertyMacro> list = null;
        try {
            okio.BufferedSource in = okio.Okio.buffer(okio.Okio.source(file));
            String content = in.readUtf8();
            in.close();

            AppLog.logObject("apptestdata readMacroListFromFile:" + content);


            // Gson returns null for empty content, so an empty file makes the field access below
            // throw, and that exception is caught like any read error.
            CFGMacroList macroList = new Gson().fromJson(content, new TypeToken<CFGMacroList>(){}.getType());

            // Type 0 maps to gpWholeList, 1 to kbMosList and 2 to gpHalfList; any other type
            // leaves list null even when parsing succeeded.
            if (type == 0){
                list =  macroList.gpWholeList;
            }else if (type == 1){
                list = macroList.kbMosList;
            }else if (type == 2){
                list = macroList.gpHalfList;
            }
        } catch (Exception e) {
            AppLog.logObject("apptestdata Read CFGPropertyMacro From File Error!" + e.getMessage());
        }
        return list;
    }
}
