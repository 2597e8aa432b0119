// Stand-in for the game's NbtCompound.
package net.minecraft;

public class class_2487 {
    public class_2487 method_10553() {return new class_2487();}
}
