// Stand-in for the game's Item: its display name is its id's path.
package net.minecraft;

public class class_1792 {
    final String id;

    public class_1792(String id) {this.id = id;}
    public class_2561 method_7848() {return class_2561.method_30163(id.substring(id.indexOf(':') + 1));}
}
