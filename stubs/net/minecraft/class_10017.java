// Stand-in for Minecraft's EntityRenderState.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_10017 {
    public float field_53328;
    public boolean field_53333;
    public int field_61820;
    public int field_61821;
    public final List<Object> field_61823 = new ArrayList<>();
}
