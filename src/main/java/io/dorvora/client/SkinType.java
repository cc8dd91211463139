package io.dorvora.client;

/**
 * The kinds of cosmetic skin; UNKNOWN is for items that are none of them.
 */
public enum SkinType {
    HAT,
    HELMET,
    CHESTPLATE,
    LEGGINGS,
    BOOTS,
    UNKNOWN
}
