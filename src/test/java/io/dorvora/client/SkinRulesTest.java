/*
 * Unit tests call the swap state, registry, classifier, stack override and glint lookup directly
 * against stub game objects. player gives each player an id and a body texture, so 1 and 2 share
 * the alex body and 3 does not. worn builds a stack whose only added component is an equippable
 * slot. resources answers every id with the given JSON. The swap state is the client's shared
 * static instance, so selections are cleared after each test to keep tests independent.
 */
package io.dorvora.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.dorvora.client.model.SkinModelOverride;
import io.dorvora.client.model.SkinRegistry;
import io.dorvora.client.model.WynnItemClassifier;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Optional;

import net.minecraft.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The rules the jobs rest on, outside the game: a local player 1, its clone 2 and a stranger 3.
 */
class SkinRulesTest {
    private static final class_2960 SKIN = class_2960.method_60655("dorvora", "knight_helmet");
    private final class_638 world = new class_638();
    private final class_310 client = new class_310(null, null);
    private final class_746 local = player(new class_746(world), 1, "alex");
    private final class_742 clone = player(new class_742(world), 2, "alex");
    private final class_742 stranger = player(new class_742(world), 3, "steve");
    private final SkinSwapState state = DorvoraClient.getSwapState();

    private static <P extends class_742> P player(P player, int id, String body) {
        player.method_5838(id);
        // Only the body texture is compared by isCloneCandidate; the other skin fields stay null
        // or fixed.
        player.skin = new class_8685(class_2960.method_60655("skins", body), null, null, "wide", false);
        return player;
    }

    private static class_1799 worn(class_1304 slot) {
        class_1799 stack = new class_1799(new class_1792(class_2960.method_60655("m", "piece")));
        // No item model is set, so the override's already-skinned check never matches and a copy
        // is made.
        stack.method_57379(class_9334.field_54196, class_10192.method_64202(slot).method_64203());
        return stack;
    }

    private static class_3300 resources(String json) {
        return id -> Optional.of(() -> new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)));
    }

    @AfterEach
    void clearSelections() {
        for (SkinType type : SkinType.values()) {
            state.clearSelection(type);
        }
    }

    @Test
    void onlyArmorSelectionsAreStackSelections() {
        // A hat selection alone is no stack selection; adding boots makes it one.
        state.select(SkinType.HAT, SKIN);
        assertFalse(state.hasStackSelections());
        state.select(SkinType.BOOTS, SKIN);
        assertTrue(state.hasStackSelections());
    }

    @Test
    void reloadReplacesTheSkinsAndSkipsBadEntries() {
        SkinRegistry registry = new SkinRegistry();
        registry.load(resources("{\"hat\": [\"a:one\"]}"));
        int generation = registry.getGeneration();
        // This load drops a:one and keeps a:two. It skips "Not An Id" as no valid id, cape as no
        // type name, and boots because its value is a string, not an array.
        registry.load(resources("{\"hat\": [\"a:two\", \"Not An Id\"], \"cape\": [\"a:cape\"], \"boots\": \"a:b\"}"));
        // The generation rises by one per load even when entries are skipped.
        assertEquals(generation + 1, registry.getGeneration());
        assertEquals(List.of(class_2960.method_60655("a", "two")), registry.getSkins(SkinType.HAT));
        assertFalse(registry.contains(class_2960.method_60655("a", "cape")));
        assertEquals(List.of(), registry.getSkins(SkinType.BOOTS));
    }

    @Test
    void classifiesByEquippableSlot() {
        assertEquals(SkinType.HELMET, WynnItemClassifier.classify(worn(class_1304.field_6169)));
        assertEquals(SkinType.CHESTPLATE, WynnItemClassifier.classify(worn(class_1304.field_6174)));
        assertEquals(SkinType.LEGGINGS, WynnItemClassifier.classify(worn(class_1304.field_6172)));
        assertEquals(SkinType.BOOTS, WynnItemClassifier.classify(worn(class_1304.field_6166)));
        // Paper carries no equippable component, hence UNKNOWN.
        assertEquals(SkinType.UNKNOWN, WynnItemClassifier.classify(new class_1799(class_1802.field_8407)));
    }

    @Test
    void overrideKeepsTheStackWhenNothingChanges() {
        // The local player is set before any override call. The helmet selection is made only
        // after the first check, so that check covers the no-selection case.
        client.field_1724 = local;
        class_1799 helmet = worn(class_1304.field_6169);
        assertSame(helmet, SkinModelOverride.overrideStack(helmet, local, class_811.field_4315));
        state.select(SkinType.HELMET, SKIN);
        // With a helmet selected, null and the empty stack come back as is, and paper classifies
        // as UNKNOWN.
        assertNull(SkinModelOverride.overrideStack(null, local, class_811.field_4315));
        assertSame(class_1799.field_8037, SkinModelOverride.overrideStack(class_1799.field_8037, local, class_811.field_4315));
        class_1799 paper = new class_1799(class_1802.field_8407);
        assertSame(paper, SkinModelOverride.overrideStack(paper, local, class_811.field_4315));
        // Player 3 is neither the local player nor a clone.
        assertSame(helmet, SkinModelOverride.overrideStack(helmet, stranger, class_811.field_4315));
        // A vehicle makes the clone count as riding, which keeps its stack even though it is a
        // clone.
        clone.vehicle = local;
        assertSame(helmet, SkinModelOverride.overrideStack(helmet, clone, class_811.field_4315));
        // A null entity stands for the local player, giving a skinned copy. Passing that copy back
        // finds the skin already set and returns the same instance.
        class_1799 skinned = SkinModelOverride.overrideStack(helmet, null, class_811.field_4315);
        assertSame(skinned, SkinModelOverride.overrideStack(skinned, local, class_811.field_4315));
    }

    @Test
    void overrideCopiesTheStackWithTheSkinAndItsName() {
        client.field_1724 = local;
        state.select(SkinType.HELMET, SKIN);
        class_1799 helmet = worn(class_1304.field_6169);
        class_2561 name = class_2561.method_43470("Helmet");
        helmet.method_57379(class_9334.field_49631, name);
        // The clone qualifies as a wearer, so a copy is made. Its name component is the very same
        // object, while item model and equipment asset both become SKIN.
        class_1799 skinned = SkinModelOverride.overrideStack(helmet, clone, class_811.field_4315);
        assertNotSame(helmet, skinned);
        assertSame(name, skinned.method_58694(class_9334.field_49631));
        assertEquals(SKIN, skinned.method_58694(class_9334.field_54199));
        assertEquals(SKIN, skinned.method_58694(class_9334.field_54196).comp_3176().orElseThrow().method_29177());
    }

    @Test
    void aCloneIsAnotherPlayerWithTheLocalBody() {
        // The clone shares alex with the local player and the stranger has steve; the local player
        // itself fails the different-id check.
        assertTrue(SkinModelOverride.isCloneCandidate(clone, local, client));
        assertFalse(SkinModelOverride.isCloneCandidate(stranger, local, client));
        assertFalse(SkinModelOverride.isCloneCandidate(local, local, client));
    }

    @Test
    void glintIsTheTierOfTheNameColour() {
        class_1799 stack = new class_1799(class_1802.field_8407);
        assertEquals(GlintType.NONE, WynnGlint.resolveGlintForStack(stack));
        // FF55FF matches RARE exactly; 0x123456 matches no tier, so the lookup falls through to
        // NONE.
        stack.method_57379(class_9334.field_49631, class_2561.method_43470("x").styled(new class_2583(new class_5251(0xFF55FF))));
        assertEquals(GlintType.RARE, WynnGlint.resolveGlintForStack(stack));
        stack.method_57379(class_9334.field_49631, class_2561.method_43470("x").styled(new class_2583(new class_5251(0x123456))));
        assertEquals(GlintType.NONE, WynnGlint.resolveGlintForStack(stack));
    }
}
