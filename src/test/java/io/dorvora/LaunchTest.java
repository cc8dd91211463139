/*
 * End-to-end tests write a scene script to a temporary file, run it through Launch.run and check
 * the lines it prints. PLAYERS gives a local player 1, a player 2 with the same body texture as 1
 * (so a clone), and a player 3 with its own body and cape. Most scenes send key 75, the skin
 * screen's default key, then click on the screen's grid to make selections before a frame is
 * drawn. Assertions count or look for printed draw lines by prefix.
 */
package io.dorvora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.launch.Launch;

import org.junit.jupiter.api.Test;

/**
 * Each job on a scene of its own, run by the launcher with the mixins woven. On the skin screen, the HAT row's
 * first slot is at 105,21, HELMET's at 105,45, CHESTPLATE's at 105,69 and LEGGINGS' at 105,93; the CHESTPLATE
 * hide toggle is at 81,69.
 */
class LaunchTest {
    /**
     * Player 2 has no cape of its own, so the cape tests can show the local cape drawn on it.
     */
    private static final String PLAYERS = "player 1 local skin=a:alex cape=a:cape\nplayer 2 skin=a:alex\n"
        + "player 3 skin=a:steve cape=a:own\n";

    private static List<String> run(String scene) throws Exception {
        Path file = Files.createTempFile("scene", ".txt");
        Files.writeString(file, scene);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Launch.run(file, new PrintStream(out, true, StandardCharsets.UTF_8));
        return out.toString(StandardCharsets.UTF_8).lines().toList();
    }

    private static long count(List<String> lines, String prefix) {
        return lines.stream().filter(line -> line.startsWith(prefix)).count();
    }

    @Test
    void hatIsDrawnOnTheLocalPlayerAndItsClones() throws Exception {
        // click 105 21 lands in row floorDiv(1,24)=0, HAT, and slot floorDiv(1,24)=0, selecting
        // the first HAT skin, which the expected lines name dorvora:crown.
        List<String> out = run(PLAYERS + "key 75\nclick 105 21\nframe");
        assertEquals(1, count(out, "1 WynnHatFeatureRenderer item dorvora:crown"));
        assertEquals(1, count(out, "2 WynnHatFeatureRenderer item dorvora:crown"));
        // Player 3's body differs from the local one, so it is no clone and gets no hat line.
        assertEquals(0, count(out, "3 WynnHatFeatureRenderer"));
    }

    @Test
    void armorIsHiddenWhenMarkedForAHatAndWhileRiding() throws Exception {
        String armor = "equip 1 head m:helmet asset=m:head\nequip 1 chest m:chest asset=m:chest\n"
            + "equip 1 legs m:legs asset=m:legs\nkey 75\nclick 105 93\n";
        // The clicks select the first leggings skin, flip the chestplate toggle at x 81, and
        // select a hat. Only the leggings are expected, drawn with the skin asset: the chestplate
        // is hidden, and the helmet is expected to vanish once a hat is selected.
        List<String> out = run("player 1 local skin=a:alex\n" + armor + "click 81 69\nclick 105 21\nframe");
        assertEquals(List.of("1 class_970 armor_cutout_no_cull dorvora:knight_leggings tint=ffffffff"),
            out.stream().filter(line -> line.contains("class_970")).toList());
        // The riding run makes the same leggings selection, yet expects only head and chest, each
        // with its own asset, since overrideStack returns a riding wearer's stack as is.
        List<String> riding = run("player 1 local skin=a:alex riding\n" + armor + "frame");
        assertEquals(List.of("1 class_970 armor_cutout_no_cull m:chest tint=ffffffff",
            "1 class_970 armor_cutout_no_cull m:head tint=ffffffff"),
            riding.stream().filter(line -> line.contains("class_970")).toList());
    }

    @Test
    void armorIsDrawnAsTheSelectedSkinWithItsGlint() throws Exception {
        // Player 1's chest is named in FF55FF, the RARE colour, so its skinned layer is expected
        // with tint ff55ff. The clone's unnamed chest keeps the white tint, and the stranger keeps
        // m:chest.
        List<String> out = run(PLAYERS + "equip 1 chest m:chest asset=m:chest name=FF55FF\n"
            + "equip 2 chest m:chest asset=m:chest\nequip 3 chest m:chest asset=m:chest\nkey 75\nclick 105 69\nframe");
        assertTrue(out.contains("1 class_970 armor_cutout_no_cull dorvora:knight_chestplate tint=ff55ff"));
        assertTrue(out.contains("2 class_970 armor_cutout_no_cull dorvora:knight_chestplate tint=ffffffff"));
        assertTrue(out.contains("3 class_970 armor_cutout_no_cull m:chest tint=ffffffff"));
    }

    @Test
    void heldItemIsSwappedWithItsModelKeyAndGlint() throws Exception {
        // The held item is equippable on the head, so it classifies as HELMET. click 105 45 lands
        // in row floorDiv(25,24)=1, HELMET, and the name colour 55FFFF matches LEGENDARY.
        List<String> out = run("player 1 local skin=a:alex\nequip 1 mainhand m:helm equippable=head name=55FFFF\n"
            + "key 75\nclick 105 45\nframe");
        assertTrue(out.contains("1 HeldItem item dorvora:knight_helmet [dorvora_override:HELMET, "
            + "dorvora:knight_helmet, dorvora_glint:LEGENDARY] tint=55ffff"));
    }

    @Test
    void cloneWearsTheLocalCape() throws Exception {
        List<String> out = run(PLAYERS + "frame");
        // Player 2 has no cape, yet as a clone it is expected to wear the local a:cape; player 3
        // keeps its own.
        assertTrue(out.contains("2 class_972 entity_solid a:cape tint=ffffffff"));
        assertTrue(out.contains("3 class_972 entity_solid a:own tint=ffffffff"));
    }

    @Test
    void wynntilsCapeIsDrawnOnClonesOnlyWhileWynntilsIsLoaded() throws Exception {
        String scene = PLAYERS + "wynntils-cape 1 w:star\nframe";
        // With the mod line, player 2 gets the Wynntils cape from the clone layer and no class_972
        // cape line. The filter also proves w:star is drawn exactly once.
        List<String> loaded = run("mod wynntils\n" + scene);
        assertEquals(List.of("2 WynntilsCloneCapeFeatureRenderer entity_solid w:star tint=ffffffff"),
            loaded.stream().filter(line -> line.contains("w:star") || line.startsWith("2 class_972")).toList());
        // Without the mod line the clone layer draws nothing, and the class_972 layer again draws
        // the local a:cape on player 2.
        List<String> absent = run(scene);
        assertEquals(0, count(absent, "2 WynntilsCloneCapeFeatureRenderer"));
        assertTrue(absent.contains("2 class_972 entity_solid a:cape tint=ffffffff"));
    }

    @Test
    void screenSelectsAndClearsAHatAndPreviewsEachSkin() throws Exception {
        // Three frames: before the key, after selecting the hat, and after clicking the same slot
        // again, which clears it.
        List<String> out = run("player 1 local skin=a:alex\nmodel dorvora:crown 0 0 0 1 2 1\nframe\nkey 75\n"
            + "click 105 21\nframe\nclick 105 21\nframe");
        // The output marks each frame, so sublists between the markers hold one frame's lines.
        int second = out.indexOf("frame 2");
        int third = out.indexOf("frame 3");
        assertEquals(0, count(out.subList(0, second), "screen"));
        assertTrue(out.subList(second, third).contains("1 WynnHatFeatureRenderer item dorvora:crown [] tint=ffffffff"));
        // Preview boxes follow the grid: slot 0 at 104,20 to 124,40 and slot 1 one SLOT_STEP
        // further at 128. Scale and offset come from the preview renderer.
        assertTrue(out.contains("screen preview dorvora:crown [] box=104,20,124,40 scale=10.2080 offset=1.1500"));
        assertTrue(out.contains("screen preview dorvora:wizard_hat [] box=128,20,148,40 scale=17.6000 offset=0.7950"));
        // The second click cleared the selection, so the last frame draws no hat.
        assertEquals(0, count(out.subList(third, out.size()), "1 WynnHatFeatureRenderer"));
    }
}
