// Stand-in for the game's ServerCommandSource: feedback goes to standard output.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2168 {
    final String name;
    final class_1657 player;

    public class_2168(String name, class_1657 player) {this.name = name; this.player = player;}
    /**
     * broadcastToOps is ignored here; in the game, true also relays the feedback to operators.
     */
    public void method_9226(class_2561 message, boolean broadcastToOps) {System.out.println("[" + name + "] " + message.getString());}
    public class_1657 method_9207() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }
}
