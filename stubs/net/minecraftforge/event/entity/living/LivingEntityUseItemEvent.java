// Stand-in for Forge: plain replacement written from the mod's calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.bus.EventBus;

/** An entity's use of an item; getItem() is the used stack (for Finish a copy of it as it was before the use finished). */
public abstract class LivingEntityUseItemEvent {
    private final LivingEntity entity;
    private final ItemStack item;

    protected LivingEntityUseItemEvent(LivingEntity entity, ItemStack item) {
        this.entity = entity;
        this.item = item;
    }

    public LivingEntity getEntity() {
        return entity;
    }

    public ItemStack getItem() {
        return item;
    }

    /** Posted (both sides) when an entity begins to use an item. */
    public static final class Start extends LivingEntityUseItemEvent {
        public static final EventBus<Start> BUS = EventBus.create(Start.class);

        /** duration: the use ticks it will take (not read here). */
        public Start(LivingEntity entity, ItemStack item, int duration) {
            super(entity, item);
        }
    }

    /** Posted (both sides) after Item.finishUsingItem ran, e.g. when a food has been eaten. */
    public static final class Finish extends LivingEntityUseItemEvent {
        public static final EventBus<Finish> BUS = EventBus.create(Finish.class);

        /** duration: the use ticks that were left; result: what finishUsingItem returned (neither is read here). */
        public Finish(LivingEntity entity, ItemStack item, int duration, ItemStack result) {
            super(entity, item);
        }
    }
}
