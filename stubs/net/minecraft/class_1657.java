// Stand-in for the game's PlayerEntity: a name, a main hand, an inventory and two states.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_1657 extends class_1309 {
    final String name;
    public class_1799 hand = new class_1799(class_1802.field_8162);
    public boolean sneaking, spectator;
    public final List<String> inventory = new ArrayList<>();

    public class_1657(String name) {this.name = name;}
    public boolean method_5715() {return sneaking;}
    public boolean method_7325() {return spectator;}
    public String method_5845() {return UUID.nameUUIDFromBytes(name.getBytes()).toString();}
    public class_2561 method_5477() {return class_2561.method_30163(name);}
    public class_2168 method_5671() {return new class_2168(name, this);}
    // Holds 36 stacks; as in the game, what it takes leaves the given stack empty.
    public boolean method_7270(class_1799 stack) {
        // Unlike the game, stacks never merge or go in partly.
        if (inventory.size() == 36) return false;
        inventory.add(stack.toString());
        stack.count = 0;
        return true;
    }
}
