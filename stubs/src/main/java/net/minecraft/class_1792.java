// Stand-in for Item.
package net.minecraft;

import java.util.List;

public class class_1792 {
    public class_1792(class_1793 settings) { }
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) { return class_1271.method_22430(null); }

    public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 type) { }

    public interface class_9635 { }

    /**
     * Both settings ignore their argument; the game applies them.
     */
    public static class class_1793 {
        public class_1793 method_7889(int maxCount) { return this; }

        public class_1793 method_7894(class_1814 rarity) { return this; }
    }
}
