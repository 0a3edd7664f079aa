// Example: does the part of Forge, JEI and the game (server and client) that starts the mod on the stand-in host.
package host;

import com.melrodex.expandedfoodsystem.ExpandedFoodsystemMod;
import com.melrodex.expandedfoodsystem.client.compat.jei.ExpandedFoodsystemJeiPlugin;
import com.melrodex.expandedfoodsystem.registry.ModItems;
import com.melrodex.wildcreatures.WildCreaturesItems;

import java.nio.file.Path;
import java.util.List;

import mezz.jei.library.JeiRegistrations;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerSynchronizer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.gui.overlay.ForgeLayeredDraw;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.RegisterEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Starts the mod as Forge does (client side, as in single player), then plays a short session on one level. */
public final class StartExample {
    private static final Logger LOGGER = LoggerFactory.getLogger("host");
    /** The registries in the order the host fires their RegisterEvent. */
    private static final List<ResourceKey<? extends Registry<?>>> REGISTRY_ORDER = List.of(
            Registries.SOUND_EVENT, Registries.FLUID, Registries.MOB_EFFECT, Registries.DATA_COMPONENT_TYPE,
            Registries.BLOCK, Registries.ENTITY_TYPE, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE,
            Registries.MENU, Registries.CREATIVE_MODE_TAB);

    /**
     * Set by startMod once the JEI plugin has loaded and null before that, so read it only after
     * startMod has run.
     */
    public static JeiRegistrations jei;
    /**
     * The one layered overlay draw that startMod passes to AddGuiOverlayLayersEvent, so any
     * overlay layers added by listeners end up on this shared instance.
     */
    public static final ForgeLayeredDraw HUD = new ForgeLayeredDraw();

    private StartExample() {
    }

    /**
     * Runs the steps in the order later ones depend on: the mod is constructed and registered
     * before the server exists, a player is logged in before ticking, and logout comes last. The
     * first argument, if given, is the game directory; otherwise target/run relative to the
     * working directory is used.
     */
    public static void main(String[] args) {
        Path gameDir = Path.of(args.length > 0 ? args[0] : "target/run");
        // The update check asks this machine, never the placeholder address the mod names.
        System.setProperty("expandedfoodsystem.updateUrl",
                System.getProperty("expandedfoodsystem.updateUrl", "http://localhost:8765/mc_mod_version.json"));
        startMod(gameDir);
        MinecraftServer server = startServer(gameDir);
        ServerPlayer player = login(server, "Dev");
        tick(server, 100);
        // Reports the state after the ticks: the food level and whether a guide book stack reached
        // the inventory through any handler that ran during login or the ticks.
        LOGGER.info("{} after 100 ticks: food level {}, guide book given: {}",
                player.getName().getString(), player.getFoodData().getFoodLevel(),
                player.getInventory().contains(new ItemStack(ModItems.GUIDE_BOOK)));
        logout(server, player);
        LOGGER.info("Server stopped.");
    }

    /** Forge's part: construct the mod, fire the registry, setup and client registration events; then JEI's. */
    public static void startMod(Path gameDir) {
        // Set before the mod is constructed, so anything resolved from the config directory later
        // lands under gameDir/config; Dist.CLIENT makes dist checks take their client path, as in
        // single player.
        FMLPaths.CONFIGDIR.set(gameDir.resolve("config"));
        FMLEnvironment.dist = Dist.CLIENT;
        // One bus group for the mod ID, handed to the mod through the loading context; every
        // mod-bus event below is posted to this same group, so listeners attached in the
        // constructor receive them.
        BusGroup modBusGroup = BusGroup.create(ExpandedFoodsystemMod.MOD_ID);
        new ExpandedFoodsystemMod(new FMLJavaModLoadingContext(modBusGroup));
        // One RegisterEvent per registry in REGISTRY_ORDER; blocks come before items and block
        // entity types, so those registrations can refer to blocks that already exist.
        for (ResourceKey<? extends Registry<?>> key : REGISTRY_ORDER) {
            if (key.equals(Registries.ITEM)) {
                // Registered just before the ITEM event, so these items exist when the mod's item
                // registration runs.
                WildCreaturesItems.register();
            }
            RegisterEvent.getBus(modBusGroup).post(new RegisterEvent(key));
        }
        // Setup and client registration events fire only after every registry has been filled.
        FMLCommonSetupEvent.getBus(modBusGroup).post(new FMLCommonSetupEvent());
        FMLClientSetupEvent.getBus(modBusGroup).post(new FMLClientSetupEvent());
        EntityRenderersEvent.RegisterRenderers.BUS.post(new EntityRenderersEvent.RegisterRenderers());
        AddGuiOverlayLayersEvent.BUS.post(new AddGuiOverlayLayersEvent(HUD));
        // JEI is loaded last, once every item exists, and its registrations are kept in jei.
        jei = JeiRegistrations.load(new ExpandedFoodsystemJeiPlugin());
        LOGGER.info("JEI loaded {} recipe categories.", jei.getCategories().size());
    }

    public static MinecraftServer startServer(Path gameDir) {
        // World data lives under gameDir/world.
        return new MinecraftServer(gameDir.resolve("world"));
    }

    /** Logs a player in on the server and as the local client of this JVM. */
    public static ServerPlayer login(MinecraftServer server, String name) {
        // The server side comes first: the player and its packet listener exist before
        // placeNewPlayer adds it to the list.
        ServerPlayer player = new ServerPlayer(server.overworld(), name);
        player.connection = new ServerGamePacketListenerImpl(player, true);
        server.getPlayerList().placeNewPlayer(player);
        // The client side of the same JVM: a fresh client level, a local player with the same
        // name, and a game mode on the same client packet listener.
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.level = new ClientLevel();
        ClientPacketListener connection = new ClientPacketListener(player);
        minecraft.player = new LocalPlayer(minecraft.level, name, connection);
        minecraft.gameMode = new MultiPlayerGameMode(connection);
        // Server menu updates go straight into the client's menu and screen through ClientMenus
        // instead of being sent as packets.
        player.containerSynchronizer = new ClientMenus(minecraft);
        // Login events fire only after both sides exist, so handlers can reach the server player
        // and the client.
        PlayerEvent.PlayerLoggedInEvent.BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        ClientPlayerNetworkEvent.LoggingIn.BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
        // The first sync copies every block the server changed before login into the new client
        // level.
        syncBlocks(server.overworld(), minecraft.level);
        return player;
    }

    /** Runs server ticks, each followed by the block sync to the client and a client tick. */
    public static void tick(MinecraftServer server, int ticks) {
        Minecraft minecraft = Minecraft.getInstance();
        // Each iteration runs a server tick and its Post event, copies changed blocks when a
        // client level exists, then runs a client tick and its Post event. A count of zero or less
        // runs nothing.
        for (int i = 0; i < ticks; i++) {
            server.tickServer(() -> true);
            TickEvent.ServerTickEvent.Post.BUS.post(new TickEvent.ServerTickEvent.Post(server));
            // minecraft.level is null before any login, and in that case only the ticks run.
            if (minecraft.level != null) {
                syncBlocks(server.overworld(), minecraft.level);
            }
            minecraft.tick();
            TickEvent.ClientTickEvent.Post.BUS.post(new TickEvent.ClientTickEvent.Post());
        }
    }

    public static void logout(MinecraftServer server, ServerPlayer player) {
        // Logout events fire while the player is still listed and still has its connection; only
        // after that is it removed and the client disconnected.
        PlayerEvent.PlayerLoggedOutEvent.BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        ClientPlayerNetworkEvent.LoggingOut.BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        server.getPlayerList().remove(player);
        player.connection = null;
        Minecraft.getInstance().disconnect();
    }

    /** Copies changed block states to the client level, with their block entities' update tags. */
    public static void syncBlocks(ServerLevel from, ClientLevel to) {
        // takeChangedBlocks hands over the positions changed since its last call, and each one is
        // copied with the state the server holds now.
        for (BlockPos pos : from.takeChangedBlocks()) {
            // The client block is set first, so a client block entity for the new state can exist
            // by the time its tag is loaded below.
            to.setBlock(pos, from.getBlockState(pos), Block.UPDATE_ALL);
            BlockEntity blockEntity = from.getBlockEntity(pos);
            BlockEntity clientEntity = to.getBlockEntity(pos);
            // Only a ClientboundBlockEntityDataPacket carries data across; a null or different
            // packet, or a missing entity on either side, leaves the client entity unchanged.
            if (blockEntity != null && clientEntity != null
                    && blockEntity.getUpdatePacket() instanceof ClientboundBlockEntityDataPacket packet) {
                CompoundTag tag = packet.getTag();
                // Problems found while reading the tag are discarded and not reported.
                clientEntity.loadWithComponents(TagValueInput.create(ProblemReporter.DISCARDING, to.registryAccess(), tag));
            }
        }
    }

    /** The server's menu messages, applied to the client's menu and screen. */
    private record ClientMenus(Minecraft minecraft) implements ContainerSynchronizer {
        /**
         * Opens the client screen for the menu's type under the server's container id, so
         * clientMenu can match later updates to it.
         */
        @Override
        public void sendOpenScreen(AbstractContainerMenu menu, Component title) {
            MenuScreens.create(menu.getType(), minecraft, menu.containerId, title);
        }

        @Override
        public void sendClose(AbstractContainerMenu menu) {
            // A close on the server clears the client's screen.
            minecraft.gui.setScreen(null);
        }

        @Override
        public void sendInitialData(AbstractContainerMenu menu, List<ItemStack> items, ItemStack carried, int[] data) {
            // Updates apply only while the client's open menu has the same container id; otherwise
            // they are dropped.
            AbstractContainerMenu client = clientMenu(menu);
            if (client != null) {
                client.initializeContents(menu.getStateId(), items, carried);
                // Values are narrowed to short, so anything outside -32768..32767 wraps: 40000
                // arrives as -25536.
                for (int i = 0; i < data.length; i++) {
                    client.setData(i, (short) data[i]); // the data packet carries each value as a short
                }
            }
        }

        @Override
        public void sendSlotChange(AbstractContainerMenu menu, int slot, ItemStack stack) {
            AbstractContainerMenu client = clientMenu(menu);
            if (client != null) {
                client.setItem(slot, menu.getStateId(), stack);
            }
        }

        @Override
        public void sendDataChange(AbstractContainerMenu menu, int id, int value) {
            AbstractContainerMenu client = clientMenu(menu);
            if (client != null) {
                client.setData(id, (short) value); // the data packet carries the value as a short
            }
        }

        private AbstractContainerMenu clientMenu(AbstractContainerMenu menu) {
            LocalPlayer player = minecraft.player;
            // Null when there is no local player or the ids differ, for example when server menu 3
            // arrives while the client still shows menu 2.
            return player != null && player.containerMenu.containerId == menu.containerId ? player.containerMenu : null;
        }
    }
}
