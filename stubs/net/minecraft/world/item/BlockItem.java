// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** An item that places its block. */
public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    /** Places the block's placement state at the context's position and uses one item. */
    public InteractionResult place(BlockPlaceContext context) {
        BlockState state = block.getStateForPlacement(context);
        if (state == null || !context.getLevel().getBlockState(context.getClickedPos()).isAir()) {
            return InteractionResult.FAIL;
        }
        context.getLevel().setBlock(context.getClickedPos(), state, Block.UPDATE_ALL);
        BlockEntity blockEntity = context.getLevel().getBlockEntity(context.getClickedPos());
        if (blockEntity != null) {
            blockEntity.applyComponentsFromItemStack(context.getItemInHand());
            blockEntity.setChanged();
        }
        context.getItemInHand().consume(1, context.getPlayer());
        return InteractionResult.SUCCESS;
    }
}
