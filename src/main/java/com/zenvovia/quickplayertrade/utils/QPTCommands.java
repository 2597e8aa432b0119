/*
 * Registers the /qpt command tree with the help and toggle subcommands. Toggle flips the caller's
 * id in the shared playerExceptionList held by the config singleton, and the item-use hook checks
 * that list before it trades. The list only lives in memory and is never written to the properties
 * file, so every player's choice is lost when the server restarts.
 */
package com.zenvovia.quickplayertrade.utils;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.zenvovia.quickplayertrade.QuickPlayerTrade;

import net.fabricmc.fabric.api.command.v1.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

public class QPTCommands {
    private static final QPTCommands instance = new QPTCommands();
    public static QPTCommands getInstance() {return instance;}
    public void registerCommands(){
        // The handler runs each time the dispatcher fires this callback, and it ignores the
        // dedicated flag. registerCommands must therefore be called during initialization, before
        // commands are built.
        CommandRegistrationCallback.EVENT.register((dispatcher, dedicated) -> {
            // Only the help and toggle children have executes handlers, so a bare /qpt has nothing
            // to run.
            dispatcher.register(class_2170.method_9247("qpt")
                .then(class_2170.method_9247("help").
                executes((context) -> { return cmdHelp(context.getSource()); }))
                .then(class_2170.method_9247("toggle").
                executes((context) -> { return cmdTradeToggle(context.getSource()); }))
                );
		});
    }

    private int cmdHelp(class_2168 source){
        // The whole help page goes out as one message, using section-sign formatting codes and
        // embedded newlines.
        source.method_9226(class_2561.method_30163("§l§6[Quick Player Trade] §rQPT is a simple server-side mode allowing to quickly trade items between players by right clicking them.\n\n    ➜ While §l§6standing§r, right clicking a player will give them one item from the stack you are holding in your left hand.\n    ➜ While §l§6sneaking§r, right clicking a player will give them the entire stack you are holding in your hand.\n    ➜ You can, for example in combat situation, §l§6disable this behavior §r§rby using the command: /qpt toggle .\n    ➜ As §lserver administrator§r, you can §l§6configure the blacklisted items §r§rin the configuration file, see : /config/QuickPlayerTrade/quickplayertrade.properties .\n\n"), false);
        return Command.SINGLE_SUCCESS;
    }

    /**
     * The CommandSyntaxException is declared for the method_9207 calls. If the first call throws,
     * the list stays unchanged.
     */
    private int cmdTradeToggle(class_2168 source) throws CommandSyntaxException{
        // Checking contains before add keeps one entry per id. The first call adds the id, which
        // turns trading off; the second call removes it, which turns trading back on.
        if(!QuickPlayerTrade.config.playerExceptionList.contains(source.method_9207().method_5845())){
            QuickPlayerTrade.config.playerExceptionList.add(source.method_9207().method_5845());
            source.method_9226(class_2561.method_30163("§l§6[Quick Player Trade] §rYou §lwill not §rgive items to players by right clicking them. This is useful for PvP combat situation."), false);
        } else {
            QuickPlayerTrade.config.playerExceptionList.remove(source.method_9207().method_5845());
            source.method_9226(class_2561.method_30163("§l§6[Quick Player Trade] §rYou §lwill §rnow give items to players by right clicking them."), false);
        }
        return Command.SINGLE_SUCCESS;
    }
}
