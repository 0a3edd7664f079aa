package com.melrodex.expandedfoodsystem.station;

import static com.melrodex.expandedfoodsystem.TestGame.player;

import com.melrodex.expandedfoodsystem.TestGame;

import net.minecraft.core.BlockPos;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;

/** The player's hands on a station's menu: opening it, putting stacks in and taking them out by clicks. */
final class Station {
    private Station() {
    }

    /** The player, standing next to it, right-clicks the block at {@code pos} with an empty hand; returns the open menu. */
    static AbstractContainerMenu open(BlockPos pos) {
        // Centred on the block in x, at its height, 1.5 blocks off its low-z face.
        player.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() - 1.5);
        TestGame.use(ItemStack.EMPTY, pos);
        return player.containerMenu;
    }

    /** Clicks {@code stack} (carried) into menu slot {@code slot}; returns what stays carried. */
    static ItemStack put(int slot, ItemStack stack) {
        AbstractContainerMenu menu = player.containerMenu;
        menu.setCarried(stack);
        menu.clicked(slot, 0, ClickType.PICKUP, player);
        ItemStack left = menu.getCarried();
        // Clears the cursor so the leftover goes to the caller, not into the next click.
        menu.setCarried(ItemStack.EMPTY);
        return left;
    }

    /** Picks up the whole stack of menu slot {@code slot}. */
    static ItemStack take(int slot) {
        // With nothing carried, the click picks up the slot's whole stack.
        return put(slot, ItemStack.EMPTY);
    }
}
