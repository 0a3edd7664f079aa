/*
 * A cooking pot block whose block state carries water, ingredient count and cooking stage, while
 * contents and cooking live in CookingPotBlockEntity, which is ticked only on the server. Using a
 * canteen draws water when the pot has water and a heat source below it, and a water bucket
 * refills the pot. Any other item opens the pot's menu, as does an empty hand. Sneaking with an
 * empty hand instead empties the pot into the player's inventory. All state changes happen on the
 * server; the client only returns SUCCESS so the hand swings.
 */
package com.melrodex.expandedfoodsystem.block;

import com.melrodex.expandedfoodsystem.blockentity.CookingPotBlockEntity;
import com.melrodex.expandedfoodsystem.item.CanteenItem;
import com.melrodex.expandedfoodsystem.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Prediction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class CookingPotBlock extends BaseEntityBlock {
    /**
     * Block-state properties used for the model. INGREDIENTS ranges from 0 to 4 and COOKING from 0
     * to 3; a new pot starts dry at 0 and 0.
     */
    public static final BooleanProperty HAS_WATER = BooleanProperty.create("has_water");
    public static final IntegerProperty INGREDIENTS = IntegerProperty.create("ingredients", 0, 4);
    public static final IntegerProperty COOKING = IntegerProperty.create("cooking", 0, 3);

    /**
     * Coordinates are in sixteenths of a block: a 12 by 12 footprint with a 2-pixel margin on
     * every side, 12 pixels tall. Collision reuses the same box.
     */
    private static final VoxelShape OUTLINE_SHAPE = Block.box(2.0, 0.0, 2.0, 14.0, 12.0, 14.0);
    private static final VoxelShape COLLISION_SHAPE = OUTLINE_SHAPE;

    public CookingPotBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(HAS_WATER, false)
                .setValue(INGREDIENTS, 0)
                .setValue(COOKING, 0));
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CookingPotBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // No ticker is returned on the client, so the server tick is the only place the pot entity
        // is ticked.
        if (level.isClientSide()) {
            return null;
        }

        // createTickerHelper yields null unless the requested type is the cooking pot's type,
        // which binds the ticker to that entity alone.
        return createTickerHelper(
                blockEntityType,
                ModBlockEntities.COOKING_POT_BLOCK_ENTITY,
                (tickLevel, tickPos, tickState, blockEntity) -> CookingPotBlockEntity.serverTick(tickLevel, tickPos, tickState, blockEntity)
        );
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return OUTLINE_SHAPE;
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return COLLISION_SHAPE;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(HAS_WATER, INGREDIENTS, COOKING);
    }

    @Override
    protected InteractionResult useItemOn(
            ItemStack usedStack,
            BlockState state,
            Level level,
            BlockPos pos,
            Player player,
            InteractionHand hand,
            BlockHitResult hit
    ) {
        // Returns PASS when the entity is missing or of another type, letting the interaction fall
        // through.
        if (!(level.getBlockEntity(pos) instanceof CookingPotBlockEntity cookingPot)) {
            return InteractionResult.PASS;
        }

        // An empty hand is retried through useWithoutItem.
        if (usedStack.isEmpty()) {
            return InteractionResult.TRY_WITH_EMPTY_HAND;
        }

        // The canteen checks run in order: water, then heat, then capacity, so the player sees
        // only the first failing reason. SUCCESS is returned on both sides even when nothing is
        // filled. The same true flag goes to canFill and fill, so the check matches the fill.
        if (usedStack.getItem() instanceof CanteenItem) {
            if (!level.isClientSide()) {
                if (!cookingPot.hasWater()) {
                    sendPotMessage(player, "canteen_no_water");
                } else if (!hasHeatSource(level, pos)) {
                    sendPotMessage(player, "canteen_no_heat");
                } else if (!CanteenItem.canFill(usedStack, true)) {
                    sendPotMessage(player, "canteen_full");
                } else {
                    CanteenItem.fill(usedStack, true);
                    // Each canteen fill takes one unit of water from the pot.
                    cookingPot.consumeWater(1);
                    level.playSound(null, pos, SoundEvents.BOTTLE_FILL, SoundSource.BLOCKS, 1.0F, 1.0F);
                    sendPotMessage(player, "canteen_filled");
                }
            }

            return InteractionResult.SUCCESS;
        }

        if (usedStack.getItem() == Items.WATER_BUCKET) {
            if (!level.isClientSide()) {
                // When the pot is already full, the bucket is kept and the player only gets a
                // message; SUCCESS still stops further handling.
                if (cookingPot.isWaterFull()) {
                    sendPotMessage(player, "water_full");
                    return InteractionResult.SUCCESS;
                }

                cookingPot.fillWaterFromBucket();
                // createFilledResult returns the stack to hold afterwards: an empty bucket
                // normally, while creative players keep their water bucket.
                player.setItemInHand(hand, ItemUtils.createFilledResult(usedStack, player, new ItemStack(Items.BUCKET)));
                sendPotMessage(player, "water_added");
            }

            return InteractionResult.SUCCESS;
        }

        // Any other held item opens the menu instead of being placed or used on the pot.
        openCookingPotMenu(level, pos, player);
        return InteractionResult.SUCCESS;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (!(level.getBlockEntity(pos) instanceof CookingPotBlockEntity cookingPot)) {
            return InteractionResult.PASS;
        }

        // Sneaking with an empty hand empties the pot instead of opening the menu.
        if (player.isShiftKeyDown()) {
            if (!level.isClientSide()) {
                clearPotToPlayer(player, cookingPot);
                sendPotMessage(player, "cleared");
            }

            return InteractionResult.SUCCESS;
        }

        openCookingPotMenu(level, pos, player);
        return InteractionResult.SUCCESS;
    }

    /**
     * The menu is opened only on the server, with the pot entity itself passed to openMenu.
     */
    private static void openCookingPotMenu(Level level, BlockPos pos, Player player) {
        if (level.isClientSide()) {
            return;
        }

        // The entity is looked up again here, and anyone who is not a ServerPlayer is skipped.
        if (level.getBlockEntity(pos) instanceof CookingPotBlockEntity cookingPot && player instanceof ServerPlayer serverPlayer) {
            serverPlayer.openMenu(cookingPot);
        }
    }

    /**
     * Each stack returned by removeAllContents goes to the player, or to the ground if it does not
     * fit.
     */
    private static void clearPotToPlayer(Player player, CookingPotBlockEntity cookingPot) {
        for (ItemStack stack : cookingPot.removeAllContents()) {
            giveOrDrop(player, stack);
        }
    }

    /**
     * Only the block directly below counts: campfire, soul campfire, lava, furnace or smoker.
     * Whether it is lit is not checked.
     */
    public static boolean hasHeatSource(Level level, BlockPos pos) {
        BlockState below = level.getBlockState(pos.below());
        return below.is(Blocks.CAMPFIRE)
                || below.is(Blocks.SOUL_CAMPFIRE)
                || below.is(Blocks.LAVA)
                || below.is(Blocks.FURNACE)
                || below.is(Blocks.SMOKER);
    }

    /**
     * The key is appended to message.expandedfoodsystem.cooking_pot.; for example "cleared"
     * becomes message.expandedfoodsystem.cooking_pot.cleared.
     */
    private static void sendPotMessage(Player player, String messageKey) {
        player.sendSystemMessage(Component.translatable("message.expandedfoodsystem.cooking_pot." + messageKey));
    }

    /**
     * Empty stacks are skipped. If addItem cannot fit the whole stack, whatever is left of it is
     * dropped at the player.
     */
    private static void giveOrDrop(Player player, ItemStack stack) {
        if (stack.isEmpty()) {
            return;
        }

        if (!player.addItem(stack)) {
            player.drop(stack, false, Prediction.SERVER_ONLY);
        }
    }
}
