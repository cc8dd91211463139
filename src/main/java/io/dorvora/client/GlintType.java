package io.dorvora.client;

/**
 * The glint of an item, one for each item tier colour; NONE for no glint.
 */
public enum GlintType {
    NONE(0),
    UNIQUE(0xFFFF55),
    RARE(0xFF55FF),
    LEGENDARY(0x55FFFF),
    FABLED(0xFF5555),
    MYTHIC(0xAA00AA),
    SET(0x55FF55);

    private final int color;

    GlintType(int color) {
        this.color = color;
    }

    public boolean isNone() {
        return this == NONE;
    }

    /**
     * The tier colour as a positive RGB int; zero for NONE.
     */
    public int toTintColor() {
        return color;
    }
}
