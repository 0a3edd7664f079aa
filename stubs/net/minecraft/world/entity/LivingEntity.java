// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.SwingAnimation;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;

/** An entity with effects, hands and item use (eating/drinking over ticks). */
public abstract class LivingEntity extends Entity implements ContainerUser {
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    protected ItemStack useItem = ItemStack.EMPTY;
    protected int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    /** Counts effects down and removes them when they run out; advances item use, finishing it on the server. */
    @Override
    public void tick() {
        super.tick();
        Iterator<MobEffectInstance> effects = activeEffects.values().iterator();
        while (effects.hasNext()) {
            if (!effects.next().tick()) {
                effects.remove();
            }
        }
        if (isUsingItem()) {
            if (--useItemRemaining <= 0 && !level().isClientSide()) {
                completeUsingItem();
            }
        }
    }

    /** Adds the effect, or upgrades an existing one that is weaker or shorter. */
    public boolean addEffect(MobEffectInstance effect) {
        MobEffectInstance existing = activeEffects.get(effect.getEffect());
        // A weaker but longer effect is simply dropped here; Minecraft keeps it hidden under the
        // stronger one.
        if (existing == null || effect.getAmplifier() > existing.getAmplifier()
                || effect.getAmplifier() == existing.getAmplifier() && effect.getDuration() > existing.getDuration()) {
            activeEffects.put(effect.getEffect(), effect);
            return true;
        }
        return false;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return activeEffects.containsKey(effect);
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        return activeEffects.remove(effect) != null;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.EMPTY);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    public ItemStack getOffhandItem() {
        return getItemInHand(InteractionHand.OFF_HAND);
    }

    /** Creative players: items are not used up and tools do not wear. */
    public boolean hasInfiniteMaterials() {
        return false;
    }

    /** Where extra items made by using an item (a bowl left over from a stack) go. */
    public void handleExtraItemsCreatedOnUse(ItemStack stack) {
    }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (!stack.isEmpty() && !isUsingItem()) {
            useItem = stack;
            useItemRemaining = stack.getUseDuration(this);
            usedHand = hand;
            LivingEntityUseItemEvent.Start.BUS.post(new LivingEntityUseItemEvent.Start(this, stack, useItemRemaining));
        }
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    /** Finishes the current use now (what the last use tick does): the item's result replaces the used stack. */
    public void completeUsingItem() {
        if (!isUsingItem()) {
            return;
        }
        ItemStack before = useItem.copy();
        ItemStack result = useItem.finishUsingItem(level(), this);
        LivingEntityUseItemEvent.Finish.BUS.post(new LivingEntityUseItemEvent.Finish(this, before, useItemRemaining, result));
        if (result != useItem) {
            setItemInHand(usedHand, result);
        }
        stopUsingItem();
    }

    /**
     * Does nothing in this stub; Minecraft starts the arm swing here.
     */
    public void swing(InteractionHand hand, SwingAnimation animation, boolean updateSelf) {
    }
}
