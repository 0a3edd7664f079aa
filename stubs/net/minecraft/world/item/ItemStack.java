// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.component.UseRemainder;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

import org.jetbrains.annotations.Nullable;

/** A stack: item, count and its own data components (starting from the item's defaults). */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack();
    /** Saves item id, count and the components (with a persistent codec) that differ from the item's defaults. */
    public static final Codec<ItemStack> CODEC = new Codec<>() {
        @Override
        public Tag toTag(ItemStack stack) {
            CompoundTag tag = new CompoundTag();
            tag.putString("id", BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
            tag.putInt("count", stack.getCount());
            CompoundTag components = new CompoundTag();
            // Only components added or changed against the item's defaults are written, so a
            // default removed with set(type, null) comes back on load, unlike Minecraft, whose
            // saved patch also records removals.
            for (Map.Entry<DataComponentType<?>, Object> entry : stack.components.entrySet()) {
                DataComponentType<?> type = entry.getKey();
                if (type.codec() != null && !Objects.equals(stack.getItem().components().get(type), entry.getValue())) {
                    components.put(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type).toString(), encode(type, entry.getValue()));
                }
            }
            if (!components.isEmpty()) {
                tag.put("components", components);
            }
            return tag;
        }

        @Override
        public ItemStack fromTag(Tag tag) {
            CompoundTag compound = tag.asCompound().orElseThrow();
            // A missing or unknown id yields an air stack, and any count is accepted, unlike
            // Minecraft's codec, which fails on an unknown id, rejects air and limits the count to
            // 1 to 99.
            Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(compound.getStringOr("id", "minecraft:air")));
            ItemStack stack = new ItemStack(item == null ? Items.AIR : item, compound.getIntOr("count", 1));
            CompoundTag components = compound.getCompoundOrEmpty("components");
            for (String key : components.keySet()) {
                DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.parse(key));
                if (type != null && type.codec() != null) {
                    stack.components.put(type, type.codec().fromTag(components.get(key)));
                }
            }
            return stack;
        }

        @SuppressWarnings("unchecked")
        private static <T> Tag encode(DataComponentType<T> type, Object value) {
            return type.codec().toTag((T) value);
        }

        @Override
        public String toString() {
            return "ItemStack.CODEC";
        }
    };

    private final @Nullable Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components;

    private ItemStack() {
        this.item = null;
        this.components = Map.of();
    }

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item.asItem();
        this.count = count;
        this.components = new HashMap<>(this.item.components());
    }

    private ItemStack(Item item, int count, Map<DataComponentType<?>, Object> components) {
        this.item = item;
        this.count = count;
        this.components = new HashMap<>(components);
    }

    public boolean isEmpty() {
        return this == EMPTY || item == null || item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        if (this != EMPTY) {
            this.count = count;
        }
    }

    public void grow(int amount) {
        setCount(count + amount);
    }

    public void shrink(int amount) {
        grow(-amount);
    }

    /** Uses up items, except for entities with infinite materials (creative players). */
    public void consume(int amount, @Nullable LivingEntity entity) {
        if (entity == null || !entity.hasInfiniteMaterials()) {
            shrink(amount);
        }
    }

    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack result = copyWithCount(taken);
        shrink(taken);
        return result;
    }

    public ItemStack copy() {
        return copyWithCount(getCount());
    }

    public ItemStack copyWithCount(int count) {
        return isEmpty() ? EMPTY : new ItemStack(item, count, components);
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public boolean is(TagKey<Item> tag) {
        return getItem().builtInRegistryHolder().is(tag);
    }

    @SuppressWarnings("unchecked")
    public <T> @Nullable T get(DataComponentType<? extends T> type) {
        return (T) components.get(type);
    }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T value = get(type);
        return value != null ? value : fallback;
    }

    public boolean has(DataComponentType<?> type) {
        return components.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public <T> @Nullable T set(DataComponentType<T> type, @Nullable T value) {
        if (this == EMPTY) {
            return null;
        }
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    public int getMaxStackSize() {
        return getOrDefault(DataComponents.MAX_STACK_SIZE, 1);
    }

    public boolean isStackable() {
        return getMaxStackSize() > 1 && (!isDamageableItem() || !isDamaged());
    }

    /**
     * There is no unbreakable check here, unlike Minecraft, where an unbreakable stack is not
     * damageable.
     */
    public boolean isDamageableItem() {
        return has(DataComponents.MAX_DAMAGE) && has(DataComponents.DAMAGE);
    }

    public boolean isDamaged() {
        return isDamageableItem() && getDamageValue() > 0;
    }

    public int getDamageValue() {
        return Math.max(0, Math.min(getMaxDamage(), getOrDefault(DataComponents.DAMAGE, 0)));
    }

    public void setDamageValue(int damage) {
        set(DataComponents.DAMAGE, Math.max(0, Math.min(getMaxDamage(), damage)));
    }

    public int getMaxDamage() {
        return getOrDefault(DataComponents.MAX_DAMAGE, 0);
    }

    /** Wears the item on the server; a broken item is used up (creative players don't wear tools). */
    public void hurtAndBreak(int amount, LivingEntity entity, InteractionHand hand) {
        // No enchantment changes the wear and a break triggers no effects, unlike Minecraft, where
        // Unbreaking can cancel damage and a broken item is reported to its holder.
        if (!isDamageableItem() || entity.hasInfiniteMaterials() || !(entity.level() instanceof ServerLevel)) {
            return;
        }
        int damage = getDamageValue() + amount;
        setDamageValue(damage);
        if (damage >= getMaxDamage()) {
            shrink(1);
        }
    }

    /**
     * A custom name component is ignored here, unlike Minecraft, which shows it in place of the
     * item's name.
     */
    public Component getHoverName() {
        return getItem().getName(this);
    }

    /** The tooltip: the name, the item's own lines, then the lines ItemTooltipEvent listeners add. */
    public List<Component> getTooltipLines(Item.TooltipContext context, @Nullable Player player, TooltipFlag flag) {
        // No component lines such as enchantments, lore or attribute modifiers, and no advanced id
        // or durability lines, are added, unlike Minecraft.
        List<Component> lines = new ArrayList<>();
        lines.add(getHoverName());
        getItem().appendHoverText(this, context, TooltipDisplay.DEFAULT, lines::add, flag);
        ItemTooltipEvent.BUS.post(new ItemTooltipEvent(this, player, lines));
        return lines;
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        return getItem().use(level, player, hand);
    }

    /** Finishes eating/drinking: the item's own finishUsingItem, then its use remainder (bowl, bottle). */
    public ItemStack finishUsingItem(Level level, LivingEntity entity) {
        ItemStack before = copy();
        ItemStack result = getItem().finishUsingItem(this, level, entity);
        UseRemainder remainder = before.get(DataComponents.USE_REMAINDER);
        if (remainder != null) {
            result = remainder.convertIntoRemainder(result, before.getCount(), entity.hasInfiniteMaterials(),
                    entity::handleExtraItemsCreatedOnUse);
        }
        return result;
    }

    public int getUseDuration(LivingEntity entity) {
        return getItem().getUseDuration(this, entity);
    }

    public static boolean isSameItem(ItemStack a, ItemStack b) {
        return a.is(b.getItem());
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        if (!a.is(b.getItem())) {
            return false;
        }
        return a.isEmpty() && b.isEmpty() || Objects.equals(a.components, b.components);
    }

    public static boolean matches(ItemStack a, ItemStack b) {
        return a == b || a.getCount() == b.getCount() && isSameItemSameComponents(a, b);
    }

    @Override
    public String toString() {
        return getCount() + " " + BuiltInRegistries.ITEM.getKey(getItem());
    }
}
