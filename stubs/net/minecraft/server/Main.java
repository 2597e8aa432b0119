// Stand-in for the game's dedicated server: typed lines play the players, until input ends.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.fabric.api.command.v1.CommandRegistrationCallback;
import net.minecraft.*;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class Main {
    static final Map<String, class_1657> players = new HashMap<>();

    // A player joins when first named.
    static class_1657 player(String name) {return players.computeIfAbsent(name, class_1657::new);}

    public static void main(String[] args) throws Exception {
        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, true);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            String[] words = line.trim().split(" +");
            try {
                if (words[0].startsWith("/")) dispatcher.execute(line.trim().substring(1), new class_2168("Server", null));
                else if (words[1].startsWith("/")) dispatcher.execute(line.substring(line.indexOf('/') + 1), player(words[0]).method_5671());
                else play(player(words[0]), words);
            } catch (CommandSyntaxException e) {
                System.out.println("Error: " + e.getMessage());
            } catch (RuntimeException e) {
                System.out.println("Error: unknown or incomplete line: " + line);
            }
        }
        System.out.println("Stopping the server");
    }

    static void play(class_1657 player, String[] words) {
        switch (words[1]) {
            case "hold" -> {
                player.hand = new class_1799(class_2378.field_11142.method_10223(words[2]));
                player.hand.method_7939(Integer.parseInt(words[3]));
            }
            case "sneak" -> player.sneaking = words[2].equals("on");
            case "spectator" -> player.spectator = words[2].equals("on");
            // Calls the held stack's use directly on the named player, with none of the game's
            // reach checks.
            case "use" -> player.hand.method_7920(player, player(words[2]), class_1268.field_5808);
            case "inventory" -> System.out.println("[" + words[0] + "] main hand: " + player.hand + ", inventory: " + player.inventory);
            default -> throw new IllegalArgumentException();
        }
    }
}
