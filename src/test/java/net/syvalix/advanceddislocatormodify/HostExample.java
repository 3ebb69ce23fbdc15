package net.syvalix.advanceddislocatormodify;

import com.brandon3055.draconicevolution.DEConfig;
import com.brandon3055.draconicevolution.items.tools.DislocatorAdvanced;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.toasts.SystemToast;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.syvalix.advanceddislocatormodify.mixin.DislocatorAdvancedMixin;
import net.syvalix.advanceddislocatormodify.mixin.DislocatorGuiMixin;
import net.syvalix.advanceddislocatormodify.mixin.DraconicNetworkMixin;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Does the host's part with the stand-ins in stubs/: loads the mod and its server config, makes
 * the client player, and calls the mixin handlers as the patched methods would.
 * Arguments: config.toml maxFuel fuel xpLevel creative button(1|16|all) item*count...
 */
public class HostExample {

	static final Item DISLOCATOR = BuiltInRegistries.f_257033_.register(new ResourceLocation("draconicevolution:advanced_dislocator"),
			new DislocatorAdvanced(new ResourceLocation("draconicevolution:advanced_dislocator")));

	// The handlers are private members Mixin would merge into the targets; static ones need no instance.
	private static final Map<Class<?>, Object> MIXINS = Map.of(
			DislocatorAdvancedMixin.class, new DislocatorAdvancedMixin() {},
			DislocatorGuiMixin.class, new DislocatorGuiMixin() {});

	static {
		// As Forge does: construct the mod, then register its @Mod.EventBusSubscriber class.
		new AdvancedDislocatorModify();
		FMLJavaModLoadingContext.get().getModEventBus().register(Config.class);
	}

	/** The item of an id, registered on first use as the items of this world. */
	static Item item(String id) {
		ResourceLocation location = new ResourceLocation(id);
		Item item = BuiltInRegistries.f_257033_.m_7745_(location);
		return item != Items.f_41852_ ? item : BuiltInRegistries.f_257033_.register(location, new Item(location));
	}

	/** Gives the registered server spec the TOML text and posts the load, so Config.onLoad runs. */
	static void loadConfig(String toml) throws ReflectiveOperationException {
		ModLoadingContext.get().configs.get(ModConfig.Type.SERVER).setConfig(TomlFormat.instance().createParser().parse(toml));
		FMLJavaModLoadingContext.get().getModEventBus().post(new ModConfigEvent.Loading());
	}

	/** The client player, holding an advanced dislocator with that fuel in the main hand. */
	static LocalPlayer player(int fuel, int level, boolean creative, ItemStack... slots) {
		LocalPlayer player = new LocalPlayer();
		player.mainHand = new ItemStack(DISLOCATOR, 1);
		player.mainHand.m_41784_().m_128405_("fuel", fuel);
		player.f_36078_ = level;
		player.m_150110_().f_35937_ = creative;
		player.m_150109_().f_35974_.addAll(List.of(slots));
		Minecraft.m_91087_().f_91074_ = player;
		return player;
	}

	static int fuel(Player player) {
		return player.m_21205_().m_41784_().m_128451_("fuel");
	}

	/** The title of the newest toast. */
	static String lastToast() {
		var toasts = Minecraft.m_91087_().m_91300_().toasts;
		return ((SystemToast) toasts.get(toasts.size() - 1)).title().getString();
	}

	private static Object handler(Class<?> mixin, String name, Object... args) throws Exception {
		for (Method method : mixin.getDeclaredMethods()) {
			if (method.getName().equals("advanceddislocatormodify$" + name)) {
				method.setAccessible(true);
				return method.invoke(MIXINS.get(mixin), args);
			}
		}
		throw new NoSuchMethodException(name);
	}

	static void addFuel(ItemStack dislocator, Player player, boolean fullStack, boolean allStacks) throws Exception {
		handler(DislocatorAdvancedMixin.class, "addFuel", dislocator, player, fullStack, allStacks, new CallbackInfo("addFuel", true));
	}

	/** What the injection at the end of appendHoverText adds. */
	static List<Component> tooltip(ItemStack dislocator) throws Exception {
		List<Component> tooltip = new ArrayList<>();
		handler(DislocatorAdvancedMixin.class, "appendHoverText", dislocator, null, tooltip, null, new CallbackInfo("appendHoverText", false));
		return tooltip;
	}

	/** The tooltip buildGui gives the button 1, 16 or all. */
	static Component[] buttonTooltip(String button, Component... original) throws Exception {
		return (Component[]) handler(DislocatorGuiMixin.class, "fuelTooltipAdd" + (button.equals("all") ? "All" : button), (Object) original);
	}

	/** The start of sendDislocatorMessage; false when it cancels, so the request is not sent. */
	static boolean send(int id) throws Exception {
		CallbackInfo ci = new CallbackInfo("sendDislocatorMessage", true);
		handler(DraconicNetworkMixin.class, "sendDislocatorMessage", id, null, ci);
		return !ci.isCancelled();
	}

	public static void main(String[] args) throws Exception {
		ItemStack[] slots = new ItemStack[args.length - 6];
		String[] ids = new String[slots.length];
		for (int i = 0; i < slots.length; i++) {
			String[] slot = args[i + 6].split("\\*");
			ids[i] = slot[0];
			slots[i] = new ItemStack(item(slot[0]), Integer.parseInt(slot[1]));
		}
		Path file = Path.of(args[0]);
		loadConfig(Files.exists(file) ? Files.readString(file) : "");
		DEConfig.dislocatorMaxFuel = Integer.parseInt(args[1]);
		LocalPlayer player = player(Integer.parseInt(args[2]), Integer.parseInt(args[3]), Boolean.parseBoolean(args[4]), slots);

		print("Dislocator tooltip:", tooltip(player.mainHand));
		for (String button : List.of("1", "16", "all")) {
			print("Button " + button + " tooltip:", List.of(buttonTooltip(button, Component.m_237113_("(original tooltip)"))));
		}

		int fuel = fuel(player);
		long xp = XpUtils.getPlayerXpPoints(player);
		int level = player.f_36078_;
		System.out.println("Click on button " + args[5] + ":");
		if (send(6)) {
			addFuel(player.mainHand, player, args[5].equals("16"), args[5].equals("all"));
		} else {
			System.out.println("  request not sent; toast: " + lastToast());
		}
		System.out.printf("Fuel %d -> %d, XP %d -> %d, level %d -> %d%n", fuel, fuel(player),
				xp, XpUtils.getPlayerXpPoints(player), level, player.f_36078_);
		print("Chat:", player.messages);
		for (int i = 0; i < slots.length; i++) {
			System.out.println("Slot " + i + ": " + ids[i] + "*" + slots[i].m_41613_());
		}
	}

	private static void print(String title, List<Component> lines) {
		System.out.println(title);
		lines.forEach(line -> System.out.println("  " + line.getString()));
	}
}
