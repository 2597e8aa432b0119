// Stand-in for the game's item registry: an item is registered when its id is first named.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2378 {
    public static final class_2378 field_11142 = new class_2378();
    final Map<String, class_1792> items = new HashMap<>();

    public class_1792 method_10223(String id) {return items.computeIfAbsent(id, class_1792::new);}
    public String method_10221(class_1792 item) {return item.id;}
}
