// Stand-in for Minecraft: an item and its settings.
package net.minecraft;

public class class_1792 {
    public class_1792(class_1793 settings) {
    }

    public boolean method_7886(class_1799 stack) {
        return false;
    }

    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    /** Item settings; the stand-in has no use for their values. */
    public static class class_1793 {
        public class_1793 method_63686(class_5321<class_1792> key) {
            return this;
        }

        public class_1793 method_7889(int maxCount) {
            return this;
        }

        public class_1793 method_63685() {
            return this;
        }
    }
}
