// Stand-in for Minecraft's LoadedEntityModels: the model part of each layer.
package net.minecraft;

public class class_5599 {
    public class_630 method_32072(class_5601 layer) {
        return new class_630();
    }
}
