// Stand-in for Minecraft's Box: an axis-aligned box.
package net.minecraft;

public class class_238 {
    public final double field_1323, field_1322, field_1321, field_1320, field_1325, field_1324;

    /**
     * Stores the corners as given, while Minecraft's Box orders each pair so that the minimum is
     * never above the maximum.
     */
    public class_238(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        field_1323 = minX;
        field_1322 = minY;
        field_1321 = minZ;
        field_1320 = maxX;
        field_1325 = maxY;
        field_1324 = maxZ;
    }

    public class_238 union(class_238 other) {
        return new class_238(Math.min(field_1323, other.field_1323), Math.min(field_1322, other.field_1322),
                Math.min(field_1321, other.field_1321), Math.max(field_1320, other.field_1320),
                Math.max(field_1325, other.field_1325), Math.max(field_1324, other.field_1324));
    }

    public double method_17939() {
        return field_1320 - field_1323;
    }

    public double method_17940() {
        return field_1325 - field_1322;
    }

    public double method_17941() {
        return field_1324 - field_1321;
    }
}
