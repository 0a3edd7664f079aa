// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Prediction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/** A player: inventory (hands are the selected hotbar slot and the offhand), hunger, abilities, open menu. */
public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    protected FoodData foodData = new FoodData();
    private final Abilities abilities = new Abilities();
    public final InventoryMenu inventoryMenu;
    public AbstractContainerMenu containerMenu;
    /** Chat messages sent to this player (recorded). */
    public final List<Component> systemMessages = new ArrayList<>();
    /** Action-bar messages sent to this player (recorded). */
    public final List<Component> overlayMessages = new ArrayList<>();

    /** A player with the offline-mode UUID of {@code name}. */
    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
        setUUID(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        this.inventoryMenu = new InventoryMenu(inventory, !level.isClientSide(), this);
        this.containerMenu = inventoryMenu;
    }

    @Override
    public void tick() {
        super.tick();
        if (!level().isClientSide()) {
            foodData.tick(this);
        }
    }

    public Component getName() {
        return Component.literal(name);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public FoodData getFoodData() {
        return foodData;
    }

    public boolean isCreative() {
        return abilities.instabuild;
    }

    @Override
    public boolean hasInfiniteMaterials() {
        return abilities.instabuild;
    }

    public boolean canEat(boolean canAlwaysEat) {
        return abilities.invulnerable || canAlwaysEat || foodData.needsFood();
    }

    @Override
    public float getEyeHeight() {
        return 1.62F;
    }

    public double blockInteractionRange() {
        return 4.5;
    }

    public boolean mayUseItemAt(BlockPos pos, Direction face, ItemStack stack) {
        return abilities.mayBuild;
    }

    @Override
    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelectedItem() : inventory.getItem(Inventory.SLOT_OFFHAND);
    }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            inventory.setSelectedItem(stack);
        } else {
            inventory.setItem(Inventory.SLOT_OFFHAND, stack);
        }
    }

    @Override
    public void handleExtraItemsCreatedOnUse(ItemStack stack) {
        if (!inventory.add(stack)) {
            drop(stack, false);
        }
    }

    /** Adds to the inventory; what doesn't fit stays in the stack. True if all of it went in. */
    public boolean addItem(ItemStack stack) {
        inventory.add(stack);
        return stack.isEmpty();
    }

    /** Throws the stack into the level as an item entity in front of the player. */
    public @Nullable ItemEntity drop(ItemStack stack, boolean includeThrowerName, Prediction prediction) {
        return drop(stack, includeThrowerName);
    }

    public @Nullable ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        if (stack.isEmpty()) {
            return null;
        }
        ItemEntity entity = new ItemEntity(level(), getX(), getEyePosition().y - 0.3, getZ(), stack);
        level().addFreshEntity(entity);
        return entity;
    }

    public void sendSystemMessage(Component message) {
        systemMessages.add(message);
    }

    public void sendOverlayMessage(Component message) {
        overlayMessages.add(message);
    }

    /** Players in general open no menus; ServerPlayer does. */
    public OptionalInt openMenu(@Nullable MenuProvider provider) {
        return OptionalInt.empty();
    }

    public void closeContainer() {
        containerMenu.removed(this);
        containerMenu = inventoryMenu;
    }
}
