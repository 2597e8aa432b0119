/*
 * Starts the mod on a dedicated server by creating the default config file if it is absent and
 * registering the /qpt commands. The static config and commands singletons are shared with the
 * rest of the mod, which reads the trade opt-out list and blacklist through the config field. The
 * log helper prefixes every message with the mod name.
 */
package com.zenvovia.quickplayertrade;

import com.zenvovia.quickplayertrade.utils.QPTCommands;
import com.zenvovia.quickplayertrade.utils.QPTConfig;

import net.fabricmc.api.DedicatedServerModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class QuickPlayerTrade implements DedicatedServerModInitializer {
        public static Logger LOGGER = LogManager.getLogger();
        public static final String MOD_ID = "quickplayertrade";
        public static final String MOD_NAME = "QuickPlayerTrade";
        public static final String MOD_VERSION = "1.0.0";
        public static final String CONFIG_FOLDER = FabricLoader.getInstance().getConfigDir() + "/QuickPlayerTrade/";

        /**
         * This line must stay below CONFIG_FOLDER, because building the QPTConfig singleton reads
         * that non-constant field to form its file path and would otherwise see null.
         */
        public static final QPTConfig config = QPTConfig.getInstance();
        public static final QPTCommands commands = QPTCommands.getInstance();

        @Override
        public void onInitializeServer() {
            config.load();
            commands.registerCommands();
            log("info", "Initializing Quick Player Trade v." + MOD_VERSION + "...");
    	}

        // Simple log method.
        public static void log(String level, String message){
            // Any other level string, including "info", maps to INFO; matching is exact and
            // case-sensitive, so "WARN" logs as INFO.
            Level loggerLevel = Level.INFO;
            if(level.equals("warn"))
                loggerLevel = Level.WARN;
    
            if(level.equals("error"))
                loggerLevel = Level.ERROR;
    
            LOGGER.log(loggerLevel, "[" + MOD_NAME + "] " + message);
        }
    }
