// Stand-in for Minecraft's Text: a literal string with a style.
package net.minecraft;

public record class_2561(String string, class_2583 method_10866) {
    public static class_2561 method_43470(String string) {
        return new class_2561(string, new class_2583(null));
    }

    public class_2561 styled(class_2583 style) {
        return new class_2561(string, style);
    }
}
