// Stand-in for Minecraft's client main: runs a scene file in place of the server and the user. The README
// describes the scene's lines.
package net.minecraft.client.main;

import com.wynntils.core.components.Services;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_10055;
import net.minecraft.class_10191;
import net.minecraft.class_10192;
import net.minecraft.class_10197;
import net.minecraft.class_10201;
import net.minecraft.class_10442;
import net.minecraft.class_11659;
import net.minecraft.class_11909;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_332;
import net.minecraft.class_3887;
import net.minecraft.class_5251;
import net.minecraft.class_5321;
import net.minecraft.class_5599;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_638;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.class_8685;
import net.minecraft.class_898;
import net.minecraft.class_9334;

/**
 * Minecraft's client Main starts the game from a main method, but this one has none: run replays
 * scene lines instead, building a client, world and renderers, firing the registered feature, key,
 * tick and reload handlers, and printing what each frame draws.
 */
public final class Main {
    private Main() {
    }

    public static void run(List<String> lines, PrintStream out) {
        class_3300 resources = id -> Optional.ofNullable(Main.class.getClassLoader()
                .getResource("assets/" + id.method_12836() + "/" + id.method_12832())).map(url -> url::openStream);
        class_10201 equipment = new class_10201();
        class_10442 itemModels = new class_10442();
        class_5617.class_5618 context = new class_5617.class_5618(new class_5599(), equipment,
                new class_10197(equipment), itemModels);
        class_898 renderers = new class_898(context);
        class_310 client = new class_310(renderers, itemModels);
        class_638 world = new class_638();
        client.field_1687 = world;
        LivingEntityFeatureRendererRegistrationCallback.RegistrationHelper helper =
                new LivingEntityFeatureRendererRegistrationCallback.RegistrationHelper() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public <S, M> void register(class_3887<S, M> feature) {
                        renderers.playerRenderer.method_4046((class_3887<class_10055, class_591>) (Object) feature);
                    }
                };
        LivingEntityFeatureRendererRegistrationCallback.EVENT.handlers().forEach(handler ->
                handler.registerRenderers(class_1299.field_6097, renderers.playerRenderer, helper, context));
        // Reload listeners run once here at start and again for each reload line, not when
        // resource packs change as they do in the game.
        reload(resources);

        int frame = 0;
        for (String line : lines) {
            String[] words = line.trim().split("\\s+");
            Map<String, String> options = options(words);
            switch (line.isBlank() || line.startsWith("#") ? "mod" : words[0]) {
                case "mod" -> {
                }
                case "model" -> itemModels.bounds.put(id(words[1]), new class_238(number(words[2]), number(words[3]),
                        number(words[4]), number(words[5]), number(words[6]), number(words[7])));
                case "player" -> {
                    class_742 player = options.containsKey("local") ? new class_746(world) : new class_742(world);
                    player.method_5838(Integer.parseInt(words[1]));
                    player.skin = new class_8685(id(options.get("skin")),
                            options.containsKey("cape") ? id(options.get("cape")) : null, null, "wide", false);
                    player.capeShown = !options.containsKey("nocape");
                    player.invisible = options.containsKey("invisible");
                    player.vehicle = options.containsKey("riding") ? new class_1297(world) : null;
                    world.addEntity(player);
                    if (player instanceof class_746 local) {
                        client.field_1724 = local;
                    }
                }
                case "equip" -> {
                    class_1799 stack = new class_1799(new class_1792(id(words[3])));
                    if (options.containsKey("asset") || options.containsKey("equippable")) {
                        stack.method_57379(class_9334.field_54196, class_10192.method_64202(
                                slot(options.getOrDefault("equippable", words[2])))
                                .method_64204(options.containsKey("asset")
                                        ? class_5321.method_29179(class_10191.field_55214, id(options.get("asset")))
                                        : null)
                                .method_64203());
                    }
                    if (options.containsKey("name")) {
                        stack.method_57379(class_9334.field_49631, class_2561.method_43470(words[3])
                                .styled(new class_2583(new class_5251(Integer.parseInt(options.get("name"), 16)))));
                    }
                    ((class_1309) world.method_8469(Integer.parseInt(words[1]))).method_5673(slot(words[2]), stack);
                }
                case "wynntils-cape" -> Services.Cosmetics.capes.put(Integer.parseInt(words[1]), id(words[2]));
                case "key" -> {
                    KeyBindingHelper.REGISTERED.forEach(key -> key.press(Integer.parseInt(words[1])));
                    ClientTickEvents.END_CLIENT_TICK.handlers().forEach(handler -> handler.onEndTick(client));
                }
                case "click" -> {
                    if (client.field_1755 != null) {
                        client.field_1755.method_25402(new class_11909(number(words[1]), number(words[2])), false);
                    }
                }
                case "reload" -> reload(resources);
                case "frame" -> {
                    out.println("frame " + ++frame);
                    class_11659 queue = new class_11659(out);
                    for (class_1297 entity : world.entities()) {
                        if (entity instanceof class_742 player) {
                            queue.entity = player.method_5628();
                            renderers.playerRenderer.render(renderers.playerRenderer.method_62425(player, 0.0f), queue);
                        }
                    }
                    if (client.field_1755 != null) {
                        client.field_1755.method_25394(new class_332(out), 0, 0, 0.0f);
                    }
                }
                default -> throw new IllegalArgumentException("Unknown scene line: " + line);
            }
        }
    }

    private static void reload(class_3300 resources) {
        ResourceManagerHelper.get(class_3264.field_14188).listeners.forEach(listener -> listener.method_14491(resources));
    }

    /** The words after the second as options: "key=value", or a bare flag with an empty value. */
    private static Map<String, String> options(String[] words) {
        Map<String, String> options = new HashMap<>();
        for (int i = 2; i < words.length; i++) {
            String[] option = words[i].split("=", 2);
            options.put(option[0], option.length > 1 ? option[1] : "");
        }
        return options;
    }

    private static class_2960 id(String id) {
        return class_2960.method_12829(id);
    }

    private static double number(String number) {
        return Double.parseDouble(number);
    }

    private static class_1304 slot(String name) {
        return Arrays.stream(class_1304.values()).filter(slot -> slot.method_5923().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unknown slot: " + name));
    }
}
