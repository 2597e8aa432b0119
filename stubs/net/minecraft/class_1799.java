// Stand-in for the game's ItemStack: an item, a count and NBT; a count of 0 reads as air.
package net.minecraft;

public class class_1799 {
    final class_1792 item;
    int count = 1;
    class_2487 nbt;

    public class_1799(class_1792 item) {this.item = item;}
    public class_1792 method_7909() {return count > 0 ? item : class_1802.field_8162;}
    public int method_7947() {return method_7909() == class_1802.field_8162 ? 0 : count;}
    public void method_7939(int count) {this.count = count;}
    public void method_7934(int amount) {count -= amount;}
    public class_2487 method_7969() {return nbt;}
    public void method_7980(class_2487 nbt) {this.nbt = nbt;}
    public int method_31579() {return 0;}
    /**
     * Does nothing and returns field_5811 for any user and entity; the game's stack passes the use
     * on to its item.
     */
    public class_1269 method_7920(class_1657 user, class_1309 entity, class_1268 hand) {return class_1269.field_5811;}
    public String toString() {return method_7947() + " " + class_2378.field_11142.method_10221(method_7909());}
}
