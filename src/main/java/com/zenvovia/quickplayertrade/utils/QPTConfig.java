/*
 * Manages a plain-text key=value file under the mod's config folder, plus the in-memory trade
 * opt-out list. load only creates the folder and a default file when the file is missing. getValue
 * and setValue open and scan the file on every call and cache nothing, so edits take effect on the
 * next read.
 */
package com.zenvovia.quickplayertrade.utils;

import com.zenvovia.quickplayertrade.QuickPlayerTrade;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;

public class QPTConfig {
    private static final QPTConfig instance = new QPTConfig();
    public static QPTConfig getInstance() {return instance;}

    /**
     * CONFIG_FOLDER already ends in "/", so simple concatenation gives a valid path.
     */
    String configPath = QuickPlayerTrade.CONFIG_FOLDER + "quickplayertrade.properties";
    File fileConfig = new File(configPath);

    /**
     * Nothing in this class fills or saves this list; only the toggle command changes it.
     */
    public ArrayList<String> playerExceptionList = new ArrayList<>();

    public void load() {
        // An existing file is left as it is, which keeps an admin's edits; load reads no values.
        if(!fileConfig.exists()) {
    	        try {
    	        	// mkdirs returns false when the folder already exists, and execution continues
    	        	// either way.
    	        	if (new File(QuickPlayerTrade.CONFIG_FOLDER).mkdirs()) QuickPlayerTrade.log("info", "Config folder created.");
                    if (fileConfig.createNewFile()) {
                        QuickPlayerTrade.log("info", "Properties file created.");
                        // The writer replaces the empty file just created. If write throws, close
                        // is skipped and the exception is only printed.
                        FileWriter fileWriter = new FileWriter(configPath);
                        fileWriter.write(
                            "### Quick Player Trade Configuration File ###\n"
                                + "\n"
                                + "# Translation file name used. Make sure to create the according text file if not existing in the '/config/Drachma/translations/' folder. Do not include the .txt extension.\n"
                                + "mod.translation=en_us"
                                + "\n"
                                + "\n"
                                + "# Blacklist of items ID to prevent trading. Separate IDs with commas (e.g. : minecraft:wheat,minecraft:fishing_rod)\n"
                                + "mod.blacklist.items=minecraft:fishing_rod"
                                + "\n"
                                + "\n"
                            );
                        fileWriter.close();
                    }
    	        } catch (IOException e) { e.printStackTrace(); }        
            }
        }

    public String getValue(String key){
        try {
            Scanner scanner = new Scanner(fileConfig);
            
            while (scanner.hasNextLine()) {
                String configLine = scanner.nextLine();
                // Only the text before the first '=' is compared, and it is not trimmed. For
                // "mod.blacklist.items=minecraft:fishing_rod", the limit of 2 returns
                // "minecraft:fishing_rod" whole, including any later '='.
                if(configLine.split("=", 2) [0] .equals(key)){
                    scanner.close();
                    return configLine.split("=", 2) [1];
                } 
            }

            scanner.close();

        } catch (IOException e) {e.printStackTrace();}

        // Null covers both a key with no matching line and a file that is missing or unreadable.
        return null;
    }

    public void setValue(String key, String value){
        try {
            Scanner scanner = new Scanner(fileConfig);
            ArrayList<String> configLines = new ArrayList<>();
            
            while (scanner.hasNextLine()) {
                String configLine = scanner.nextLine();

                // Every matching line is rewritten and all other lines keep their text. An absent
                // key is not appended.
                if(configLine.split("=", 2) [0] .equals(key))
                    configLine = configLine.split("=", 2) [0] + "=" + value;
                configLines.add(configLine);
            }
            
            scanner.close();
            FileWriter fileWriter = new FileWriter(fileConfig);
            // Joining with "\n" drops the file's trailing newline and writes the whole file again.
            fileWriter.write(String.join("\n", configLines));
            fileWriter.close();
        } catch (IOException e) {e.printStackTrace();}
    }
}
