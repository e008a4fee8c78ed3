// Stand-in for Minecraft's launcher: loads the mod as Forge does, then runs typed lines in a one-player world.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class Main {
	// Every line printed, for tests to read.
	public static final List<String> PRINTED = new ArrayList<>();
	private static boolean loaded;
	public final MinecraftServer server;

	public Main() {
		load();
		server = new MinecraftServer();
		new Minecraft(server);
		server.placeNewPlayer(null);
	}

	public static void print(String kind, String text) {
		String line = "[" + kind + "] " + text;
		PRINTED.add(line);
		System.out.println(line);
	}

	// As Forge: the @Mod classes are made, the @Mod.EventBusSubscriber classes registered on their bus, then the
	// registries are filled and the setup events posted.
	public static synchronized void load() {
		if (loaded)
			return;
		loaded = true;
		try {
			URL modsToml = Main.class.getResource("/META-INF/mods.toml");
			Set<String> modIds = new HashSet<>();
			Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(modsToml.openStream().readAllBytes(), StandardCharsets.UTF_8));
			while (modId.find())
				modIds.add(modId.group(1));
			Path root = Path.of(modsToml.toURI()).getParent().getParent();
			List<Class<?>> classes = new ArrayList<>();
			try (Stream<Path> files = Files.walk(root)) {
				for (Path file : files.filter(file -> file.toString().endsWith(".class")).sorted().toList())
					classes.add(Class.forName(root.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", ""), false, Main.class.getClassLoader()));
			}
			IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
			for (Class<?> type : classes) {
				Mod mod = type.getAnnotation(Mod.class);
				if (mod != null && !modIds.contains(mod.value()))
					throw new IllegalStateException("The mod " + mod.value() + " is missing from META-INF/mods.toml");
				if (mod != null) {
					type.getConstructor().newInstance();
					// Only each mod's en_us lang file is read, not the game's own text or any
					// other language.
					Component.loadLanguage(mod.value());
				}
			}
			for (Class<?> type : classes) {
				Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
				if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT))
					(subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
			}
			// Only the level-up sound is in the sound registry, where the game registers all of
			// its sounds.
			ForgeRegistries.SOUND_EVENTS.register(new ResourceLocation("entity.player.levelup"), new SoundEvent(new ResourceLocation("entity.player.levelup")));
			// One RegisterEvent is posted here, where Forge posts one for each registry.
			modBus.post(new RegisterEvent());
			modBus.post(new FMLCommonSetupEvent());
			modBus.post(new FMLClientSetupEvent());
		} catch (IOException | URISyntaxException | ReflectiveOperationException e) {
			throw new IllegalStateException("The mods could not be loaded", e);
		}
	}

	// One typed line; a game tick follows each line but "tick", which runs its own.
	public void run(String line) {
		String[] words = line.trim().split(" +");
		ServerPlayer player = server.getPlayer();
		Screen screen = Minecraft.getInstance().screen;
		try {
			switch (words[0]) {
				case "console" -> command(line.trim().substring("console".length()).trim(), null, 4);
				case "op" -> server.opLevel = Integer.parseInt(words[1]);
				case "render" -> {
					// Only RenderGuiEvent.Pre is posted, where Forge also posts a Post event, and
					// the screen is drawn with a partial tick of 0.
					GuiGraphics guiGraphics = new GuiGraphics(427, 240);
					MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Pre(guiGraphics));
					if (screen != null)
						screen.m_88315_(guiGraphics, Integer.parseInt(words[1]), Integer.parseInt(words[2]), 0);
				}
				case "click" -> {
					for (Button button : screen == null ? List.<Button>of() : List.copyOf(screen.renderables))
						if (button.isMouseOver(Integer.parseInt(words[1]), Integer.parseInt(words[2]))) {
							button.onPress();
							break;
						}
				}
				// The scan code and modifiers are always 0, and no typed character follows the
				// key, unlike the game.
				case "key" -> {
					if (screen != null)
						screen.m_7933_(Integer.parseInt(words[1]), 0, 0);
				}
				case "hurt" -> player.hurt(new DamageSource(server.level.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.GENERIC)), Float.parseFloat(words[1]));
				case "tick" -> {
					for (int i = 0; i < Integer.parseInt(words[1]); i++)
						server.tick();
					return;
				}
				case "mine" -> mine(player, new BlockState(new Block(new ResourceLocation(words[1]).toString())));
				case "relog" -> server.relog();
				case "status" -> status(player, screen);
				default -> {
					if (!words[0].startsWith("/"))
						throw new IllegalArgumentException("unknown line: " + line);
					command(line.trim(), player, server.opLevel);
				}
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			print("error", e.toString());
		}
		// Each typed line runs one server tick, where the game ticks twenty times a second.
		server.tick();
	}

	private void command(String line, @Nullable Entity entity, int permissionLevel) {
		// The console source sits at 0, 64, 0, where the game's server source sits at the world
		// spawn.
		CommandSourceStack source = new CommandSourceStack(server, entity, entity == null ? new Vec3(0, 64, 0) : entity.position(), permissionLevel);
		try {
			server.dispatcher.execute(line.startsWith("/") ? line.substring(1) : line, source);
		} catch (CommandSyntaxException e) {
			print("command", e.getMessage());
		} catch (RuntimeException e) {
			e.printStackTrace();
			print("command", "An unexpected error occurred trying to execute that command");
		}
	}

	// The block under the player; unless the break event is cancelled, the block drops itself.
	private void mine(Player player, BlockState state) {
		BlockPos pos = BlockPos.containing(player.position().x(), player.position().y() - 1, player.position().z());
		// Forge's post returns true when the event was cancelled. The block is not removed, and it
		// always drops itself, where the game removes it and drops items by its loot table.
		if (!MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(server.level, pos, state, player)))
			server.level.addFreshEntity(new ItemEntity(server.level, pos.getX(), pos.getY(), pos.getZ(), new ItemStack(state.getBlock())));
	}

	private void status(Player player, @Nullable Screen screen) {
		print("status", "health " + player.getHealth() + " of " + player.getMaxHealth());
		for (AttributeInstance attribute : player.getAttributes().getSyncableAttributes())
			print("status", attribute.getAttribute().descriptionId() + " " + attribute.getValue() + " " + attribute.getModifiers().stream().map(modifier -> modifier.getName() + " " + modifier.getAmount()).toList());
		print("status", "effects " + player.getActiveEffects().stream().map(effect -> effect.getEffect().getDisplayName().getString()).toList());
		print("status", "inventory " + player.getInventory());
		print("status", "screen " + (screen == null ? "none" : screen.getTitle().getString()));
	}

	public static void main(String[] args) throws IOException {
		Main game = new Main();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine())
			if (!line.isBlank())
				game.run(line);
	}
}
